/*
 * Byte helpers for the frame code: hex formatting for logs, big-endian int encoding, array
 * joining, little-endian decoding and in-place reversal. Calling intToBytes and then reverse
 * yields the little-endian form that bytesToInt reads back.
 */
package app.ble.firmware;

// Change byte format, change hex format, String, etc.
public class ByteUtil {

    public static final char[] HEX_CHARS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Writes two uppercase hex digits per byte, so {0x0A, 0xFF} gives "0AFF". An empty array gives
     * the text "data is null", and a null array throws.
     */
    public static String toHexString(byte[] data) {
        char[] chars = null;
        String retString = null;
        if (data.length > 0) {
            final int len = data.length;
            if (len <= 0) {
                return null;
            }
            chars = new char[len << 1];
            int n = 0;
            for (int i = 0; i < len; i++) {
                int bt = data[i] & 0xFF;
                chars[n++] = HEX_CHARS[bt >>> 4];
                chars[n++] = HEX_CHARS[bt & 0x0F];
            }
            retString = new String(chars);
        } else {
            retString = "data is null";
        }
        return retString;
    }

    // big-endian int to bytes of the given length
    public static byte[] intToBytes(int data, int length) {
        // For example, intToBytes(7, 2) gives 00 07; higher bytes that do not fit in length are
        // dropped.
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            int shift = (length - i - 1) * 8;
            result[i] = (byte) ((data >> shift) & 0xFF);
        }
        return result;
    }

    /**
     * The total length is summed first so only one array is allocated; a null argument array
     * throws.
     */
    public static byte[] concat(byte[]... param) {
        int length = 0;
        for (byte[] array : param) {
            length += array.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] array : param) {
            System.arraycopy(array, 0, result, pos, array.length);
            pos += array.length;
        }
        return result;
    }

    // little-endian bytes to int
    public static int bytesToInt(byte[] bs) {
        // For example, {0x0C, 0x00} gives 12.
        int result = 0;
        for (int i = 0; i < bs.length; i++) {
            result += (bs[i] & 0xFF) << (8 * i);
        }
        return result;
    }

    /**
     * Swaps from both ends toward the middle, so 00 07 becomes 07 00.
     */
    public static void reverse(byte[] arg) {
        int length = arg.length;
        int midIndex = length - 1;
        for (int i = 0; i < midIndex; i++, midIndex--) {
            byte temp = arg[midIndex];
            arg[midIndex] = arg[i];
            arg[i] = temp;
        }
    }
}
