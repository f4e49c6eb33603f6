/*
 * Wraps AES for the SDK: encrypt and decrypt hand the data to app.ble.firmware.AesCipher.process
 * with the matching Cipher mode, while encryptCbc runs AES/CBC itself after zero-padding the
 * input. No state is kept, so calls can come in any order.
 */
package com.melteza.sdk;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AesCipher {

    public static byte[] decrypt(byte[] cipherBytes, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return processAes(cipherBytes, key, Cipher.DECRYPT_MODE);
    }

    private static byte[] processAes(byte[] bytes, byte[] key, int mode) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // the same AES/ECB with zero padding as the reader link's frames
        return app.ble.firmware.AesCipher.process(bytes, key, mode);
    }

    /**
     * AES encrypt using CBC mode, zero-padding the input to the block size.
     */
    public static byte[] encryptCbc(byte[] bytes, byte[] key, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        int len = bytes.length;
        // Rounds up to the next 16-byte boundary. For example, 20 bytes give padding 12 and a
        // 32-byte buffer. A length already divisible by 16, including 0, gives padding 16, which
        // the check below ignores, so no extra block is added.
        int padding = 16 - (len % 16);
        if (padding > 0 && padding < 16) {
            len += padding;
        }

        // A new array starts all zero, so after the copy the tail bytes are the zero padding.
        byte[] bytesPadding = new byte[len];
        System.arraycopy(bytes, 0, bytesPadding, 0, bytes.length);

        // NoPadding works because the buffer is already block aligned. The key must be a valid AES
        // length and the iv 16 bytes, or init throws.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(bytesPadding);
    }

    public static byte[] encrypt(byte[] bytes, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return processAes(bytes, key, Cipher.ENCRYPT_MODE);
    }
}
