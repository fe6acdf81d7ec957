/*
 * Checks the signature helper against a fixed digest, and checks the JSON helper's empty results.
 */
package com.MivoNix.CangwuThunderboltFighter.sdk;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class VivoSignUtilsTest {
    @Test
    public void signsNonEmptyParamsByKeyWithoutSignatureAndSignMethod() {
        // Only a=1&b=2& enters the signature source, because c is empty and signature and
        // signMethod are excluded. Sorting makes the result independent of Map.of's unspecified
        // order.
        assertEquals("885334e2c7832f5641612d28f75a0fba", VivoSignUtils.getVivoSign(
                java.util.Map.of("c", "", "b", "2", "a", "1", "signature", "x", "signMethod", "MD5"), "key"));
    }

    @Test
    public void jsonParserGivesEmptyForNullOrMissingName() {
        assertEquals("", JsonParser.getString(null, "respCode"));
        assertEquals("", JsonParser.getString(new JSONObject(), "respCode"));
    }
}
