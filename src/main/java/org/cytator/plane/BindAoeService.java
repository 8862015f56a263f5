/*
 * Started-only service that initializes the push SDK on every start, with a callback tied to
 * itself. It refuses binding and asks to be recreated after being killed.
 */
package org.cytator.plane;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cmcc.aoe.sdk.AoiSDK;

public class BindAoeService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ThreeCallback cb = new ThreeCallback();
		cb.setContext(this);
		new AoiSDK().init(getApplicationContext(), "YOUR_AOE_APP_ID", cb);
		return START_STICKY;
	}
}
