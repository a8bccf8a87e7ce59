package mobi.zendanix.sdk.billing;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.PurchaseCode;
import mm.sms.purchasesdk.SMSPurchase;
import mobi.zendanix.sdk.util.Logger;

/**
 * Process-wide billing singleton; payments go by SMS through SMSPurchase, one at a time, and each
 * result reaches the listener of the payment that was started last.
 */
public class BillingSDK implements OnSMSPurchaseListener {

    private static BillingSDK instance;
    private Activity activity;
    private String gameName;
    private String servicePhone;
    private String payCode;
    private BillingSDKListener listener;

    public static BillingSDK getInstance(Activity activity) {
        if (instance == null) {
            instance = new BillingSDK();
        }
        instance.activity = activity;
        return instance;
    }

    public void init() {
        SMSPurchase.getInstance().smsInit(activity, this);
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void startPay(Activity activity, String payCode, BillingSDKListener listener) {
        this.payCode = payCode;
        this.listener = listener;
        SMSPurchase.getInstance().smsOrder(activity, payCode, this);
    }

    public void onResume(Activity activity) {
        this.activity = activity;
    }

    /**
     * The SMS route opens no activity, so no result comes back here.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onInitFinish(int code) {
        if (code != PurchaseCode.INIT_OK) {
            Logger.e("billing init failed: " + SMSPurchase.getDescription(code), null);
        }
    }

    @Override
    public void onBillingFinish(int code, HashMap result) {
        if (code == PurchaseCode.ORDER_OK) {
            // The SMS route reports no amount.
            listener.onTransactionFinished(PaymentMethod.SMS, payCode, 0);
        } else {
            listener.onTransactionError(code, SMSPurchase.getDescription(code) + "。" + gameName
                    + "客服电话：" + servicePhone);
        }
    }
}
