/*
 * Drives the game activity under Robolectric and checks its visible effects: the layout and
 * immersive flags, the toasts and native printout after messages sent through sendString, the exit
 * dialog, and the update dialog fed by a local HTTP server. The run helper captures System.out
 * while a call executes and the main looper drains, because engine tasks and toasts are posted
 * there.
 */
package com.cyritec.sssl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import mm.purchasesdk.Purchase;
import mobi.zendanix.sdk.billing.PaymentMethod;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.UpdateServer;

public class EightDirTest extends GameTest {

    /** The port that src/main/assets/zendanix.properties names. */
    private static final int UPDATE_PORT = 8765;

    /** Runs the game's call and the tasks it posts; returns what the native library printed. */
    private static String run(Runnable call) {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // The capturing stream autoflushes, so text printed during the call is already in the
        // buffer when it is read.
        System.setOut(new PrintStream(printed, true));
        try {
            call.run();
            // Idling the main looper runs the tasks the call posted, such as runOnGLThread work
            // and toasts, before the output is read.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void launchShowsTheGameViewInImmersiveMode() {
        eightDir game = launch();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // Only these three bits are masked out of the decor view's flags, so other flags the game
        // sets do not affect the check.
        int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(immersive, game.getWindow().getDecorView().getSystemUiVisibility() & immersive);
    }

    @Test
    public void unpaidPayCodeShowsTheErrorAndCompletesNothing() {
        launch();
        // GameTest reset billing to answer unpaid, so pay_1 gets an error; the toast must carry
        // the error prefix and the service phone number.
        String printed = run(() -> eightDir.sendString("pay_1"));
        assertFalse(printed.contains("paymentCompleted"));
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("支付发生错误：") && toast.contains("400-000-0000"));
    }

    @Test
    public void paidPayCodeCompletesThatPayment() {
        launch();
        // Switching the billing answer to paid before sending makes pay_11 complete, which prints
        // paymentCompleted 11.
        Purchase.setAnswerPaid(true);
        assertTrue(run(() -> eightDir.sendString("pay_11")).contains("paymentCompleted 11"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherTextIsShownAsToast() {
        launch();
        run(() -> eightDir.sendString("tip_goto_shop"));
        assertEquals("你已成功购买礼包，请到商店装备礼包中的武器", ShadowToast.getTextOfLatestToast());
        // pay_99 is not handled as a payment here, so the text itself comes back as a toast.
        run(() -> eightDir.sendString("pay_99"));
        assertEquals("pay_99", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentOfUnknownCodeIsReportedAsUnknownId() {
        eightDir game = launch();
        // Calling the listener directly skips billing; an unknown pay code must complete nothing
        // and show the unknown-ID toast.
        String printed = run(() -> game.onTransactionFinished(PaymentMethod.SMS, "no such code", 0));
        assertFalse(printed.contains("paymentCompleted"));
        assertEquals("未知ID", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitDialogFinishesOnConfirmAndStaysOnCancel() {
        eightDir game = launch();
        run(eightDir::exitGame);
        // Cancel is tried first, so the activity must still be running before confirm is tried on
        // a fresh dialog.
        run(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick());
        assertFalse(game.isFinishing());
        run(eightDir::exitGame);
        run(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        assertTrue(game.isFinishing());
    }

    @Test
    public void newerVersionIsOfferedAndUpdateOpensItsUrl() throws Exception {
        // The server holds version 2 for the app's package while the installed version code is 1,
        // so its answer offers an update.
        HttpServer server = UpdateServer.start(UPDATE_PORT, "mobi.zendanix.CFjiangshi", 2, "http://localhost/game.apk");
        try {
            eightDir game = launch();
            // The request runs on a background thread, so the dialog appears only after some real
            // time; idleUntil polls for up to two seconds.
            assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
            run(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
            Intent opened = shadowOf(game).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("http://localhost/game.apk", opened.getDataString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void sameVersionIsNotOffered() throws Exception {
        // The newest version 1 equals the installed 1, so the server answers {}, and the
        // two-second wait must end with no dialog.
        HttpServer server = UpdateServer.start(UPDATE_PORT, "mobi.zendanix.CFjiangshi", 1, "http://localhost/game.apk");
        try {
            launch();
            assertFalse(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        } finally {
            server.stop(0);
        }
    }
}
