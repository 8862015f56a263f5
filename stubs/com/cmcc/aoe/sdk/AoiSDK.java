// Stand-in for the push SDK's entry point: keeps the app's callback, records the app and starts the push client.
package com.cmcc.aoe.sdk;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AoiGateway;
import unnamed.AppInfo;
import unnamed.AppInfoStore;

public class AoiSDK {
    private static final Map<String, AoiCallback> callbacks = new ConcurrentHashMap<String, AoiCallback>();

    public static AoiCallback getCallback(String appId) {
        return callbacks.get(appId);
    }

    public void init(final Context context, String appId, AoiCallback callback) {
        callbacks.put(appId, callback);
        AppInfoStore.getInstance(context).addAppInfo(new AppInfo(appId, context.getPackageName()));
        new Thread(() -> new AoiGateway(context).connect()).start();
    }
}
