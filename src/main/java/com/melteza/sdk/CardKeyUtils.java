/*
 * Handles card key strings: saveCredentialKeys optionally strips a transport encryption layer from
 * four keys, then encrypts each with KeyStoreCrypto under the card number and stores it in
 * AppPrefs, and the getters read those preferences back and decrypt them. The transport layer uses
 * AesCipher with a key returned by a native library method that is loaded when the class
 * initializes.
 */
package com.melteza.sdk;

import android.content.Context;
import android.util.Base64;

class CardKeyUtils {

    static {
        // Must run before the secretKey initializer below, since static blocks and static fields
        // initialize in textual order and getKey is native.
        System.loadLibrary("keys");
    }

    private static final String secretKey = getKey();

    public static String getBleKey(Context context, String cardNumber) {
        String encryptedKey = AppPrefs.getString(context, cardNumber + "ble");
        if (!encryptedKey.isEmpty()) {
            return KeyStoreCrypto.decrypt(cardNumber, encryptedKey);
        } else {
            LogHelper.e("BleKey is empty");
            return "";
        }
    }

    public static native String getKey();

    /**
     * Base64 decoding sits outside the try, so malformed input throws its own exception unwrapped,
     * while AesCipher failures come back wrapped in RuntimeException.
     */
    public static String decryptWithKey(final String ciphertextBase64) {
        final byte[] ciphertextBytes = Base64.decode(ciphertextBase64, Base64.DEFAULT);
        try {
            final byte[] decryptedBytes = AesCipher.decrypt(ciphertextBytes, secretKey.getBytes());
            return bytesToString(decryptedBytes);
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Removes two layers in order: first with the native secretKey, then with the supplied key;
     * both keys become bytes through the default charset.
     */
    public static String decryptTwoLayers(final String ciphertextBase64, String key) {
        final byte[] ciphertextBytes = Base64.decode(ciphertextBase64, Base64.DEFAULT);
        try {
            final byte[] innerCiphertext = AesCipher.decrypt(ciphertextBytes, secretKey.getBytes());
            final byte[] decryptedBytes = AesCipher.decrypt(innerCiphertext, key.getBytes());
            return bytesToString(decryptedBytes);
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Builds a string from the bytes up to the first zero byte
    public static String bytesToString(byte[] bytes) {
        // Example: bytes {65, 66, 0, 67} stop at index 2 and give "AB"; with no zero byte the
        // whole array is used.
        int end = bytes.length;
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == 0) {
                end = i;
                break;
            }
        }
        return new String(bytes, 0, end);
    }

    public static void saveCredentialKeys(Context context, String version, String cardNumber, String bleKey, String nfcKey, String qrKey, String connectKey) {
        LogHelper.d("version: "+version);
        // qrKey is decrypted first because its plain value is the inner key for the other three;
        // when version is null all four are stored exactly as passed in.
        if (version != null) {
            qrKey = decryptWithKey(qrKey);
            bleKey = decryptTwoLayers(bleKey,qrKey);
            nfcKey = decryptTwoLayers(nfcKey,qrKey);
            connectKey = decryptTwoLayers(connectKey,qrKey);
        }

        KeyStoreCrypto.createKeys(cardNumber , false);

        // Each key is stored under the card number plus a fixed suffix, e.g. card "1234" gives
        // "1234ble"; the getters read these same names.
        String bleKeyData = KeyStoreCrypto.encrypt(cardNumber,bleKey);
        AppPrefs.putString(context, cardNumber + "ble", bleKeyData);

        String nfcKeyData = KeyStoreCrypto.encrypt(cardNumber,nfcKey);
        AppPrefs.putString(context, cardNumber + "nfc", nfcKeyData);

        String qrKeyData = KeyStoreCrypto.encrypt(cardNumber,qrKey);
        AppPrefs.putString(context, cardNumber + "qr", qrKeyData);

        String connectKeyData = KeyStoreCrypto.encrypt(cardNumber,connectKey);
        AppPrefs.putString(context, cardNumber + "connect", connectKeyData);
    }

    public static String getConnectKey(Context context, String cardNumber) {
        String encryptedKey = AppPrefs.getString(context, cardNumber + "connect");
        if (!encryptedKey.isEmpty()) {
            String key = KeyStoreCrypto.decrypt(cardNumber, encryptedKey);
            // Only the first 16 characters are returned; a decrypted value shorter than 16 throws
            // StringIndexOutOfBoundsException.
            return key.substring(0,16);
        } else {
            LogHelper.e("ConnectKey is empty");
            return "";
        }
    }

    public static String getQrKey(Context context, String cardNumber) {
        String encryptedKey = AppPrefs.getString(context, cardNumber + "qr");
        if (!encryptedKey.isEmpty()) {
            return KeyStoreCrypto.decrypt(cardNumber, encryptedKey);
        } else {
            LogHelper.e("QrKey is empty");
            return "";
        }
    }
}
