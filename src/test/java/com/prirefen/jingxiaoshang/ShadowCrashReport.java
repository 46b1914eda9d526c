package com.prirefen.jingxiaoshang;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Keeps Bugly's crash reporting, an outside service, from reaching its servers in tests and runs. */
@Implements(CrashReport.class)
public class ShadowCrashReport {
    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
