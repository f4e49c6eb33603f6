/*
 * Serializable record of one GATT characteristic's UUID and whether it can be read, written,
 * notified or indicated. The constructor copies each support flag into its matching field, and
 * toString lists them all.
 */
package app.ble.firmware;

import java.io.Serializable;

/**
 * characteristic info
 */
public class CharacteristicInfo implements Serializable {

    public String uuid;
    public boolean readable;
    public boolean writable;
    public boolean notify;
    public boolean indicative;

    public CharacteristicInfo(String uuid, boolean supportRead, boolean supportWrite, boolean supportNotify, boolean supportIndicate) {
        this.uuid = uuid;
        this.readable = supportRead;
        this.writable = supportWrite;
        this.notify = supportNotify;
        this.indicative = supportIndicate;
    }

    @Override
    public String toString() {
        return "CharacteristicInfo{" +
                "uuid='" + uuid + '\'' +
                ", readable=" + readable +
                ", writable=" + writable +
                ", notify=" + notify +
                ", indicative=" + indicative +
                '}';
    }
}
