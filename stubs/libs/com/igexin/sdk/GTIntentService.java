// Stand-in for the Getui push SDK's GTIntentService (the SDK is not served): the app's service that
// receives push events. The intent that starts the service carries one event in the extras below;
// onStartCommand hands it to the matching callback on the main thread.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    /** int: the push service's process id */
    public static final String EXTRA_PID = "gt.pid";
    /** String: the client id given to this device */
    public static final String EXTRA_CLIENT_ID = "gt.clientid";
    /** byte[]: a pass-through message's payload */
    public static final String EXTRA_PAYLOAD = "gt.payload";
    /** boolean: the connection state */
    public static final String EXTRA_ONLINE = "gt.online";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    // command results answer PushManager calls, which nothing here makes; never delivered
    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(EXTRA_PID)) {
                onReceiveServicePid(this, intent.getIntExtra(EXTRA_PID, 0));
            }
            if (intent.hasExtra(EXTRA_CLIENT_ID)) {
                onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
            }
            if (intent.hasExtra(EXTRA_PAYLOAD)) {
                onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_PAYLOAD)));
            }
            if (intent.hasExtra(EXTRA_ONLINE)) {
                onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
