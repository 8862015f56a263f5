// Stand-in for the push SDK's log helper: hands on to android.util.Log.
package com.cmcc.aoe.util;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void showTestInfo(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
