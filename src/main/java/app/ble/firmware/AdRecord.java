/*
 * A plain value holder whose fields are final and set only in the constructor; the data array is
 * stored as given, not copied.
 */
package app.ble.firmware;

/**
 * One advertising field: its length byte (type byte included), its type and its value.
 */
public class AdRecord {
    public final byte length;
    public final int type;
    public final byte[] data;

    public AdRecord(byte length, int type, byte[] data) {
        this.length = length;
        this.type = type;
        this.data = data;
    }
}
