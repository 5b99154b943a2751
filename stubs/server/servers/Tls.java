package servers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HeldCertificate;

/**
 * Replaces the public certificate authority that vouches for the real servers: one certificate per JVM
 * (localhost, 127.0.0.1, directline.botframework.com), which every replacement server presents and which the
 * JVM trusts through javax.net.ssl.trustStore. stubs/hosts points those names at 127.0.0.1.
 */
public final class Tls {
    private static final String KEY_STORE = "servers.keyStore";
    private static final char[] PASSWORD = "replacement".toCharArray();
    /** Held, so that its level stays: the servers log each request at INFO. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    private Tls() {
    }

    /**
     * Makes the certificate and the trust store at the first call in the JVM (call it before anything uses
     * TLS); later calls, from any class loader, read the same key store back.
     */
    public static synchronized KeyStore trust() {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            String path = System.getProperty(KEY_STORE);
            if (path == null) return create(keys);
            try (InputStream in = new FileInputStream(path)) {
                keys.load(in, PASSWORD);
            }
            return keys;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyStore create(KeyStore keys) throws GeneralSecurityException, IOException {
        HeldCertificate held = new HeldCertificate.Builder().commonName("localhost")
                .addSubjectAlternativeName("localhost").addSubjectAlternativeName("127.0.0.1")
                .addSubjectAlternativeName("directline.botframework.com").build();
        keys.load(null, null);
        keys.setKeyEntry("server", held.keyPair().getPrivate(), PASSWORD, new Certificate[]{held.certificate()});
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("server", held.certificate());
        System.setProperty("javax.net.ssl.trustStore", write(trusted, "trust"));
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty(KEY_STORE, write(keys, "keys"));
        return keys;
    }

    /** Starts an https server on 127.0.0.1 (port 0: any free one) answering with the dispatcher. */
    public static MockWebServer serve(Dispatcher dispatcher, int port) throws IOException {
        SERVER_LOG.setLevel(Level.WARNING);
        MockWebServer server = new MockWebServer();
        try {
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(trust(), PASSWORD);
            // The JDK's own TLS breaks once Robolectric has put Conscrypt first, so the server uses Conscrypt.
            SSLContext context = SSLContext.getInstance("TLS", Security.getProvider("Conscrypt"));
            context.init(keyManagers.getKeyManagers(), null, null);
            server.useHttps(context.getSocketFactory(), false);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        server.setDispatcher(dispatcher);
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return server;
    }

    private static String write(KeyStore store, String name) throws GeneralSecurityException, IOException {
        File file = File.createTempFile("servers-" + name, ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, PASSWORD);
        }
        return file.getPath();
    }
}
