/*
 * Starts BindAoeService in the receiving context for every broadcast delivered to it, without
 * reading the intent's action or extras.
 */
package org.cytator.plane;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcc.aoe.util.Log;

public class RebindReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.w("AoeDemo3 RebindReceiver", "on Receiver start BindAoeService");
		Intent mIntent = new Intent(context, BindAoeService.class);
		context.startService(mIntent);
	}

}
