/*
 * Runs the activity under Robolectric against a local order server and the stubbed union SDK, and
 * checks the toast that each pay attempt ends with. The steps of the main test depend on their
 * order: unpaid first, then paid through the static flag, then an empty price, then with the
 * server stopped.
 */
package com.MivoNix.CangwuThunderboltFighter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.MivoNix.CangwuThunderboltFighter.sdk.VivoPaySDK;
import com.vivo.pay.VivoOrderServer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper so that posted work
     * can show its toast. It returns null if no toast appears.
     */
    private static String toastAfter(Runnable pay) throws Exception {
        ShadowToast.reset();
        pay.run();
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void unlockButtonRunsThePayFlow() throws Exception {
        var orderServer = VivoOrderServer.start();
        // The server picks a free port when it starts, so the URL is built from that port.
        System.setProperty("vivo.pay.url", "http://127.0.0.1:" + orderServer.getAddress().getPort() + "/vcoin/trade");
        var activity = Robolectric.setupActivity(MainActivity.class);
        var unlock = shadowOf(activity).getContentView();
        var prefs = activity.getSharedPreferences("VivoPaySDK", 0);
        assertEquals("支付失败", toastAfter(unlock::performClick));
        assertFalse(prefs.getBoolean("unlockAll", false));
        // The flag is static and never reset, so any later payment in this JVM succeeds.
        VivoUnionSDK.paid = true;
        assertEquals("支付成功", toastAfter(unlock::performClick));
        assertTrue(prefs.getBoolean("unlockAll", false));
        // The order server answers 400 unless orderAmount is a positive number, and an empty price
        // is not.
        assertEquals("获取订单错误", toastAfter(() -> VivoPaySDK.getInstance().pay("player", "")));
        orderServer.stop(0);
        // With the server stopped, the order request finds nothing listening.
        assertEquals("获取参数错误", toastAfter(unlock::performClick));
    }

    @Test
    public void payFailedHandlerLogs() {
        VivoPaySDK.payFailedHandler.sendEmptyMessage(0);
        ShadowLooper.idleMainLooper();
        assertEquals("==handler", ShadowLog.getLogsForTag("sbsbsbmili").get(0).msg);
    }
}
