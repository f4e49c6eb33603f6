/*
 * Computes a bitwise CRC over every byte, most significant bit first, and returns it as two bytes.
 */
package app.ble.firmware;

/**
 * The frame check of the reader protocol: CRC-16/CCITT (polynomial 0x1021, initial 0xFFFF),
 * low byte first like the frame's length field.
 */
public class Crc16 {

    public static byte[] computeCrc(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                // Bits above 16 pile up but never feed back into the low 16 bits, which are all
                // the result uses.
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // An empty array returns the initial value unchanged, giving the bytes FF FF.
        return new byte[]{(byte) crc, (byte) (crc >> 8)};
    }
}
