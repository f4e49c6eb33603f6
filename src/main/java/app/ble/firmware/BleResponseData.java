/*
 * Parsed form of one reply frame, filled by BleTransceiver's notification handler: the framing
 * bytes, the command, the payload and a status derived from it.
 */
package app.ble.firmware;

import java.util.Arrays;

public class BleResponseData {

    public String deviceAddress;
    // 1 byte
    public byte head;
    // 1 byte
    public byte cmd;
    // 1 byte
    public byte responseCode;
    /**
     * Payload length, which is the frame's total length minus its 7 framing bytes.
     */
    public int dataLength;
    public byte[] data;
    // 2 byte
    public byte[] crc;
    // 1 byte
    public byte end;

    @Override
    public String toString() {
        return "BleResponseDataBean{" +
                "deviceAddress='" + deviceAddress + '\'' +
                ", head=" + head +
                ", cmd=" + cmd +
                ", responseCode=" + responseCode +
                ", dataLength=" + dataLength +
                ", data=" + Arrays.toString(data) +
                ", crc=" + Arrays.toString(crc) +
                ", end=" + end +
                '}';
    }
}
