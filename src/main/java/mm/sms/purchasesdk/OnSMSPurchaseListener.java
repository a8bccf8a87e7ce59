/*
 * Callbacks through which SMS billing reports its init and order results as numeric codes.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

/**
 * 计费结果的回调，返回码为本包 PurchaseCode 中的返回码
 */
public interface OnSMSPurchaseListener {

	void onBillingFinish(int code, HashMap result);

	void onInitFinish(int code);
}
