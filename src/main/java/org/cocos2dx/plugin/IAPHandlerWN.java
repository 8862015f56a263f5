/*
 * Receives messages on this Handler's looper thread and acts on purchase SDK events. Only the
 * initialization event does anything; the other three codes are accepted and dropped.
 */
package org.cocos2dx.plugin;

import android.os.Handler;
import android.os.Message;

public class IAPHandlerWN extends Handler {

	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;
	public static final int QUERY_FINISH = 10002;
	public static final int UNSUB_FINISH = 10003;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case INIT_FINISH:
			// Closes the progress dialog and reports result code 1 with a fixed message; the
			// result text that the listener puts in msg.obj is not read.
			IAPMMWN.Instance().dismissProgressDialog();
			IAPMMWN.initResult(1,"初始化失败");
			break;
		case BILL_FINISH:
			break;
		case QUERY_FINISH:
			break;
		case UNSUB_FINISH:
			break;
		}
	}

}
