/*
 * Exercises the BleDeviceManager singleton against DoorReader devices. The scan test checks which
 * advertisers reach ScanDeviceListener and which distances they carry. The connect test records
 * listener events as text, so their order and any duplicates show. It then sends frames through
 * verify, checks what the reader received and the reply codes, and disconnects.
 */
package com.quatetor.connect.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Looper;

import app.ble.firmware.PacketCodec;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.DoorReader;

@RunWith(RobolectricTestRunner.class)
public class BleLinkTest {
    private Context context;
    private BleDeviceManager manager;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        manager = BleDeviceManager.getInstance(context);
    }

    @Test
    public void scanReportsReadersUnderTheServiceMaskWithTheirDistances() {
        Map<String, BleDevice> found = new HashMap<>();
        manager.startScan(new ScanDeviceListener() {
            @Override
            public void onDeviceFound(BleDevice device) {
                found.put(device.name, device);
            }

            @Override
            public void onScanFailed(int errorCode) {
                throw new AssertionError("scan failed: " + errorCode);
            }
        });
        // 0x3507 (13575) does not fit in one byte and comes back unchanged, so distances are not
        // cut to a byte.
        new DoorReader("AA:00:00:00:00:01", "front").withDistances(0x3507, 70, 900).comeIntoRange(context);
        // A reader that sets no distances is reported with 10, 50 and 1000, as asserted below.
        new DoorReader("AA:00:00:00:00:02", "back").comeIntoRange(context);
        // Readers advertising these two service UUIDs are not reported. Only front and back reach
        // the listener, which the size check confirms, with the found names as its failure
        // message.
        new DoorReader("AA:00:00:00:00:03", "controller")
                .advertising(UUID.fromString("b739b3da-743a-4cdc-b59e-1ab218a009ad")).comeIntoRange(context);
        new DoorReader("AA:00:00:00:00:04", "other")
                .advertising(UUID.fromString("0039b3da-743a-4cdc-b59e-1ab218a009ae")).comeIntoRange(context);

        assertEquals(found.keySet().toString(), 2, found.size());
        BleDevice front = found.get("front");
        assertEquals(0x3507, front.swipeModeDistance);
        assertEquals(70, front.expressModeDistance);
        assertEquals(900, front.remoteModeDistance);
        BleDevice back = found.get("back");
        assertEquals(10, back.swipeModeDistance);
        assertEquals(50, back.expressModeDistance);
        assertEquals(1000, back.remoteModeDistance);
    }

    @Test
    public void connectSetsUpTheLinkAndAnExchangeGetsTheReadersReply() {
        DoorReader reader = new DoorReader("AA:00:00:00:00:05", "door");
        BluetoothDevice bluetoothDevice = reader.comeIntoRange(context);
        BleDevice device = new BleDevice(bluetoothDevice, -60, 10, 50, 1000);
        StringBuilder events = new StringBuilder();
        manager.setBleDeviceListener(new BleDeviceListener() {
            public void onStart(BleDevice d, boolean ok, String info) { events.append("start:").append(ok).append(' '); }
            public void onConnected(BleDevice d) { events.append("connected "); }
            public void onDisconnected(BleDevice d, int status, String info) { events.append("disconnected "); }
            public void onFailure(BleDevice d, int code, String info) { events.append("failure:").append(code).append(' '); }
            public void onUpdate(BleDevice d, int code) { }
            public void onUpdateFailure(BleDevice d, int code) { }
        });

        manager.connectDevice(device, 5000);
        // Listener callbacks arrive through the main looper, so it is idled before the event text
        // is checked. Only start with true, then connected, may appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("start:true connected ", events.toString());

        byte[] heartbeat = PacketCodec.buildCommandFrame((byte) 0x05);
        // The reply carries error code 0 and no data, and the reader got the frame byte for byte
        // as its first frame.
        ResponseData reply = manager.verify(device, heartbeat);
        assertEquals(0, reply.getErrorCode());
        assertNull(reply.getData());
        assertArrayEquals(heartbeat, reader.frames().get(0));

        // a frame longer than one chunk arrives whole
        byte[] longFrame = new byte[600];
        longFrame[0] = (byte) 0xAA;
        longFrame[1] = (byte) 600;
        longFrame[2] = (byte) (600 >> 8);
        assertEquals(2, manager.verify(device, longFrame).getErrorCode());
        assertEquals(600, reader.frames().get(1).length);

        // The disconnected event is appended without idling the looper, so it arrives during
        // disconnectDevice.
        manager.disconnectDevice(device);
        assertEquals("start:true connected disconnected ", events.toString());
    }
}
