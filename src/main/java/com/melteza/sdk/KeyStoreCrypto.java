/*
 * Keeps RSA key pairs in the Android Keystore under caller-chosen aliases and uses them to encrypt
 * and decrypt short strings as Base64 text. createKeys makes a pair once per alias; encrypt takes
 * the public key from the entry's certificate and decrypt the private key, both found through
 * getPrivateKeyEntry. Until createKeys has run for an alias, encrypt and decrypt log the miss and
 * return an empty string.
 */
package com.melteza.sdk;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.RSAKeyGenParameterSpec;

import javax.crypto.Cipher;

final class KeyStoreCrypto {
    /**
     * Names the provider for both KeyStore.getInstance and KeyPairGenerator.getInstance; it is
     * neither final nor private, so changing it affects every method here.
     */
    static String KEY_STORE_PROVIDER = "AndroidKeyStore";

    /**
     * Reverses encrypt: Base64-decodes with DEFAULT, decrypts with the private key and builds a
     * String in the platform default charset, matching getBytes in encrypt. Bad Base64, a wrong
     * key or broken padding is logged and rethrown as RuntimeException.
     */
    public static String decrypt(String alias, String encryptedBase64) {
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(alias);
            String decrypted = "";
            if (privateKeyEntry != null) {
                PrivateKey privateKey = privateKeyEntry.getPrivateKey();
                Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                decrypted = new String(cipher.doFinal(Base64.decode(encryptedBase64, Base64.DEFAULT)));
            } else {
                LogHelper.e("Can't find alias: " + alias);
            }
            return decrypted;
        } catch (Exception e) {
            LogHelper.e("decrypt: " + e.getMessage());
            throw new RuntimeException(e);
        }
    }



    /**
     * Returns null when the alias is absent, holds a non-private-key entry, or the keystore cannot
     * be loaded; the exception is logged, not thrown, so callers see all three as a missing key.
     */
    private static KeyStore.PrivateKeyEntry getPrivateKeyEntry(String alias) {
        KeyStore.PrivateKeyEntry privateKeyEntry = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE_PROVIDER);
            keyStore.load(null);
            KeyStore.Entry entry = keyStore.getEntry(alias, null);
            if (entry == null) {
                LogHelper.w("No key found under alias: " + alias);
                LogHelper.w("Exiting signData()...");
                return privateKeyEntry;
            }
            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                LogHelper.w("Not an instance of a PrivateKeyEntry");
                LogHelper.w("Exiting signData()...");
                return privateKeyEntry;
            }
            privateKeyEntry = (KeyStore.PrivateKeyEntry) entry;
        } catch (Exception e) {
            LogHelper.e("getPrivateKeyEntry: " + e.getMessage());
        }
        return privateKeyEntry;
    }

    /**
     * Does nothing when the alias already exists, so requireAuthentication applies only when the
     * key is first made; later calls with another value leave the key unchanged.
     */
    public static void createKeys(String keyPairAlias, boolean requireAuthentication) {
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(keyPairAlias);
            if (privateKeyEntry != null) {
                return;
            }
            KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_RSA, KEY_STORE_PROVIDER);
            // Generates a 2048-bit RSA key with public exponent F4 (65537), allowed for encrypt
            // and decrypt with PKCS#1 padding, the padding both Cipher.getInstance calls use.
            keyPairGen.initialize(
                    new KeyGenParameterSpec.Builder(
                            keyPairAlias,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setAlgorithmParameterSpec(
                                    new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                            .setDigests(KeyProperties.DIGEST_SHA256,
                                    KeyProperties.DIGEST_SHA384,
                                    KeyProperties.DIGEST_SHA512
                            )
                            .setUserAuthenticationRequired(requireAuthentication)
                            .build()
            );
            // The pair is kept in the keystore under keyPairAlias, so the returned object is not
            // needed.
            keyPairGen.generateKeyPair();

            LogHelper.d("generateKeyPair");

        } catch (NoSuchProviderException | NoSuchAlgorithmException
                | InvalidAlgorithmParameterException e) {
            LogHelper.d("createKeys: " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns "" when the alias is not found, and clearText must not be null. PKCS#1 padding
     * limits the input. With the 2048-bit key made by createKeys, the limit is 256 - 11 = 245
     * bytes, and longer text throws from doFinal, rethrown as RuntimeException.
     */
    public static String encrypt(String alias, String clearText) {
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(alias);
            String result = "";
            if (privateKeyEntry != null) {
                // The public key comes from the entry's certificate, so encrypting needs the same
                // alias as decrypting.
                PublicKey publicKey = privateKeyEntry.getCertificate().getPublicKey();
                Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                byte[] encrypted = cipher.doFinal(clearText.getBytes());
                result = Base64.encodeToString(encrypted, Base64.DEFAULT);
            } else {
                LogHelper.e("Can't find alias: " + alias);
            }
            return result;
        } catch (Exception e) {
            LogHelper.e("encrypt: " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

}
