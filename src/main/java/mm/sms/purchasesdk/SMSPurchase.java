package mm.sms.purchasesdk;

import android.content.Context;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * 对 Purchase 的封装，调用 setAppInfo 之后再初始化和订购
 */

public class SMSPurchase {

    //单例模式
    private static final SMSPurchase instance=new SMSPurchase();

    /**
     * Every call goes to the one Purchase taken when the singleton is built.
     */
    private Purchase purchase;

    /**
     * 只能调用getInstance()来得到本类的对象。
     * @return SMSPurchase
     */
    public static SMSPurchase getInstance(){
        return instance;
    }

    /**
     * Runs during class initialization, so Purchase.getInstance() is called the first time
     * SMSPurchase is used.
     */
    private SMSPurchase() {
        purchase = Purchase.getInstance();
    }

    /**
     * 设置应用ID和AppSecret.
     * @param appid
     * @param appsecret
     */
    public void setAppInfo(String appid, String appsecret) {
        purchase.setAppInfo(appid, appsecret);
    }

    public void setAppInfo(String appid, String appsecret, int  platformCode) {
        purchase.setAppInfo(appid, appsecret, platformCode);
    }

    /**
     * 返回码的描述信息。
     * @param orderStatus
     * @return
     */
    public static String getDescription(int orderStatus){
        return PurchaseCode.getDescription(orderStatus);
    }
    
    /**
     * 返回码的原因信息。
     * @param httpStatus
     * @return
     */
    public static String getReason(int httpStatus){
        return PurchaseCode.getReason(httpStatus);
    }

    /**
     * 初始化SDK时调用
     * @param context
     * @param listener 用户需要在自己实现OnSMSPurchaseListener接口后，传入该接口的具体实例即可
     */
    public synchronized void smsInit(Context context, OnSMSPurchaseListener listener) {
        // A fresh wrapper per init call; a null listener is accepted and its callbacks are then
        // dropped.
        OnSMSPurchaseListenerWrapper wrapper = new OnSMSPurchaseListenerWrapper(listener);
       purchase.init(context, wrapper);
    }

    /**
     * @param context
     * @param tradeNo
     * @param listener 用户需要在自己实现OnSMSPurchaseListener接口后，传入该接口的具体实例即可
     */
    public void smsOrder(Context context, String tradeNo, OnSMSPurchaseListener listener) {
        // A new wrapper per order ties the result to this call's listener.
        OnPurchaseListener purlisten = new OnSMSPurchaseListenerWrapper(listener);
        purchase.order(context, tradeNo, purlisten);
    }
    /**
     * 3参数方法的扩展，extinfo 未被使用
     * @param context
     * @param tradeNo
     * @param listener
     * @param extinfo
     */
    public void smsOrder(Context context, String tradeNo, OnSMSPurchaseListener listener, String extinfo) {
        OnPurchaseListener purlisten = new OnSMSPurchaseListenerWrapper(listener);
        // Unlike the three-argument form, this passes the fixed arguments 1, "0" and true to
        // Purchase.order.
        purchase.order(context, tradeNo, 1, "0",true,purlisten);
    }
}
