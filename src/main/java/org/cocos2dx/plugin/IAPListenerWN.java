/*
 * Receives SMS purchase SDK callbacks. Initialization results are sent as an INIT_FINISH message
 * to the handler given at construction, so they are handled on that handler's thread. Billing
 * results go straight to IAPMMWN.payResult.
 */
package org.cocos2dx.plugin;

import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class IAPListenerWN implements OnSMSPurchaseListener {
	private final String TAG = "IAPListener";
	private IAPHandlerWN iapHandler;

	public IAPListenerWN(IAPHandlerWN handler) {
		this.iapHandler = handler;
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		String result = "初始化结果：" + SMSPurchase.getReason(code);
		Message msg = iapHandler.obtainMessage(IAPHandlerWN.INIT_FINISH, result);
		msg.sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		// Code 1001 is reported as success with status 0. Any other code reports status 1 with the
		// SDK's reason text, and the progress dialog closes in both cases.
		if(code == 1001){
			String result = "订购结果：订购成功";
			IAPMMWN.payResult(0, result);
		}
		else{
			String result = "订购结果：" + SMSPurchase.getReason(code);
			IAPMMWN.payResult(1, result);
		}
		IAPMMWN.Instance().dismissProgressDialog();// 关闭进度框
	}
}
