/*
 * Adapts the lower SDK's purchase listener to an OnSMSPurchaseListener, converting result codes to
 * this package's codes before passing them on. Only billing and init results are forwarded; the
 * other callbacks do nothing.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

/**
 * 将 OnSMSPurchaseListener 包装为 OnPurchaseListener，并把返回码转换为本包的返回码
 */
public class OnSMSPurchaseListenerWrapper implements OnPurchaseListener {

	private OnSMSPurchaseListener listener;
	
	public OnSMSPurchaseListenerWrapper(){};
	
	/**
	 * 传入用户实现的OnSMSPurchaseListener接口的具体实例
	 * @param frontListener
	 */
	public OnSMSPurchaseListenerWrapper(OnSMSPurchaseListener frontListener){
		listener=frontListener;
	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBillingFinish(int code, HashMap result) {
        // Codes 102, 104 and ORDER_OK all become ORDER_OK, and 401 and 0 become BILL_CANCEL_FAIL;
        // any other code, such as 105, is passed through unchanged.
        if(code==102
           || code==104
           || code==PurchaseCode.ORDER_OK){
            //这些返回码都视为订购成功
        	code=PurchaseCode.ORDER_OK;
        }else if(code==401
        		|| code==0){
        	//这些返回码视为订购取消或失败
        	code=PurchaseCode.BILL_CANCEL_FAIL;
        }
        
		// A wrapper built with the no-argument constructor has a null listener, so its results are
		// dropped here.
		if(listener!=null){
			listener.onBillingFinish(code, result);
		}
	}

	@Override
	public void onQueryFinish(int code, HashMap result) {

	}

	@Override
	public void onUnsubscribeFinish(int code) {

	}

	@Override
	public void onInitFinish(int code) {
		// 底层SDK的初始化成功码100转换为INIT_OK
		if(code==100){
			code=PurchaseCode.INIT_OK;
		}
		if(listener!=null){
			listener.onInitFinish(code);
		}
	}

}
