// Stand-in for the cocos2d-x plug-in layer: where an IAP plug-in's result enters the game (here it is logged).
package org.cocos2dx.plugin;

import android.util.Log;

public class IAPWrapper {

    public static void onPayResult(InterfaceIAP plugin, int code, String msg) {
        Log.d("IAPWrapper", plugin.getClass().getSimpleName() + " code=" + code + " msg=" + msg);
    }
}
