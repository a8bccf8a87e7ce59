/*
 * Checks how OnSMSPurchaseListenerWrapper turns incoming codes into this package's codes before
 * passing them on to the wrapped listener, which records each code in order.
 */
package mm.sms.purchasesdk;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class OnSMSPurchaseListenerWrapperTest {

    private final List<Integer> codes = new ArrayList<Integer>();
    private final OnSMSPurchaseListenerWrapper wrapper = new OnSMSPurchaseListenerWrapper(new OnSMSPurchaseListener() {
        @Override
        public void onBillingFinish(int code, HashMap result) {
            codes.add(code);
        }

        @Override
        public void onInitFinish(int code) {
            codes.add(code);
        }
    });

    @Test
    public void billingCodesBecomeThisPackagesCodes() {
        for (int code : new int[] {102, 104, 1001, 401, 0, 500}) {
            wrapper.onBillingFinish(code, null);
        }
        // Traced: 102, 104 and 1001 each become 1001; 401 and 0 become 1201; 500 passes through
        // unchanged.
        assertEquals(Arrays.asList(1001, 1001, 1001, 1201, 1201, 500), codes);
    }

    @Test
    public void initSuccessBecomesInitOk() {
        wrapper.onInitFinish(100);
        // 100 becomes 1000, while 7 is forwarded as it is.
        wrapper.onInitFinish(7);
        assertEquals(Arrays.asList(1000, 7), codes);
    }

    @Test
    public void withoutListenerResultsAreDropped() {
        // There is no assertion; the test passes when neither an absent nor a null listener makes
        // the call throw.
        new OnSMSPurchaseListenerWrapper().onBillingFinish(102, null);
        new OnSMSPurchaseListenerWrapper(null).onInitFinish(100);
    }
}
