/*
 * Serializable holder of one GATT service UUID, with a toString that prints it.
 */
package app.ble.firmware;

import java.io.Serializable;

/**
 * service info
 */
public class ServiceInfo implements Serializable {

    public String uuid;

    public ServiceInfo(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "ServiceInfo{" +
                "uuid='" + uuid + '\'' +
                '}';
    }
}
