/*
 * Builds outgoing frames in the 0xAA…0x55 layout that BleTransceiver parses, and holds the
 * per-device AES keys those frames need. Plain command frames carry only a command byte. Secure
 * frames prepend a little-endian length to the payload and encrypt it with the key stored for the
 * device address. The ciphertext is then wrapped with an outer length and a CRC over the command
 * plus ciphertext. The secure builders return null until BleTransceiver has stored a key for that
 * address from a 0x83 reply.
 */
package app.ble.firmware;

import com.quatetor.connect.sdk.LogHelper;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

// Frame layout: 0xAA header, 2-byte little-endian total length, command, payload, 2-byte CRC, 0x55 end
public class PacketCodec {

    /**
     * Keyed by device address. It is written by notifyCallback on 0x83 replies and read by getKey;
     * the concurrent map lets those accesses proceed without extra locking.
     */
    public static Map<String, byte[]> aesKeyMap = new ConcurrentHashMap<>();

    /**
     * Produces AA 07 00 cmd c0 c1 55, where c0 c1 is Crc16 computed over the command byte alone.
     */
    public static byte[] buildCommandFrame(byte cmd) {
        byte[] crcEmpty = new byte[]{0x00, 0x00};
        byte[] frameData = ByteUtil.concat(new byte[]{cmd});
        byte[] crcData = Crc16.computeCrc(frameData);
        byte[] length = ByteUtil.intToBytes(7, 2);
        ByteUtil.reverse(length);
        byte[] result = new byte[7];
        result[0] = (byte) 0xAA;
        result[1] = length[0];
        result[2] = length[1];
        result[3] = cmd;
        // The zero placeholder copied to offsets 5 and 6 is overwritten by the second CRC byte and
        // by the 0x55 end byte.
        System.arraycopy(crcEmpty, 0, result, 5, crcEmpty.length);
        result[4] = crcData[0];
        result[5] = crcData[1];
        result[result.length - 1] = 0x55;
        return result;
    }

    public static byte[] buildEncryptedFrame(byte cmd, byte[] length, byte[] data, byte[] crcData) {
        return ByteUtil.concat(new byte[]{(byte) 0xAA}, length, new byte[]{cmd}, data, crcData, new byte[]{0x55});
    }

    /**
     * Returns null, and logs, when no key exchange has stored a key for the address.
     */
    public static byte[] getKey(String address) {
        if (aesKeyMap.containsKey(address)) {
            return aesKeyMap.get(address);
        } else {
            LogHelper.e("Can't find this address from map");
        }
        return null;
    }

    /**
     * Encrypts the data behind its little-endian length, so 10 bytes become a 12-byte plaintext.
     * If the cipher returns 16 bytes, the outer length field is 23, written as 0x17 0x00. Returns
     * null when no key is stored.
     */
    public static byte[] buildSecureFrame(String address, byte[] data, byte cmd) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] key = getKey(address);
        if (key != null) {
            byte[] length = ByteUtil.intToBytes(data.length, 2);
            ByteUtil.reverse(length);
            data = AesCipher.process(ByteUtil.concat(length, data), key, Cipher.ENCRYPT_MODE);

            length = ByteUtil.intToBytes(data.length + 7, 2);
            ByteUtil.reverse(length);
            byte[] crcData = Crc16.computeCrc(ByteUtil.concat(new byte[]{cmd}, data));
            return buildEncryptedFrame(cmd, length, data, crcData);
        }
        return null;
    }

    /**
     * The inner length covers the payload plus the 4 bytes of package count and number, and all
     * three fields are little-endian. For example, 100 bytes with count 5 and number 2 give the
     * plaintext 68 00 05 00 02 00 followed by the data, which is encrypted and framed with command
     * 0x20.
     */
    public static byte[] buildSecureFrameWithHeader(String address, byte[] data, int packageCount, int packageNumber) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] key = getKey(address);
        if (key != null) {
            byte[] length = ByteUtil.intToBytes(data.length + 4, 2);
            ByteUtil.reverse(length);
            byte[] packageCountData = ByteUtil.intToBytes(packageCount, 2);
            ByteUtil.reverse(packageCountData);
            byte[] packageNumberData = ByteUtil.intToBytes(packageNumber, 2);
            ByteUtil.reverse(packageNumberData);
            data = ByteUtil.concat(length, packageCountData, packageNumberData, data);
            data = AesCipher.process(data, key, Cipher.ENCRYPT_MODE);

            length = ByteUtil.intToBytes(data.length + 7, 2);
            ByteUtil.reverse(length);
            byte[] crcData = Crc16.computeCrc(ByteUtil.concat(new byte[]{0x20}, data));
            return buildEncryptedFrame((byte) 0x20, length, data, crcData);
        }
        return null;
    }
}
