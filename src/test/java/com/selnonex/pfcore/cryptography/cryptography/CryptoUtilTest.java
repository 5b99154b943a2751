/*
 * Robolectric tests of the journal ciphers. One test round-trips JSON text with an emoji and a
 * euro sign through CryptoUtil, checks it is stored as the AES-GCM version, and checks that a
 * changed character in the ciphertext makes decryption fail. The other test builds a version-1
 * envelope by hand from two RSA pieces and checks that CryptoUtil joins them in array order.
 */
package com.selnonex.pfcore.cryptography.cryptography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.selnonex.pfcore.util.result.StringResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message journal's ciphers. */
@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aesRoundTripsAndRefusesTamperedText() throws Exception {
        String text = "{\"activities\":[{\"text\":\"Hello 👋 €\"}]}";
        StringResult encrypted = CryptoUtil.encrypt(context, text);
        assertTrue(encrypted.isValid());
        assertFalse(encrypted.getResult().contains("Hello"));
        assertEquals(text, CryptoUtil.decrypt(context, encrypted.getResult()).getResult());

        JSONObject json = new JSONObject(encrypted.getResult());
        assertEquals(CryptoUtil.CRYPTO_VERSION_AES_GCM_NOPADDING, json.getInt("cryptoVersion"));
        String data = json.getJSONArray("data").getString(0);
        // The fifth character from the end becomes A, or B if it already was A, and the last four
        // are kept, so the length stays the same while one character of the ciphertext changes.
        char last = data.charAt(data.length() - 5);
        String tampered = data.substring(0, data.length() - 5) + (last == 'A' ? 'B' : 'A') + data.substring(data.length() - 4);
        json.getJSONArray("data").put(0, tampered);
        // The change must make decryption give a not-valid result rather than altered text.
        assertTrue(CryptoUtil.decrypt(context, json.toString()).isNotValid());
    }

    @Test
    public void rsaPiecesJoinInOrder() throws Exception {
        CryptoPreMarshmallow rsa = CryptoPreMarshmallow.getInstance(context);
        StringBuilder text = new StringBuilder();
        while (text.length() < CryptoPreMarshmallow.MAX_ENCRYPT_SIZE_BYTES + 50) text.append("journal line ");
        String first = text.substring(0, CryptoPreMarshmallow.MAX_ENCRYPT_SIZE_BYTES);
        String second = text.substring(CryptoPreMarshmallow.MAX_ENCRYPT_SIZE_BYTES);
        String json = "{\"cryptoVersion\":1,\"data\":[\"" + rsa.encrypt(first).getResult()
                + "\",\"" + rsa.encrypt(second).getResult() + "\"]}";
        assertEquals(text.toString(), CryptoUtil.decrypt(context, json).getResult());
        // Two encryptions of the same piece differ, since RSA encryption padding is random.
        assertNotEquals(rsa.encrypt(first).getResult(), rsa.encrypt(first).getResult());
    }
}
