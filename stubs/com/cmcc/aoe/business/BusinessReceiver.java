// Stand-in for the push SDK's business receiver: only the path of its pending log file.
package com.cmcc.aoe.business;

public class BusinessReceiver {
    public static String logFilePath;
}
