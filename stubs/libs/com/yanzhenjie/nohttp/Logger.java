// Stand-in for NoHttp's Logger (the library is not served): keeps the settings; NoHttp logs nothing here.
package com.yanzhenjie.nohttp;

public class Logger {
    private static boolean debug;
    private static String tag;

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public static void setTag(String tag) {
        Logger.tag = tag;
    }
}
