// Stand-in for the push SDK's settings: the saved gateway, heartbeat time and the "dns" setting ("host:port"
// of the DNS server), kept in SharedPreferences.
package com.cmcc.aoe.ds;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.GatewayInfo;

public class AoiPushSetting {
    private static final String NAME = "AoiPushSetting";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void updateAoiGwInfo(GatewayInfo info, Context context) {
        prefs(context).edit().putString("IP", info.getIp()).putString("PORT", info.getPort())
                .putString("SSLPORT", info.getSslPort()).putString("IMSI", info.getImsi()).commit();
    }

    public static void updateHeartBeatTime(int heartBeatTime, Context context) {
        prefs(context).edit().putInt("HB", heartBeatTime).commit();
    }

    public static GatewayInfo getAoiGwInfo(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("IP", null) == null) {
            return null;
        }
        return new GatewayInfo(prefs.getString("IP", null), prefs.getString("PORT", null),
                prefs.getString("SSLPORT", null), prefs.getString("IMSI", null));
    }

    public static String getDns(Context context) {
        return prefs(context).getString("dns", null);
    }

    public static void delete(Context context) {
        prefs(context).edit().remove("IP").remove("PORT").remove("SSLPORT").remove("IMSI").remove("HB").commit();
    }
}
