/*
 * Game activity that loads the native "game" library when the class is loaded. In onCreate it sets
 * up the plugin wrapper, records itself in the static mContext and starts the AoiSDK.
 */
package org.cytator.plane;

import android.content.Context;
import android.os.Bundle;

import com.cmcc.aoe.sdk.AoiSDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;

public class plane extends Cocos2dxActivity {
	private AoiSDK aoi;
	public static Context mContext;
	public ThreeCallback cb;

	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PluginWrapper.init(this);
		PluginWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
		mContext = this;
		aoi = new AoiSDK();
		cb = new ThreeCallback();
		// The context is set before init so the callback can show toasts once the SDK starts
		// delivering data.
		cb.setContext(this);
		aoi.init(getApplicationContext(), "YOUR_AOE_APP_ID", cb);
	}
}
