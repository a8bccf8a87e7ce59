package mm.purchasesdk;

import android.content.Context;

/**
 * Stand-in for the carrier's billing SDK, which can't be had; no money moves. init succeeds (100).
 * An order answers unpaid (401, cancelled) unless a test has called setAnswerPaid(true): then 102.
 */
public class Purchase {

    private static final Purchase instance = new Purchase();
    private static boolean answerPaid;

    public static Purchase getInstance() {
        return instance;
    }

    /** Only tests call this; the program never does. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** The stand-in keeps no account, so the app's id and key are not needed. */
    public void setAppInfo(String appId, String appKey) {
    }

    public void setAppInfo(String appId, String appKey, int platformCode) {
    }

    public void init(Context context, OnPurchaseListener listener) {
        listener.onInitFinish(100);
    }

    public void order(Context context, String payCode, OnPurchaseListener listener) {
        listener.onBillingFinish(answerPaid ? 102 : 401, null);
    }

    public void order(Context context, String payCode, int count, String userData, boolean needInput,
            OnPurchaseListener listener) {
        order(context, payCode, listener);
    }
}
