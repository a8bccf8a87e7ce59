package mobi.zendanix.sdk.billing;

/**
 * How a payment was made.
 */
public enum PaymentMethod {
    SMS
}
