// Stand-in for the SMS billing SDK: no billing service here, so every order is answered unpaid
// unless a test's own call to payNextOrder() makes the next one paid. Answers arrive on the main thread.
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SMSPurchase {
    private static final int INIT_OK = 100;
    private static final int ORDER_OK = 1001;
    private static final int ORDER_UNPAID = 1201;
    private static final SMSPurchase instance = new SMSPurchase();

    private boolean nextOrderPaid;

    public static SMSPurchase getInstance() {
        return instance;
    }

    public static String getReason(int code) {
        return code == INIT_OK ? "billing ready" : code == ORDER_OK ? "order paid" : "order not paid: no billing service";
    }

    public void setAppInfo(String appId, String appKey) {
    }

    public void smsInit(Context context, final OnSMSPurchaseListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinish(INIT_OK));
    }

    public void smsOrder(Context context, String payCode, final OnSMSPurchaseListener listener) {
        final int code = nextOrderPaid ? ORDER_OK : ORDER_UNPAID;
        nextOrderPaid = false;
        new Handler(Looper.getMainLooper()).post(() -> listener.onBillingFinish(code, new HashMap<String, String>()));
    }

    public void payNextOrder() {
        nextOrderPaid = true;
    }
}
