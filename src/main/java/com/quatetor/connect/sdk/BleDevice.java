/*
 * Holds one BLE device: address, display name, signal strength, three distance attributes,
 * connection flags and the platform BluetoothDevice, and can be carried inside a Parcel.
 */
package com.quatetor.connect.sdk;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * BLE device object
 */
public class BleDevice implements Parcelable {
    /**
     * Volatile so a write on one thread is seen by readers on other threads without a lock.
     */
    public volatile boolean connected;
    public volatile boolean connecting;
    public final String address;
    public String name;
    public int rssi;
    /* Attributes of a device */
    public int swipeModeDistance;
    public int expressModeDistance;
    public int remoteModeDistance;
    private final BluetoothDevice device;

    /**
     * address and name are read from the BluetoothDevice once, here; a null name becomes "N/A", so
     * devices built by this constructor have a non-null name.
     */
    public BleDevice(final BluetoothDevice device, int rssi, int swipeModeDistance, int expressModeDistance, int remoteModeDistance) {
        this.device = device;
        this.swipeModeDistance = swipeModeDistance;
        this.expressModeDistance = expressModeDistance;
        this.remoteModeDistance = remoteModeDistance;
        this.rssi = rssi;

        address = device.getAddress();
        name = device.getName();
        if(name == null) {
            name = "N/A";
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. That order is two flag bytes,
     * address, name, rssi, the three distances, then the BluetoothDevice. Changing one side
     * without the other shifts every later field.
     */
    public BleDevice(Parcel in) {
        connected = in.readByte() != 0;
        connecting = in.readByte() != 0;
        address = in.readString();
        name = in.readString();
        rssi = in.readInt();
        swipeModeDistance = in.readInt();
        expressModeDistance = in.readInt();
        remoteModeDistance = in.readInt();
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
    }

    /**
     * Used by the Android framework to rebuild BleDevice objects and arrays from a Parcel.
     */
    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public String toString() {
        return "address: " + address + ", name: " + name + ", rssi: " + rssi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (connected ? 1 : 0));
        dest.writeByte((byte) (connecting ? 1 : 0));
        dest.writeString(address);
        dest.writeString(name);
        dest.writeInt(rssi);
        dest.writeInt(swipeModeDistance);
        dest.writeInt(expressModeDistance);
        dest.writeInt(remoteModeDistance);
        dest.writeParcelable(device, flags);
    }
}
