// Stand-in for vivo's union SDK, a billing service: payV2 answers unpaid, unless a test sets paid.
package com.vivo.unionsdk.open;

import android.app.Activity;

public class VivoUnionSDK {
    public static boolean paid;

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        callback.onVivoPayResult(paid ? 0 : -1, new OrderResultInfo());
    }
}
