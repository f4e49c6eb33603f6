/*
 * Wraps card data in an AES-encrypted frame. Both builders put afc, mode and a 4-byte seconds
 * timestamp before buff, append a Checksum of that plaintext and encrypt with key. The ciphertext
 * is framed as 0xAA, a 2-byte length, a type byte, the ciphertext, a checksum over type plus
 * ciphertext, and 0x55. buildWiegandFrame adds card-type, message-type, bit-count and byte-length
 * fields to the plaintext.
 */
package com.melteza.sdk;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

final class WiegandFrameBuilder {

    public static byte[] buildWiegandFrame(byte[] buff, byte bitCnt, byte mode, byte[] key, byte[] afc) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Seconds since the Unix epoch, packed into 4 bytes.
        var time = ByteUtils.longToBytes(System.currentTimeMillis()/1000, 4);
        var cType = new byte[]{1};
        var mType = new byte[]{(byte) MessageType.WIEGAND.ordinal()};
        var bLen = new byte[]{bitCnt};
        // Bytes needed for bitCnt bits, rounded up: 26 bits gives (26+7)/8 = 4. The length field
        // uses this value, not buff.length.
        var buff_len = (bitCnt+7)/8;
        var len_ba = ByteUtils.intToBytes(buff_len, 2);
        var p = ByteUtils.concat(cType, afc, new byte[]{mode}, time, mType, bLen, len_ba, buff);
        var ccs = Checksum.calculate(p);
        var cipher = AesCipher.encrypt(ByteUtils.concat(p, ccs), key);
        LogHelper.d("wiegand card data: "+ByteUtils.toHexString(p));
        // frame: header, length, type 0x33, encrypted payload, checksum, footer
        var plen = ByteUtils.intToBytes(cipher.length + 7, 2);
        var frameCcs = Checksum.calculate(ByteUtils.concat(new byte[]{0x33}, cipher));
        return ByteUtils.concat(new byte[]{(byte) 0xAA}, plen, new byte[]{0x33}, cipher, frameCcs, new byte[]{0x55});
    }

    /**
     * Same envelope as buildWiegandFrame, but the plaintext has no card type, bit count,
     * message type or length fields.
     */
    public static byte[] buildFrame(byte[] buff, byte mode, byte[] key, byte[] afc) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        var time = ByteUtils.longToBytes(System.currentTimeMillis()/1000, 4);
        var p = ByteUtils.concat(afc, new byte[]{mode}, time, buff);
        var ccs = Checksum.calculate(p);
        // Encrypts the same bytes as p followed by ccs.
        var cipher = AesCipher.encrypt(ByteUtils.concat(afc, new byte[]{mode}, time, buff, ccs), key);
        // frame: header, length, type 0x30, encrypted payload, checksum, footer
        var plen = ByteUtils.intToBytes(cipher.length + 7, 2);
        var frameCcs = Checksum.calculate(ByteUtils.concat(new byte[]{0x30}, cipher));
        return ByteUtils.concat(new byte[]{(byte) 0xAA}, plen, new byte[]{0x30}, cipher, frameCcs, new byte[]{0x55});
    }
}
