/*
 * Wraps strings in a small JSON-like envelope of encrypted pieces and unwraps them again. encrypt
 * chooses the cipher class by API level. At level M and above it stores one piece with version 2
 * through CryptoPostLollipop. Below that it cuts the string into chunks for CryptoPreMarshmallow
 * and tags them with version 1. decrypt parses the envelope, reads cryptoVersion to choose the
 * same class, decrypts each element of data and joins them in order. The version number written at
 * encryption time is the only thing that ties a stored value to the class that can decrypt it.
 */
package com.selnonex.pfcore.cryptography.cryptography;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnonex.pfcore.util.result.StringResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility for encrypting and decrypting strings
 */
public final class CryptoUtil {
    /**
     * Shared key names: the prefix writes them and decryptJSON reads them back, so changing one
     * breaks reading of values already stored.
     */
    public static final String JSON_PROPERTY_NAME_CRYPTO_VERSION = "cryptoVersion";

    /**
     * Version tags written into the envelope; decryptJSON maps 1 to CryptoPreMarshmallow and 2 to
     * CryptoPostLollipop.
     */
    public static final int CRYPTO_VERSION_RSA_ECB_PKCS1PADDING = 1;
    public static final int CRYPTO_VERSION_AES_GCM_NOPADDING = 2;

    public static final String JSON_PROPERTY_NAME_DATA = "data";

    /**
     * Closes the array and object that getCryptoJsonStringPrefix opens.
     */
    private static final String CRYPTO_JSON_STRING_POSTFIX = " ] }";

    private CryptoUtil() {
    }

    /**
     * Encrypts a given string using the crypto implementation provided by the current android api
     *
     * @param context Context
     * @param str     string to encrypt
     * @return encrypted string
     */
    public static StringResult encrypt(@NonNull Context context, @Nullable String str) {
        if (str == null) {
            // The cast selects the String constructor, since a bare null would also match the
            // other StringResult constructor overloads.
            return new StringResult((String) null);
        }
        // The trimmed copy is only used for the emptiness test; the untrimmed str is what gets
        // encrypted, so "  a " keeps its spaces while "   " returns "" without encrypting.
        String trimmedStr = str.trim();
        if (trimmedStr.isEmpty()) {
            return new StringResult("");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return encryptPostLollipop(str);
        } else {
            return encryptPreMarshmallow(context, str);
        }
    }

    /**
     * Decrypts a JSON given in the form of
     * <pre>
     * {
     * cryptoVersion: 1,
     * data: [
     * "Qk2UeV5dF82GbPZY8yLY9aC2aJKtGKnW8JGASFun..."
     * , "qkw0EZRbJ8esMsk1Du5mt0ja8CfUT9O0QM9UCA9y..."
     * , "eLBEsrIrW3CB2BrdbgEv93AMm2U8fiKLixjx5q8..."
     * ]
     * }
     * </pre>
     *
     * @param context Context
     * @param json    JSON to decrypt
     * @return decrypted values
     */
    public static StringResult decrypt(@NonNull Context context, @Nullable String json) {
        if (json == null) {
            return new StringResult((String) null);
        }
        if (json.isEmpty()) {
            return new StringResult("");
        }

        // Text that does not parse as a JSON object is returned unchanged, so plain values pass
        // through decrypt.
        try {
            JSONObject jsonObject = new JSONObject(json);
            return decryptJSON(context, jsonObject);
        } catch (JSONException e) {
            return new StringResult(json);
        }
    }

    private static StringResult encryptPostLollipop(@NonNull String str) {
        CryptoPostLollipop cryptoPostLollipop = CryptoPostLollipop.getInstance();
        StringResult encrypted = cryptoPostLollipop.encrypt(str);

        // A failed result is passed back as is, so the caller sees the underlying error instead of
        // an envelope.
        if (encrypted.isNotValid()) {
            return encrypted;
        }

        String result = getCryptoJsonStringPrefix(CRYPTO_VERSION_AES_GCM_NOPADDING)
                + "\""
                + encrypted.getResult()
                + "\""
                + CRYPTO_JSON_STRING_POSTFIX;
        return new StringResult(result);
    }

    private static StringResult encryptPreMarshmallow(@NonNull Context context, @NonNull String str) {
        // Example output for two chunks: { cryptoVersion: 1, data: [ "X", "Y" ] }.
        StringBuilder builder = new StringBuilder(getCryptoJsonStringPrefix(CRYPTO_VERSION_RSA_ECB_PKCS1PADDING));
        CryptoPreMarshmallow cryptoPreMarshmallow = CryptoPreMarshmallow.getInstance(context);

        int startIndex = 0;
        int endIndex;
        int textLength = str.length();

        while (startIndex < textLength) {
            // Clamps each chunk to MAX_ENCRYPT_SIZE_BYTES characters; with a limit of 100 and
            // length 250 the chunks are [0,100), [100,200) and [200,250).
            endIndex = startIndex + CryptoPreMarshmallow.MAX_ENCRYPT_SIZE_BYTES < textLength ? startIndex + CryptoPreMarshmallow.MAX_ENCRYPT_SIZE_BYTES : textLength;
            String substr = str.substring(startIndex, endIndex);

            StringResult encryptResult = cryptoPreMarshmallow.encrypt(substr);

            // The first chunk that fails aborts the whole string, discarding the chunks already
            // encrypted.
            if (encryptResult.isNotValid()) {
                return encryptResult;
            }

            // Only the first chunk has no leading comma, which keeps the array well formed.
            String delimiter = startIndex == 0 ? "" : ", ";
            builder.append(delimiter)
                    .append("\"")
                    .append(encryptResult.getResult())
                    .append("\"");

            startIndex = endIndex;
        }

        String result = builder.toString() + CRYPTO_JSON_STRING_POSTFIX;
        return new StringResult(result);
    }

    private static StringResult decryptJSON(@NonNull Context context, @NonNull JSONObject jsonObject) {
        int cryptoVersion;
        try {
            // A missing or non-integer cryptoVersion means the object is treated as unencrypted
            // and returned re-serialized.
            cryptoVersion = jsonObject.getInt(JSON_PROPERTY_NAME_CRYPTO_VERSION);
        } catch (JSONException e) {
            // without a crypto version the JSON is not encrypted, so it is returned unchanged
            return new StringResult(jsonObject.toString());
        }

        try {
            JSONArray jsonArray = jsonObject.getJSONArray(JSON_PROPERTY_NAME_DATA);

            int length = jsonArray.length();
            StringBuilder builder = new StringBuilder();
            // An empty data array yields "" whatever the version, because the version switch is
            // never reached.
            for (int i = 0; i < length; i++) {
                StringResult decryptedStr;
                String s = jsonArray.getString(i);

                // The version picks the decrypting class for every element; the decrypted pieces
                // are appended in array order, which rebuilds the string that
                // encryptPreMarshmallow split.
                switch (cryptoVersion) {
                    case CRYPTO_VERSION_RSA_ECB_PKCS1PADDING:
                        CryptoPreMarshmallow cryptoPreMarshmallow = CryptoPreMarshmallow.getInstance(context);
                        decryptedStr = cryptoPreMarshmallow.decrypt(s);
                        break;
                    case CRYPTO_VERSION_AES_GCM_NOPADDING:
                        CryptoPostLollipop cryptoPostLollipop = CryptoPostLollipop.getInstance();
                        decryptedStr = cryptoPostLollipop.decrypt(s);
                        break;
                    default:
                        return new StringResult(new UnknownCryptoVersionException("Encountered unknown crypto version: " + cryptoVersion));
                }

                if (decryptedStr.isNotValid()) {
                    return decryptedStr;
                }

                builder.append(decryptedStr.getResult());
            }

            return new StringResult(builder.toString());
        } catch (JSONException e) {
            // Reached when data is missing or not an array, or when an element cannot be read as a
            // string.
            return new StringResult(e);
        }
    }

    /**
     * For version 2 this gives "{ cryptoVersion: 2, data: [ "; the caller appends quoted pieces
     * and CRYPTO_JSON_STRING_POSTFIX.
     */
    private static String getCryptoJsonStringPrefix(int cryptoVersion) {
        return "{ " + JSON_PROPERTY_NAME_CRYPTO_VERSION + ": " + cryptoVersion + ", " + JSON_PROPERTY_NAME_DATA + ": [ ";
    }
}
