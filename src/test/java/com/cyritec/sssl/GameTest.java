package com.cyritec.sssl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import mm.purchasesdk.Purchase;
import mobi.zendanix.sdk.ZendaNixSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One Robolectric configuration for every test, so that the native library loads once. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    @Before
    public void freshProcessState() throws Exception {
        // Each test has a new application, but the SDK singleton keeps the first context it got.
        Field instance = ZendaNixSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Purchase.setAnswerPaid(false);
    }

    protected static eightDir launch() {
        return Robolectric.buildActivity(eightDir.class).setup().get();
    }

    /** Runs the main looper until done holds, for two seconds at most; tells whether it held. */
    protected static boolean idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
