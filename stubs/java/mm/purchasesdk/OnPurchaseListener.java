package mm.purchasesdk;

import java.util.HashMap;

/** Stand-in for the carrier's billing SDK (not served): the callbacks of Purchase. */
public interface OnPurchaseListener {

    void onBeforeApply();

    void onAfterApply();

    void onBeforeDownload();

    void onAfterDownload();

    void onBillingFinish(int code, HashMap result);

    void onQueryFinish(int code, HashMap result);

    void onUnsubscribeFinish(int code);

    void onInitFinish(int code);
}
