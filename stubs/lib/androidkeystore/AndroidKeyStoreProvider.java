// Library stand-in for Android's "AndroidKeyStore" JCA provider (android.security.keystore2.
// AndroidKeyStoreProvider, installed by the framework on a device; Robolectric has none): a KeyStore
// of that name that keeps its keys in memory, an AES KeyGenerator and an RSA KeyPairGenerator that
// take the key store's parameter specs and put the keys they make into it. The app reaches it
// through the usual JCA names; test or start code installs it with install().
package androidkeystore;

import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    private static final int DEFAULT_AES_KEY_SIZE_BITS = 128;
    private static final int DEFAULT_RSA_KEY_SIZE_BITS = 2048;

    /** The key store's contents, shared by every KeyStore instance, as on a device. */
    private static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in for the Android key store");
        putService(new Service(this, "KeyStore", NAME, KeyStoreSpiImpl.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return new KeyStoreSpiImpl();
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", AesKeyGeneratorSpi.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return new AesKeyGeneratorSpi();
            }
        });
        putService(new Service(this, "KeyPairGenerator", "RSA", RsaKeyPairGeneratorSpi.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return new RsaKeyPairGeneratorSpi();
            }
        });
    }

    /**
     * Replaces any provider of this name, so one installed under another Robolectric sandbox, whose
     * android classes differ, is not used. The keys of the replaced provider are dropped.
     */
    public static synchronized void install() {
        Security.removeProvider(NAME);
        ENTRIES.clear();
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    /** A secret key, or a private key with its public key. */
    private static final class Entry {
        final Key key;
        final Certificate certificate;
        final Date created = new Date();

        Entry(Key key, Certificate certificate) {
            this.key = key;
            this.certificate = certificate;
        }
    }

    /**
     * Carries the public key of a key pair, as the self-signed certificate the key store makes for
     * each pair does.
     */
    private static final class PublicKeyCertificate extends Certificate {
        private final PublicKey publicKey;

        PublicKeyCertificate(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        @Override
        public byte[] getEncoded() {
            return publicKey.getEncoded();
        }

        @Override
        public void verify(PublicKey key) throws SignatureException {
            if (!publicKey.equals(key)) {
                throw new SignatureException("Not signed by this key");
            }
        }

        @Override
        public void verify(PublicKey key, String sigProvider) throws SignatureException {
            verify(key);
        }

        @Override
        public String toString() {
            return "Certificate of " + publicKey.getAlgorithm() + " key";
        }

        @Override
        public PublicKey getPublicKey() {
            return publicKey;
        }
    }

    private static final class KeyStoreSpiImpl extends KeyStoreSpi {

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.key;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null || entry.certificate == null ? null : new Certificate[]{entry.certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.certificate;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.created;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            if (key instanceof SecretKey) {
                ENTRIES.put(alias, new Entry(key, null));
            } else if (key instanceof PrivateKey && chain != null && chain.length > 0) {
                ENTRIES.put(alias, new Entry(key, chain[0]));
            } else {
                throw new KeyStoreException("A secret key, or a private key with its certificate, is needed");
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Encoded keys cannot be imported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            // Certificate entries are refused here, and no entry counts as one, while the Android
            // key store accepts trusted certificates through setCertificateEntry.
            throw new KeyStoreException("Certificate entries are not kept");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Entry> entry : ENTRIES.entrySet()) {
                if (cert.equals(entry.getValue().certificate)) {
                    return entry.getKey();
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The Android key store cannot be exported");
        }

        /** As on a device, loading only opens the store: its keys are already there. */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    private static final class AesKeyGeneratorSpi extends KeyGeneratorSpi {
        private String alias;
        private int keySizeBits;
        private SecureRandom random;

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("A KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("A KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is needed");
            }
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            keySizeBits = spec.getKeySize() > 0 ? spec.getKeySize() : DEFAULT_AES_KEY_SIZE_BITS;
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (alias == null) {
                throw new IllegalStateException("Not initialized");
            }
            byte[] keyBytes = new byte[keySizeBits / 8];
            random.nextBytes(keyBytes);
            // The key's bytes can be read back through getEncoded here, while a device's key store
            // gives out no key material. The spec's purposes, block modes and paddings are not
            // kept either, so any use of the key is allowed, unlike on a device.
            SecretKey key = new SecretKeySpec(keyBytes, "AES");
            ENTRIES.put(alias, new Entry(key, null));
            return key;
        }
    }

    private static final class RsaKeyPairGeneratorSpi extends KeyPairGeneratorSpi {
        private String alias;
        private int keySizeBits;
        private SecureRandom random;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("A KeyGenParameterSpec or KeyPairGeneratorSpec is needed");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            int keySize;
            if (params instanceof KeyGenParameterSpec) {
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
                keySize = ((KeyGenParameterSpec) params).getKeySize();
            } else if (params instanceof KeyPairGeneratorSpec) {
                alias = ((KeyPairGeneratorSpec) params).getKeystoreAlias();
                keySize = ((KeyPairGeneratorSpec) params).getKeySize();
            } else {
                throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec or KeyPairGeneratorSpec is needed");
            }
            keySizeBits = keySize > 0 ? keySize : DEFAULT_RSA_KEY_SIZE_BITS;
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        public KeyPair generateKeyPair() {
            if (alias == null) {
                throw new IllegalStateException("Not initialized");
            }
            try {
                // The JDK's own RSA generator, so the lookup cannot come back to this provider.
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(new RSAKeyGenParameterSpec(keySizeBits, RSAKeyGenParameterSpec.F4), random);
                KeyPair keyPair = generator.generateKeyPair();
                // The private key is a plain JDK key whose encoding can be read, unlike a
                // device's. The stored certificate is not an X509Certificate and its verify only
                // compares public keys, where a device keeps a self-signed X.509 certificate. The
                // spec's subject, serial and validity dates are ignored.
                ENTRIES.put(alias, new Entry(keyPair.getPrivate(), new PublicKeyCertificate(keyPair.getPublic())));
                return keyPair;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
