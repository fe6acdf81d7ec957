/*
 * Computes an MD5 request signature. The non-empty parameters, sorted by key and without signature
 * and signMethod, are joined as key=value& pairs. The MD5 hex of the app key is appended, and the
 * whole string is hashed again.
 */
package com.MivoNix.CangwuThunderboltFighter.sdk;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder signSource = new StringBuilder();
        // TreeMap sorts the keys, so the caller's map order never changes the signature; a null
        // key makes TreeMap throw.
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            String key = param.getKey(), value = param.getValue();
            if (value != null && !value.isEmpty() && !key.equals("signature") && !key.equals("signMethod")) {
                signSource.append(key).append('=').append(value).append('&');
            }
        }
        // Example: a=1 and b=2 give md5("a=1&b=2&" + md5(appKey)), keeping the trailing &.
        return md5(signSource + md5(appKey));
    }

    private static String md5(String text) {
        try {
            // BigInteger drops leading zero bytes, so %032x pads the result back to 32 hex digits.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
