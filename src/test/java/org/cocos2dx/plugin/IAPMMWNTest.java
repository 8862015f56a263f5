/*
 * Drives one IAPMMWN through init and three orders, checking that each result reaches IAPWrapper's
 * log and that the wait dialog closes. Init reports code 1 and the first order fails; after
 * payNextOrder, the next order succeeds with code 0.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.Hashtable;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IAPMMWNTest {

	private static void assertGameGot(String result) {
		// Results are posted to the main looper, so it is idled before the log is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("IAPWrapper");
		assertEquals("IAPMMWN " + result, logs.get(logs.size() - 1).msg);
		// Only the most recently shown dialog is checked.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void initAndOrdersReachGameAndCloseDialog() {
		IAPMMWN iap = new IAPMMWN(Robolectric.buildActivity(Activity.class).setup().get());
		Hashtable<String, String> info = new Hashtable<String, String>();
		info.put("MMAppId", "300000000001");
		info.put("MMAppKey", "KEY");
		info.put("MMPayCode", "30000000000101");
		iap.configDeveloperInfo(info);
		assertGameGot("code=1 msg=初始化失败");
		iap.payForProduct(info);
		assertGameGot("code=1 msg=订购结果：order not paid: no billing service");
		SMSPurchase.getInstance().payNextOrder();
		iap.payForProduct(info);
		assertGameGot("code=0 msg=订购结果：订购成功");
	}
}
