/*
 * Encrypts and decrypts short strings with an RSA key pair held in the Android key store, and
 * returns a StringResult holding the text or the caught exception. getInstance keeps one instance
 * built on the application context, which the key pair generator needs. Encrypt uses the public
 * key and decrypt the private key, both reached through getKeyPair, which loads the pair from the
 * store or generates it once and caches it. Strings travel as big-endian UTF-16 bytes, and decrypt
 * rebuilds them by reading those bytes two at a time.
 */
package com.selnonex.pfcore.cryptography.cryptography;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.selnonex.pfcore.util.result.StringResult;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

/**
 * RSA with a key pair kept in the Android key store, for releases before the store had AES keys.
 * The key pair is made on first use. Each encrypted piece is Base64 text.
 */
final class CryptoPreMarshmallow {

    /**
     * CryptoUtil cuts strings into pieces of at most this many characters. Each character is
     * encrypted as its two UTF-16 bytes, so that a piece ending inside a surrogate pair survives,
     * and a 2048-bit key with PKCS#1 padding takes at most 245 bytes.
     */
    static final int MAX_ENCRYPT_SIZE_BYTES = 122;

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /**
     * Later runs find the pair by this alias, so changing it generates a new pair and leaves
     * earlier ciphertexts undecryptable.
     */
    private static final String KEY_ALIAS = "CryptoPreMarshmallowKey";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final int KEY_SIZE_BITS = 2048;
    /**
     * The generated certificate is valid from the moment of creation until this many years later.
     */
    private static final int VALIDITY_YEARS = 30;

    private static CryptoPreMarshmallow instance;

    /**
     * This is always the application context, taken in getInstance.
     */
    private final Context context;
    private KeyPair keyPair;

    private CryptoPreMarshmallow(Context context) {
        this.context = context;
    }

    static synchronized CryptoPreMarshmallow getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new CryptoPreMarshmallow(context.getApplicationContext());
        }
        return instance;
    }

    StringResult encrypt(@NonNull String str) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKeyPair().getPublic());
            // Each char takes two bytes, so the 122-character limit gives 244 bytes, within the
            // 245 that PKCS#1 allows. The char view writes big-endian into this same backing
            // array.
            ByteBuffer chars = ByteBuffer.allocate(str.length() * 2);
            chars.asCharBuffer().put(str);
            byte[] encrypted = cipher.doFinal(chars.array());
            // A 2048-bit key produces a 256-byte block, which Base64 writes as 344 characters.
            return new StringResult(Base64.encodeToString(encrypted, Base64.NO_WRAP));
        } catch (GeneralSecurityException | IOException e) {
            return new StringResult(e);
        }
    }

    StringResult decrypt(@NonNull String str) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKeyPair().getPrivate());
            // Invalid Base64 throws IllegalArgumentException, caught below. A block made with
            // another key fails the padding check in doFinal and is caught as a
            // GeneralSecurityException.
            byte[] decrypted = cipher.doFinal(Base64.decode(str, Base64.NO_WRAP));
            // Reads the bytes back as big-endian chars, the same order encrypt wrote them in.
            return new StringResult(ByteBuffer.wrap(decrypted).asCharBuffer().toString());
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            return new StringResult(e);
        }
    }

    /**
     * Loads the pair once and caches it, and is synchronized so concurrent first calls don't both
     * generate a pair. The private key comes from the store and the public key from the
     * certificate stored with it.
     */
    private synchronized KeyPair getKeyPair() throws GeneralSecurityException, IOException {
        if (keyPair == null) {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            if (keyStore.containsAlias(KEY_ALIAS)) {
                PrivateKey privateKey = (PrivateKey) keyStore.getKey(KEY_ALIAS, null);
                PublicKey publicKey = keyStore.getCertificate(KEY_ALIAS).getPublicKey();
                keyPair = new KeyPair(publicKey, privateKey);
            } else {
                // These dates bound the self-signed certificate that the generator creates for the
                // new pair.
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, VALIDITY_YEARS);
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE);
                generator.initialize(new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(KEY_ALIAS)
                        .setKeySize(KEY_SIZE_BITS)
                        .setSubject(new X500Principal("CN=" + KEY_ALIAS))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build());
                keyPair = generator.generateKeyPair();
            }
        }
        return keyPair;
    }
}
