/*
 * Connects the game's purchase plugin interface to the SMS purchase SDK. configDeveloperInfo must
 * run first, since it creates the listener that payForProduct reuses, and both calls show a wait
 * dialog before calling the SDK. Results come back through the static initResult and payResult,
 * which forward to IAPWrapper with the most recently constructed instance.
 */
package org.cocos2dx.plugin;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Hashtable;

import mm.sms.purchasesdk.SMSPurchase;

public class IAPMMWN implements InterfaceIAP {
	private static IAPMMWN mInstance;
	private Context mContext;
	private ProgressDialog mProgressDialog;
	private IAPListenerWN mListener;

	public IAPMMWN(Context context) {
		mContext = context;
		mInstance = this;
	}

	public static IAPMMWN Instance() {
		return mInstance;
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		showProgressDialog();
		mListener = new IAPListenerWN(new IAPHandlerWN());
		SMSPurchase purchase = SMSPurchase.getInstance();
		purchase.setAppInfo(cpInfo.get("MMAppId"), cpInfo.get("MMAppKey"));
		purchase.smsInit(mContext, mListener);
	}

	@Override
	public void payForProduct(Hashtable<String, String> info) {
		showProgressDialog();
		SMSPurchase.getInstance().smsOrder(mContext, info.get("MMPayCode"), mListener);
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	private void showProgressDialog() {
		// Each call replaces the reference, so dismissProgressDialog closes only the latest
		// dialog.
		mProgressDialog = ProgressDialog.show(mContext, null, "请稍候...");
	}

	public static void initResult(int code, String msg) {
		IAPWrapper.onPayResult(mInstance, code, msg);
	}

	public static void payResult(int code, String msg) {
		IAPWrapper.onPayResult(mInstance, code, msg);
	}
}
