/*
 * Encrypts and decrypts strings with an AES key held in the Android key store, and returns a
 * StringResult that holds either the text or the caught exception. Callers share one instance from
 * getInstance. Encrypt and decrypt both get the key through getSecretKey, which loads it from the
 * store or generates it once, then caches it on the instance. Encrypt puts the IV in front of the
 * ciphertext, so decrypt can split that same layout apart with no state other than the key.
 */
package com.selnonex.pfcore.cryptography.cryptography;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.selnonex.pfcore.util.result.StringResult;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES-GCM with a key that never leaves the Android key store. The key is made on first use. Each
 * encrypted string is the Base64 of the 12-byte IV followed by the ciphertext and its tag.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
final class CryptoPostLollipop {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /**
     * Later runs find the key by this alias, so changing it creates a new key and leaves strings
     * encrypted earlier undecryptable.
     */
    private static final String KEY_ALIAS = "CryptoPostLollipopKey";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * Decrypt treats exactly this many leading bytes as the IV, so it must match the IV length the
     * cipher produces on encrypt.
     */
    private static final int IV_LENGTH_BYTES = 12;
    /**
     * The GCM tag is 128 bits, or 16 bytes, and is passed on decrypt so the cipher checks a tag of
     * that length.
     */
    private static final int TAG_LENGTH_BITS = 128;

    private static CryptoPostLollipop instance;

    private SecretKey secretKey;

    private CryptoPostLollipop() {
    }

    /**
     * The instance is created lazily under the class lock, so concurrent first calls get the same
     * object.
     */
    static synchronized CryptoPostLollipop getInstance() {
        if (instance == null) {
            instance = new CryptoPostLollipop();
        }
        return instance;
    }

    StringResult encrypt(@NonNull String str) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key store makes a fresh random IV for every encryption.
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(str.getBytes(StandardCharsets.UTF_8));

            // For the 5-byte string "hello" the output is 12 + 5 + 16 = 33 bytes, which NO_WRAP
            // Base64 writes as 44 characters on one line.
            byte[] output = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, output, 0, iv.length);
            System.arraycopy(encrypted, 0, output, iv.length, encrypted.length);
            return new StringResult(Base64.encodeToString(output, Base64.NO_WRAP));
        } catch (GeneralSecurityException | IOException e) {
            // Key store and cipher failures are returned inside the result instead of being
            // thrown.
            return new StringResult(e);
        }
    }

    StringResult decrypt(@NonNull String str) {
        try {
            // Malformed Base64 throws IllegalArgumentException here, and input shorter than 12
            // bytes makes GCMParameterSpec throw it too; the catch below handles both.
            byte[] input = Base64.decode(str, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(),
                    new GCMParameterSpec(TAG_LENGTH_BITS, input, 0, IV_LENGTH_BYTES));
            // This decrypts everything after the IV. A tag mismatch, such as altered text or a
            // different key, makes doFinal throw a GeneralSecurityException.
            byte[] decrypted = cipher.doFinal(input, IV_LENGTH_BYTES, input.length - IV_LENGTH_BYTES);
            return new StringResult(new String(decrypted, StandardCharsets.UTF_8));
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            return new StringResult(e);
        }
    }

    /**
     * The method is synchronized so two threads can't both find the alias missing and each
     * generate a key. The store must be loaded before it is queried. After the first success, the
     * cached key is returned without touching the store.
     */
    private synchronized SecretKey getSecretKey() throws GeneralSecurityException, IOException {
        if (secretKey == null) {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            if (keyStore.containsAlias(KEY_ALIAS)) {
                secretKey = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
            } else {
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
                keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
                secretKey = keyGenerator.generateKey();
            }
        }
        return secretKey;
    }
}
