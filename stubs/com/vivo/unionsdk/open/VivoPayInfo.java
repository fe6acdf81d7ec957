// Stand-in for vivo's union SDK, a billing service: the order handed to payV2.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    public VivoPayInfo(String... orderFields) {
    }
}
