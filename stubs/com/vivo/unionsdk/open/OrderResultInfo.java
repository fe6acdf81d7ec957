// Stand-in for vivo's union SDK, a billing service: the order result.
package com.vivo.unionsdk.open;

public class OrderResultInfo {
}
