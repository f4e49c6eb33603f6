/*
 * Stand-in for the Android keystore's JCA provider "AndroidKeyStore", which Robolectric lacks.
 * Only what KeyStoreCrypto uses: KeyStore "AndroidKeyStore" (load(null), getEntry(alias, null)
 * giving a PrivateKeyEntry whose certificate holds the public key) and KeyPairGenerator "RSA"
 * initialised with a KeyGenParameterSpec, which makes and keeps a key pair under the spec's
 * alias. Keys live in this process, like a device's keystore for one run of the app; install()
 * starts a fresh, empty keystore (KeyStoreInstaller calls it for every Robolectric run).
 */
package standin.keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";
    private static final Map<String, KeyStore.PrivateKeyEntry> entries = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "Android keystore stand-in");
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyPairGenerator.RSA", Generator.class.getName());
    }

    /** Replaces any installed "AndroidKeyStore" provider with a new one over an empty keystore. */
    public static synchronized void install() {
        Security.removeProvider(NAME);
        entries.clear();
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    /** The certificate of a generated pair: it carries the public key, as KeyStoreCrypto reads it. */
    static final class KeyCertificate extends Certificate {
        private final PublicKey publicKey;

        KeyCertificate(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        @Override
        public PublicKey getPublicKey() {
            return publicKey;
        }

        @Override
        public byte[] getEncoded() {
            // Gives the public key's encoding, where the Android keystore gives a self-signed
            // X.509 certificate. Certificate.equals compares these bytes, so
            // engineGetCertificateAlias matches by public key.
            return publicKey.getEncoded();
        }

        @Override
        public void verify(PublicKey key) {
            throw new UnsupportedOperationException("not used by the app");
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
            throw new UnsupportedOperationException("not used by the app");
        }

        @Override
        public String toString() {
            return "KeyCertificate[" + publicKey.getAlgorithm() + "]";
        }
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("the Android keystore needs a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
                if (spec.getAlgorithmParameterSpec() != null) rsa.initialize(spec.getAlgorithmParameterSpec());
                else if (spec.getKeySize() > 0) rsa.initialize(spec.getKeySize());
                KeyPair pair = rsa.generateKeyPair();
                entries.put(spec.getKeystoreAlias(), new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[]{new KeyCertificate(pair.getPublic())}));
                return pair;
            } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) {
            return entries.get(alias);
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyStore.PrivateKeyEntry entry = entries.get(alias);
            return entry == null ? null : entry.getPrivateKey();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            KeyStore.PrivateKeyEntry entry = entries.get(alias);
            return entry == null ? null : entry.getCertificateChain();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyStore.PrivateKeyEntry entry = entries.get(alias);
            return entry == null ? null : entry.getCertificate();
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No date is kept, while the Android keystore reports when the entry was made.
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Keys cannot be imported here, which the Android keystore allows through setEntry
            // with KeyProtection.
            throw new UnsupportedOperationException("keys are made by KeyPairGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by KeyPairGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("keys are made by KeyPairGenerator");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(entries.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return entries.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, KeyStore.PrivateKeyEntry> e : entries.entrySet()) {
                if (e.getValue().getCertificate().equals(cert)) return e.getKey();
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the Android keystore is not stored to a stream");
        }

        /**
         * Any stream is ignored, while the Android keystore rejects a non-null one.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
