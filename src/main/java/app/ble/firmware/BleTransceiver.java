/*
 * Runs request and reply exchanges with a device over one fixed GATT characteristic. A write goes
 * out through GattClientImpl, then the caller blocks on latches until the write callback and a
 * reassembled notification frame have both arrived. The callbacks run on another thread and report
 * back only through the shared fields writeErrorCode, receiveErrorCode, responseData and the
 * latches; each exchange creates the latches before sending and nulls them afterwards. The
 * notification handler buffers chunks until a whole 0xAA…0x55 frame is present and parses it into
 * a BleResponseData. For encrypted commands it decrypts the payload with the per-address key kept
 * in PacketCodec.aesKeyMap. enableNotification registers notifyCallback, and replies reach
 * receiveLatch only through that callback.
 */
package app.ble.firmware;

import android.bluetooth.BluetoothGatt;

import com.quatetor.connect.sdk.BleCallback;
import com.quatetor.connect.sdk.BleDevice;
import com.quatetor.connect.sdk.BleDeviceManager;
import com.quatetor.connect.sdk.ErrorCode;
import com.quatetor.connect.sdk.LogHelper;
import com.quatetor.connect.sdk.ResponseData;

import java.security.Key;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;

public class BleTransceiver {

    /**
     * Lazily created singleton; it is volatile so the double-checked creation in getInstance
     * publishes a fully built object.
     */
    public static volatile BleTransceiver instance;

    /**
     * Serializes writeData, writeBatchData and sendAndReceive, so only one exchange owns the
     * latches and result fields at a time. Because it is reentrant, sendAndReceive can call
     * writeBatchData while already holding it.
     */
    public final Lock lock = new ReentrantLock();
    /**
     * Counted down by notifyCallback when a whole frame has been handled, an oversize frame is
     * rejected or a null chunk arrives. It is null outside an exchange, so those countdowns are
     * skipped then.
     */
    public CountDownLatch receiveLatch;
    public CountDownLatch writeLatch;
    public CountDownLatch mtuLatch;
    public CountDownLatch notifyLatch;
    /**
     * Each error code is preset to ERROR_TIMEOUT before its wait, so a latch that expires with no
     * callback leaves that value. Callbacks overwrite it with 0 or a failure code.
     */
    public int writeErrorCode;
    public int receiveErrorCode;
    public int mtuErrorCode;
    public int notifyErrorCode;
    /**
     * Payload of the last successful 0xB0 or decrypted reply; sendAndReceive clears it before each
     * exchange.
     */
    public byte[] responseData;

    public final GattClient gattClient;

    /**
     * Accumulates notification chunks until a whole frame is present; it is replaced with an empty
     * array after each frame or error.
     */
    public byte[] receiveBuffer = new byte[0];

    public BleTransceiver(GattClient gattClient) {
        this.gattClient = gattClient;
    }

    /**
     * Only the first call's gattClient is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static BleTransceiver getInstance(GattClient gattClient) {
        if (instance == null) {
            synchronized (BleDeviceManager.class) {
                if (instance == null) {
                    instance = new BleTransceiver(gattClient);
                }
            }
        }
        return instance;
    }

    // Writes the data in batches and returns the response payload
    public ResponseData sendAndReceive(BleDevice bleDevice, byte[] data, int timeout) {
        // Returns the payload with code 0 on success, or null data with the error code.
        // responseData is reset first, so a successful reply that sets no payload (such as 0x81)
        // yields null data with code 0.
        lock.lock();
        if (data == null) {
            lock.unlock();
            return new ResponseData(null, ErrorCode.ERROR_NULL_DATA);
        }

        responseData = null;
        int ret = writeBatchData(bleDevice, data, timeout);
        ResponseData response = ret != 0 ? new ResponseData(null, ret)
                : new ResponseData(responseData, 0);
        lock.unlock();

        return response;
    }

    /**
     * Single-write form of the exchange: sends data in one characteristic write with
     * writeCallback, then waits for the reply frame. It returns 0 or an error code and leaves any
     * payload in responseData.
     */
    public int writeData(BleDevice bleDevice, byte[] data, int timeout) {
        lock.lock();
        if (data == null) {
            lock.unlock();
            return ErrorCode.ERROR_NULL_DATA;
        }

        int ret = 0;
        try {
            // Both latches are created before the write, so a reply notification that arrives
            // before the write acknowledgement still finds receiveLatch.
            writeLatch = new CountDownLatch(1);
            writeErrorCode = ErrorCode.ERROR_TIMEOUT;
            receiveLatch = new CountDownLatch(1);
            receiveErrorCode = ErrorCode.ERROR_TIMEOUT;

            long timeStart = System.currentTimeMillis();
            LogHelper.d("writeData size: " + data.length +
                    ", data: " + ByteUtil.toHexString(data));

            ((GattClientImpl) gattClient).writeCharacteristic(bleDevice, "b639b3da-743a-4cdc-b59e-1ab218a009ad",
                    "fec26ec4-6d71-4442-9f81-55bc21d658d6", data, writeCallback);
            // The await result is ignored; a timeout shows up as writeErrorCode still holding
            // ERROR_TIMEOUT.
            writeLatch.await(timeout, TimeUnit.MILLISECONDS);

            // The reply wait gets whatever is left of the timeout, but never less than 1500 ms.
            // For example, 3000 ms with a 200 ms write leaves 2800 ms, while 1000 ms with a 300 ms
            // write is raised to 1500 ms.
            timeout -= (System.currentTimeMillis() - timeStart);
            if (timeout < 1500) {
                timeout = 1500;
            }
            ret = writeErrorCode;
            if (ret == 0) {
                receiveLatch.await(timeout, TimeUnit.MILLISECONDS);
                ret = receiveErrorCode;
                // A failed or timed-out reply may have left a partial frame buffered; clearing it
                // keeps the next exchange from appending to stale bytes.
                if (ret != 0) {
                    LogHelper.d("resetReceiveData");
                    resetReceiveBuffer();
                }
            } else {
                LogHelper.e("writeData failed, ret: " + ret);
            }
        } catch (Exception e) {
            ret = ErrorCode.ERROR_EXCEPTION;
            LogHelper.e("writeData gets exception: " + e.getMessage());
            e.printStackTrace();
        }
        // Nulling the latches makes callbacks that arrive after this call skip their countDown.
        writeLatch = null;
        receiveLatch = null;
        lock.unlock();
        return ret;
    }

    /**
     * Write a value to the remote device in batches
     *
     * @param data write value
     * @return operation status code
     */
    public int writeBatchData(BleDevice bleDevice, byte[] data, int timeout) {
        lock.lock();
        if (data == null) {
            lock.unlock();
            return ErrorCode.ERROR_NULL_DATA;
        }

        int ret = 0;
        try {
            writeLatch = new CountDownLatch(1);
            writeErrorCode = ErrorCode.ERROR_TIMEOUT;
            receiveLatch = new CountDownLatch(1);
            receiveErrorCode = ErrorCode.ERROR_TIMEOUT;

            long timeStart = System.currentTimeMillis();
            // The 244 passed to writeChunked equals the 247-byte MTU asked for in requestMtu minus
            // the 3-byte ATT header. The first batchWriteCallback result releases writeLatch.
            LogHelper.d("writeBatchData size: " + data.length);

            ((GattClientImpl) gattClient).writeChunked(bleDevice, "b639b3da-743a-4cdc-b59e-1ab218a009ad",
                    "fec26ec4-6d71-4442-9f81-55bc21d658d6", data, 244, 0L, batchWriteCallback);
            writeLatch.await(timeout, TimeUnit.MILLISECONDS);

            timeout -= (System.currentTimeMillis() - timeStart);
            if (timeout < 1500) {
                timeout = 1500;
            }

            ret = writeErrorCode;
            if (ret == 0) {
                receiveLatch.await(timeout, TimeUnit.MILLISECONDS);
                ret = receiveErrorCode;
                if (ret != 0) {
                    LogHelper.d("resetReceiveData");
                    resetReceiveBuffer();
                }
            } else {
                LogHelper.e("writeBatchData failed, ret: " + ret);
            }
        } catch (Exception e) {
            ret = ErrorCode.ERROR_EXCEPTION;
            LogHelper.e("writeBatchData gets exception: " + e.getMessage());
            e.printStackTrace();
        }
        writeLatch = null;
        receiveLatch = null;
        lock.unlock();
        return ret;
    }

    /**
     * Releases writeLatch with 0 on acknowledgement or with the failure code. The code is written
     * before countDown, so the waiting thread reads it after await returns.
     */
    public final WriteCallback writeCallback = new WriteCallback() {
        @Override
        public void onWriteResponse(byte[] data, BleDevice bleDevice) {
            writeErrorCode = 0;
            if (writeLatch != null)
                writeLatch.countDown();
        }

        @Override
        public void onFailure(int code, String msg, BleDevice device) {
            LogHelper.d("device: " + device.name + " onFailure, failCode: " + code +
                    ", info: " + msg);
            writeErrorCode = code;
            if (writeLatch != null)
                writeLatch.countDown();
        }
    };

    /**
     * Same handshake as writeCallback, but for writeChunked; either outcome releases writeLatch,
     * so the first result decides the write stage.
     */
    public final BatchWriteCallback batchWriteCallback = new BatchWriteCallback() {

        @Override
        public void onBatchWriteResponse(byte[] data, BleDevice bleDevice) {
            writeErrorCode = 0;
            if (writeLatch != null)
                writeLatch.countDown();
        }

        @Override
        public void onFailure(int code, String msg, BleDevice device) {
            LogHelper.d("device: " + device.name + " onFailure, failCode: " + code +
                    ", info: " + msg);
            writeErrorCode = code;
            if (writeLatch != null)
                writeLatch.countDown();
        }
    };

    /**
     * Register data change listener, such as characteristic change
     */
    public final NotifyCallback notifyCallback = new NotifyCallback() {

        // Ends enableNotification's wait with code 0.
        @Override
        public void onNotifySuccess(String notifyUUID, BleDevice bleDevice) {
            LogHelper.d("onNotifySuccess");
            notifyErrorCode = 0;
            if (notifyLatch != null)
                notifyLatch.countDown();
        }

        @Override
        public void onDataReceived(byte[] data, BleDevice bleDevice) {
            // A null chunk releases receiveLatch at once, then falls through to the end of the
            // method, which sets ERROR_INVALID_DATA.
            if (data == null) {
                LogHelper.e("receiveData is null");
                if (receiveLatch != null) {
                    receiveLatch.countDown();
                }
            } else {
                LogHelper.d("receiveData: " + ByteUtil.toHexString(data));

                // Chunks are appended, so a frame split over several notifications is reassembled;
                // the buffer persists across calls until it is reset.
                receiveBuffer = ByteUtil.concat(receiveBuffer, data);
                // a frame starts with 0xAA and has at least 7 bytes
                if (data.length > 0 && receiveBuffer[0] == (byte) 0xAA && 7 <= receiveBuffer.length) {

                    // Bytes 1 and 2 are the little-endian total frame length, counting header,
                    // command, CRC and end byte. For example, 0x0C 0x00 gives 12, and with 12
                    // bytes buffered remain is 0.
                    int totalLen = ByteUtil.bytesToInt(new byte[]{receiveBuffer[1], receiveBuffer[2]});
                    int remain = totalLen - receiveBuffer.length;
                    LogHelper.d("receiveData totalLength = " + totalLen +
                            ", remain: " + remain);
                    // Exactly the declared length means a whole frame. More bytes are rejected
                    // below, and fewer bytes return early to wait for the next chunk.
                    if (receiveBuffer.length == totalLen) {

                        // a frame ends with 0x55
                        if (receiveBuffer[receiveBuffer.length - 1] == 0x55) {

                            String address = bleDevice.address;
                            BleResponseData responseBean = null;
                            if (receiveBuffer.length != 0) {
                                responseBean = new BleResponseData();
                                responseBean.deviceAddress = address;
                                // get head
                                responseBean.head = receiveBuffer[0];
                                if (responseBean.head == (byte) 0xAA) {
                                    // get command
                                    responseBean.cmd = receiveBuffer[3];
                                    // get dataLength
                                    int totalLength = Integer.valueOf(ByteUtil.toHexString(
                                            new byte[]{receiveBuffer[2], receiveBuffer[1]}), 16);
                                    // The seven framing bytes are the header, two length bytes,
                                    // the command, two CRC bytes and the end byte. For example, a
                                    // total of 8 gives one data byte at offset 4, CRC at offsets 5
                                    // and 6 and the end byte at 7.
                                    int dataLength = totalLength - 7;
                                    responseBean.dataLength = dataLength;
                                    // get response code
                                    responseBean.data = new byte[dataLength];
                                    System.arraycopy(receiveBuffer, 4, responseBean.data, 0, dataLength);
                                    // A single data byte is the device's status. Longer payloads
                                    // count as success (0), and an empty payload counts as failure
                                    // (1).
                                    if (dataLength == 1) {
                                        responseBean.responseCode = responseBean.data[0];
                                    } else if (dataLength > 1) {
                                        responseBean.responseCode = 0;
                                    } else {
                                        responseBean.responseCode = 1;
                                    }
                                    // get crc
                                    responseBean.crc = new byte[2];
                                    System.arraycopy(receiveBuffer, totalLength - 3, responseBean.crc, 0, 2);
                                    responseBean.end = receiveBuffer[totalLength - 1];
                                } else {
                                    responseBean = null;
                                }
                            }
                            LogHelper.d("receiveData cmd: " + ByteUtil.toHexString(
                                    new byte[]{responseBean.cmd}) + ", responseCode: " + responseBean.responseCode);

                            // The command byte selects how the payload becomes receiveErrorCode
                            // and responseData. Commands not listed leave receiveErrorCode at its
                            // preset ERROR_TIMEOUT, although receiveLatch is still released below.
                            switch (responseBean.cmd) {

                                // 0x81 and 0x82 replies carry only a status.
                                case (byte) 0x81:
                                case (byte) 0x82:
                                    receiveErrorCode = responseBean.responseCode;
                                    break;

                                // 0xB0 returns its plain payload as responseData on success.
                                case (byte) 0xB0:
                                    receiveErrorCode = responseBean.responseCode;
                                    if (receiveErrorCode == 0) {
                                        responseData = new byte[responseBean.data.length];
                                        System.arraycopy(responseBean.data, 0, responseData, 0, responseData.length);
                                    }
                                    break;

                                // 0x83 is a key exchange. On success the payload after its first
                                // byte is decrypted, and the first 32 bytes become the AES key
                                // stored for this device address, which PacketCodec.getKey later
                                // returns.
                                case (byte) 0x83:
                                    receiveErrorCode = responseBean.responseCode;
                                    if (receiveErrorCode == 0) {
                                        // the first data byte is skipped, the rest is the encrypted key
                                        byte[] encryptedKey = new byte[responseBean.data.length - 1];
                                        System.arraycopy(responseBean.data, 1, encryptedKey, 0, responseBean.data.length - 1);

                                        byte[] rawData = null;
                                        try {
                                            Cipher cipher = Cipher.getInstance("RSA/None/NoPadding");
                                            cipher.init(Cipher.DECRYPT_MODE, (Key) null);
                                            rawData = cipher.doFinal(encryptedKey);
                                        } catch (Exception err) {
                                            // a failed decryption is reported below
                                            LogHelper.e("exchangeKey decryptData: " + err.getMessage());
                                        }
                                        if (rawData != null) {
                                            byte[] aesKey = new byte[32];
                                            System.arraycopy(rawData, 0, aesKey, 0, aesKey.length);
                                            PacketCodec.aesKeyMap.put(address, aesKey);
                                            LogHelper.d("aesKeyMap size: " + PacketCodec.aesKeyMap.size());
                                            LogHelper.d("exchangeKey successfully");
                                        } else {
                                            receiveErrorCode = ErrorCode.ERROR_INVALID_DATA;
                                            LogHelper.e("exchangeKey decryptData failed");
                                        }
                                    }
                                    break;

                                // These commands carry an AES-encrypted payload. Decrypted with
                                // this address's key, it starts with a two-byte little-endian
                                // length n, followed by n bytes whose first is the device status
                                // and the rest the result. For example, 03 00 00 11 22 gives
                                // status 0 and responseData 11 22.
                                case (byte) 0x85:
                                case (byte) 0xA4:
                                case (byte) 0x90:
                                case (byte) 0x91:
                                case (byte) 0xA0:
                                case (byte) 0xA1:
                                case (byte) 0xA2:
                                    receiveErrorCode = responseBean.responseCode;
                                    if (receiveErrorCode == 0) {
                                        try {
                                            byte[] payload = responseBean.data;
                                            byte[] decryptData = null;
                                            byte[] key = PacketCodec.getKey(address);
                                            // If no key is stored, or n exceeds the decrypted
                                            // bytes (the arraycopy throws and is swallowed),
                                            // decryptData stays null and the reply becomes
                                            // ERROR_INVALID_DATA.
                                            if (key != null) {
                                                payload = AesCipher.process(payload, key, Cipher.DECRYPT_MODE);
                                                int dataLen = ByteUtil.bytesToInt(new byte[]{payload[0], payload[1]});
                                                byte[] newData = new byte[dataLen];
                                                try {
                                                    System.arraycopy(payload, 2, newData, 0, newData.length);
                                                    decryptData = newData;
                                                } catch (Exception ignored) { }
                                            }
                                            if (decryptData != null) {
                                                receiveErrorCode = decryptData[0];
                                                LogHelper.d("errorCode: " + receiveErrorCode);
                                                // A success carrying only the status byte leaves
                                                // responseData null.
                                                if (receiveErrorCode == 0 && decryptData.length > 1) {
                                                    responseData = new byte[decryptData.length - 1];
                                                    System.arraycopy(decryptData, 1, responseData, 0, responseData.length);
                                                }
                                            } else {
                                                receiveErrorCode = ErrorCode.ERROR_INVALID_DATA;
                                                LogHelper.e("decryptData is null");
                                            }
                                        } catch (Exception e) {
                                            // Any other failure while decrypting, including a
                                            // decrypted payload shorter than two bytes, becomes
                                            // ERROR_EXCEPTION.
                                            receiveErrorCode = ErrorCode.ERROR_EXCEPTION;
                                            LogHelper.e("decryptResponse gets exception " + e.getMessage());
                                            e.printStackTrace();
                                        }
                                    }
                                    break;
                            }
                        }
                        // Every whole frame, parsed or not, clears the buffer and releases the
                        // waiting exchange.
                        resetReceiveBuffer();
                        if (receiveLatch != null) {
                            receiveLatch.countDown();
                        }
                        return;
                    } else if (receiveBuffer.length > totalLen) {
                        LogHelper.d("receiveData exceed totalLength, len: " + receiveBuffer.length);
                        resetReceiveBuffer();
                        receiveErrorCode = ErrorCode.ERROR_INVALID_DATA;
                        if (receiveLatch != null)
                            receiveLatch.countDown();
                        return;
                    }
                    // wait for the rest of the frame
                    return;
                } else {
                    // Reached when the buffer does not start with 0xAA or holds fewer than 7
                    // bytes. The bytes are discarded and receiveErrorCode becomes
                    // ERROR_INVALID_DATA below, but receiveLatch is not released here.
                    LogHelper.e("receiveData invalid data");
                    resetReceiveBuffer();
                }
            }
            receiveErrorCode = ErrorCode.ERROR_INVALID_DATA;
        }

        // Reports a failure to enable notifications back to enableNotification.
        @Override
        public void onFailure(int code, String msg, BleDevice device) {
            LogHelper.d("device: " + device.name + " onFailure, failCode: " + code +
                    ", info: " + msg);
            notifyErrorCode = code;
            if (notifyLatch != null)
                notifyLatch.countDown();
        }
    };

    /**
     * Releases requestMtu's wait with 0 on an MTU change, or with the failure code.
     */
    public final MtuCallback mtuCallback = new MtuCallback() {

        @Override
        public void onMtuChanged(int mtu, BleDevice device) {
            LogHelper.d("device: " + device.name + ", onMtuChanged mtu: " + mtu);
            mtuErrorCode = 0;
            if (mtuLatch != null)
                mtuLatch.countDown();
        }

        @Override
        public void onFailure(int code, String msg, BleDevice device) {
            LogHelper.d("device: " + device.name + " onFailure, failCode: " + code +
                    ", info: " + msg);
            mtuErrorCode = code;
            if (mtuLatch != null)
                mtuLatch.countDown();
        }
    };

    /**
     * Replaces rather than clears the array, so the next chunk starts a fresh frame.
     */
    public final void resetReceiveBuffer() {
        receiveBuffer = new byte[0];
    }

    /**
     * Asks for a 247-byte MTU, waiting 100 ms per try for up to three tries while the result is
     * still ERROR_TIMEOUT. Either 0 or a definite failure code ends the loop at once; the last
     * code is returned.
     */
    public synchronized int requestMtu(BleDevice bleDevice) {
        int retryCount = 0;
        do {
            mtuLatch = new CountDownLatch(1);
            mtuErrorCode = ErrorCode.ERROR_TIMEOUT;
            try {
                GattClientImpl client = (GattClientImpl) gattClient;
                client.setCallback(mtuCallback, MtuCallback.class);
                // When prepareDevice returns false, nothing is requested here and the try just
                // waits out its 100 ms.
                if (client.prepareDevice(bleDevice, mtuCallback)) {
                    client.callbacks.put(bleDevice.address, mtuCallback);
                    BluetoothGatt gatt = client.gatts.get(bleDevice.address);
                    // A missing connection or a refused request is reported through onFailure on
                    // this thread. That releases mtuLatch before the await, so the loop ends
                    // without waiting.
                    if (gatt == null || !gatt.requestMtu(247)) {
                        mtuCallback.onFailure(BleCallback.FAIL_OTHER, "fail to read rssi because of unknown reason", bleDevice);
                    }
                }
                mtuLatch.await(100L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                LogHelper.e("requestMTU gets exception: " + e.getMessage());
                mtuErrorCode = ErrorCode.ERROR_EXCEPTION;
                e.printStackTrace();
            }
            if (mtuErrorCode != ErrorCode.ERROR_TIMEOUT) {
                break;
            }
            LogHelper.e("requestMTU failed, retry: " + (++retryCount));
        } while (retryCount < 3);
        mtuLatch = null;
        return mtuErrorCode;
    }

    /**
     * Registers notifyCallback on the same characteristic used for writes, with the same
     * three-try, 100 ms-per-try pattern as requestMtu. From then on notifyCallback also receives
     * every reply frame.
     */
    public synchronized int enableNotification(BleDevice bleDevice) {
        int retryCount = 0;
        do {
            notifyLatch = new CountDownLatch(1);
            try {
                notifyErrorCode = ErrorCode.ERROR_TIMEOUT;
                ((GattClientImpl) gattClient).setNotification(bleDevice, "b639b3da-743a-4cdc-b59e-1ab218a009ad",
                        "fec26ec4-6d71-4442-9f81-55bc21d658d6", notifyCallback);
                notifyLatch.await(100L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                LogHelper.e("setNotification gets exception: " + e.getMessage());
                notifyErrorCode = ErrorCode.ERROR_EXCEPTION;
                e.printStackTrace();
            }
            if (notifyErrorCode != ErrorCode.ERROR_TIMEOUT) {
                break;
            }
            LogHelper.e("setNotification failed, retry: " + (++retryCount));
        } while (retryCount < 3);
        notifyLatch = null;
        return notifyErrorCode;
    }
}
