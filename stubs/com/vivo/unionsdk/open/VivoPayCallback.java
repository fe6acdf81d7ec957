// Stand-in for vivo's union SDK, a billing service: the pay result callback.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo);
}
