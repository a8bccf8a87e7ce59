/*
 * Hosts a Cocos2d-x game as an Android activity and bridges its native code to a billing SDK,
 * analytics, an update service and immersive full-screen mode. Native code calls the static
 * methods sendString and exitGame, which reach the activity through s_instance, so onCreate must
 * run before any of them. A "pay_N" message starts a purchase for id N, whose pay code is the text
 * of string resource pay_N. The SDK answers through the listener callbacks, which map the pay code
 * back to its id and report it to native code on the GL thread.
 */
package com.cyritec.sssl;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import mobi.zendanix.CFjiangshi.R;
import mobi.zendanix.sdk.billing.BillingSDK;
import mobi.zendanix.sdk.billing.BillingSDKListener;
import mobi.zendanix.sdk.billing.PaymentMethod;
import mobi.zendanix.sdk.update.UpdateService;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class eightDir extends Cocos2dxActivity  implements BillingSDKListener {

	private static String TAG = "com.cyritec.sssl.eightDir";
	private static eightDir s_instance;
	private static BillingSDK billingSDK;

	static {
        System.loadLibrary("cocos2dcpp");
    }

    /**
     * Purchasable ids; each id N needs a string resource named pay_N, and 0 is kept as the "not
     * found" value in sendString and onTransactionFinished.
     */
    static int []payCodeID = {1, 2, 3, 11, 12, 13, 14, 15, 16, 21, 22, 23, 31, 32, 41};

    @SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Set first so that the static bridge methods, called from native code, can reach this
	    // activity.
	    s_instance = this;
	    UmengUpdateAgent.update(this);

	    billingSDK = BillingSDK.getInstance(this);
	    billingSDK.init();
        billingSDK.setGameName(s_instance.getString(R.string.app_name));
        billingSDK.setServicePhone(s_instance.getString(R.string.service_phone_num));
        UpdateService.start(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Re-hides the bars whenever the system changes UI visibility, for example after a
            // swipe reveals them.
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener
		    (new View.OnSystemUiVisibilityChangeListener() {
			    @Override
			    public void onSystemUiVisibilityChange(int visibility) {
				    toggleHideyBar();
			    }
		    });
        }
	}

	@SuppressLint("NewApi")
    public void toggleHideyBar() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Hide navigation and status bars in sticky immersive mode.
			int newUiOptions = 0;
			// Starting from 0, XOR with distinct single-bit flags just sets each bit, the same as
			// OR.
			newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
			newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the SDK handle results from screens it launched during a payment.
        billingSDK.onActivityResult(this, requestCode, resultCode, data);
    }
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // eightDir should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    
	@Override
	public void onResume() {
	    super.onResume();
	    // Restores immersive mode, which may have been lost while the activity was in the
	    // background.
	    toggleHideyBar();
	    MobclickAgent.onResume(this);
	    billingSDK.onResume(this);
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}

	private static void makeToast(final String content){
		// Posted to the UI thread because callers such as sendString may run on the GL thread.
		s_instance.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(s_instance,content,Toast.LENGTH_SHORT).show();
			}
		});
	}

    public static void sendString(final String content)
    {	
		s_instance.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Example: "pay_11" matches id 11 and starts pay(11); "pay_4" matches nothing and
				// is shown as a toast.
				int id = 0;  //找到 该payCode 对应的id
				for(int i = 0; i < payCodeID.length; i++)
				{
					if(("pay_" + payCodeID[i]).equals(content))
					{
						id = payCodeID[i];
						break;
					}
				}
				if(id != 0)
				{
					pay(id);
				}
				else if(content.equals("tip_goto_shop")) //通知玩家，购买礼包成功，请去商店查看礼包内容
				{
					makeToast("你已成功购买礼包，请到商店装备礼包中的武器"); 
				}
				else
				{
					makeToast(content);
				}
			}
		});
        
    }

    public static boolean getIsMusicOn()
    {	
       // Constant; the game always sees music as on.
       return true;
    }

    public native static void navExitGame();

    public static void exitGame()
    {
        // Builds the dialog on the UI thread; only the positive button hands control to native
        // navExitGame.
        s_instance.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(s_instance);
			    builder.setTitle("提示");
			    builder.setMessage("确定退出吗");
			    builder.setIcon(android.R.drawable.ic_dialog_info);
			    builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			        	navExitGame();
			        }
			    });
			    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			            dialog.dismiss();
			        }
			    }).show();	
			}
		});
    }

    public native static void paymentCompleted(int id);

    private static void pay(final int id)
    {	
    	// Guards calls made before onCreate has created the SDK.
    	if(billingSDK == null)
        	return;
        
    	try {
    		// Reflection turns "pay_" + id into the static R.string field, whose resource text is
    		// the pay code, and this activity is the listener. A missing field throws, is caught
    		// and printed, and then no payment starts.
    		billingSDK.startPay(s_instance, s_instance.getString(R.string.class.getDeclaredField("pay_" + id).getInt(s_instance)), s_instance);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	@Override
	public void onTransactionError(int errorCode, String message) {
	    // The prefixed text never starts with "pay_", so sendString shows it as a toast.
	    sendString("支付发生错误：" + message);
	}

	@Override
	public void onTransactionFinished(PaymentMethod paymentMethod, String payCode,
		double money) {
		int id = 0;
		// Reverse lookup: each id's resource text is compared with the reported payCode until one
		// matches.
		for (int i = 0; i < payCodeID.length; i++) {
			String temp = "";
			try {
				temp = s_instance.getString(R.string.class.getDeclaredField("pay_" + payCodeID[i]).getInt(s_instance));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(temp.equals(payCode))
			{
				id = payCodeID[i];
				break;
			}
		}
		final int ID = id;
		// Notifies native code on the GL thread; sendString then posts its toast back to the UI
		// thread.
		s_instance.runOnGLThread(new Runnable(){
			@Override
			public void run() {
				if(ID != 0)
				{
					paymentCompleted(ID);
					sendString("支付成功");
				}
				else
				{
					sendString("未知ID");
				}
			}
		});
	}
}
