/*
 * Callback for the AoiSDK that logs initialization, posted data and notified data. Payloads are
 * turned into text and also shown as a long toast, but only once setContext has supplied a
 * context.
 */
package org.cytator.plane;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.cmcc.aoe.sdk.AoiCallback;

public class ThreeCallback extends AoiCallback {
	private static final String TAG = "AoeDemo3";

	private Context mContext;

	public ThreeCallback() {
		Log.d(TAG, "ThreeCallback !");
	}

	@Override
	public void setContext(Context ctx) {
		mContext = ctx;
	}

	@Override
	public void onInit(final int result, final String token) {
		Log.d(TAG, "onInit result-->" + result + " token=" + token);
	}

	@Override
	public void onPostData(final int result, final byte[] data) {
		// The bytes are decoded with the platform default charset, and a null array would throw
		// here before anything is logged.
		String temp = new String(data);
		Log.d(TAG, "onPostData result-->" + result + " data="
				+ temp);
		if (mContext != null) {
			Toast.makeText(mContext, TAG + " post:" + temp, Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onNotifyData(final int result, final byte[] data) {
		String temp = new String(data);
		Log.d(TAG, "onNotifyData result-->" + result + " data="
				+ temp);
		if (mContext != null) {
			Toast.makeText(mContext, TAG + " notify:" + temp, Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onUnregister(final int error) {
	}
}
