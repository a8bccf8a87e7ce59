/*
 * Holds this package's result codes and hands description and reason lookups to
 * mm.purchasesdk.PurchaseCode. It also stores one static status code that can be set and read
 * back.
 */
package mm.sms.purchasesdk;

/**
 * 计费返回码
 */
public class PurchaseCode {
	public static final int INIT_OK=1000;
	public static final int ORDER_OK=1001;
	public static final int BILL_CANCEL_FAIL=1201;
	public static final int UNKNOWN_ERR=-1;
	
	/**
	 * 返回码的描述信息。
	 * @param orderStatus 错误码
	 * @return 错误描述字串
	 */
	public static String getDescription(int orderStatus){
        return mm.purchasesdk.PurchaseCode.getDescription(orderStatus);
	}
	
	/**
	 * 返回码的原因信息。
	 * @param httpStatus
	 * @return 错误描述字串
	 */
	public static String getReason(int httpStatus){
		return mm.purchasesdk.PurchaseCode.getReason(httpStatus);
	}
	
	//-----------------------------------------------------------------------------
	private static int statusCode=0;
	
	private static void init(){
		
	}
	public static int getStatusCode() {
		return statusCode;
	}

	/**
	 * statusCode is static and starts at 0, so a value set here is seen by every later caller of
	 * getStatusCode.
	 */
	public static void setStatusCode(int statusCode) {
		PurchaseCode.statusCode = statusCode;
	}
	
}
