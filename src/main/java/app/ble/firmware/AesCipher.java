/*
 * Runs AES over a whole buffer, encrypting or decrypting depending on the mode passed in.
 */
package app.ble.firmware;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB over the input zero-padded to the block size; mode is Cipher.ENCRYPT_MODE or DECRYPT_MODE.
 */
public final class AesCipher {

    public static byte[] process(byte[] bytes, byte[] key, int mode) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Rounds the length up to a multiple of 16, so 20 bytes become 32 and 16 stay 16; the tail
        // stays zero, and decrypted output keeps that padding for the caller to trim.
        byte[] bytesPadding = new byte[(bytes.length + 15) / 16 * 16];
        System.arraycopy(bytes, 0, bytesPadding, 0, bytes.length);
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        // The key must be 16, 24 or 32 bytes, or init throws InvalidKeyException.
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(bytesPadding);
    }
}
