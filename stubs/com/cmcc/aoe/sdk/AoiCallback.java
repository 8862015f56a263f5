// Stand-in for the push SDK's app callback type.
package com.cmcc.aoe.sdk;

import android.content.Context;

public abstract class AoiCallback {
    public abstract void setContext(Context ctx);

    public abstract void onInit(int result, String token);

    public abstract void onPostData(int result, byte[] data);

    public abstract void onNotifyData(int result, byte[] data);

    public abstract void onUnregister(int error);
}
