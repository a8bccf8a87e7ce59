package mobi.zendanix.sdk.billing;

/**
 * Gets the result of a payment started with BillingSDK.startPay.
 */
public interface BillingSDKListener {

    void onTransactionError(int errorCode, String message);

    void onTransactionFinished(PaymentMethod paymentMethod, String payCode, double money);
}
