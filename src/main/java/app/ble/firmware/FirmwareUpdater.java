/*
 * Uploads a firmware file to one BLE device in 224-byte packets, then writes one command frame to
 * finish, reporting to a BleDeviceListener. run checks the file, calls UpgradeHelper.removeDevice,
 * then sends each chunk through sendPacket. sendPacket frames the chunk with PacketCodec and waits
 * on the shared BleTransceiver for a reply naming the same package number. onUpdate follows each
 * accepted packet, and the first failing code ends the loop through onUpdateFailure. As a
 * Runnable, it does the whole transfer on whichever thread runs it.
 */
package app.ble.firmware;

import android.content.Context;

import com.quatetor.connect.sdk.BleDevice;
import com.quatetor.connect.sdk.BleDeviceListener;
import com.quatetor.connect.sdk.ErrorCode;
import com.quatetor.connect.sdk.LogHelper;
import com.quatetor.connect.sdk.ResponseData;
import com.quatetor.connect.sdk.UpgradeHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FirmwareUpdater implements Runnable {
    /**
     * Payload bytes per packet; the last packet carries the remainder, so a 500-byte file goes out
     * as 224, 224 and 52 bytes.
     */
    private static final int DATA_LENGTH = 224;
    public final BleTransceiver mGattSync;
    public final Context context;
    public final BleDevice device;
    public final BleDeviceListener listener;
    public final String filePath;

    public FirmwareUpdater(Context context, BleDevice device, BleTransceiver gattSync, BleDeviceListener listener, String filePath) {
        this.context = context;
        mGattSync = gattSync;
        this.device = device;
        this.listener = listener;
        this.filePath = filePath;
    }

    /**
     * Waits up to 1500 ms for the reply, whatever the manager's timeout. Returns 0 only when the
     * transport succeeds and the first two reply bytes decode to packageNumber. A different number
     * gives 0x03F3, and other transport codes pass through. Any exception, including a reply
     * shorter than two bytes, gives ERROR_EXCEPTION.
     */
    public final int sendPacket(String address, byte[] data, int packageCount, int packageNumber) {
        int errorCode;
        try {
            byte[] packet = PacketCodec.buildSecureFrameWithHeader(address, data, packageCount, packageNumber);
            ResponseData responseData = mGattSync.sendAndReceive(device, packet, 1500);
            errorCode = responseData.getErrorCode();
            if (responseData.getErrorCode() == 0) {
                byte[] resp = responseData.getData();
                int nextPackageNum = ByteUtil.bytesToInt(new byte[]{resp[0], resp[1]});
                if (packageNumber != nextPackageNum) {
                    LogHelper.e("response package number is not consistent with input");
                    errorCode = 0x03F3;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = ErrorCode.ERROR_EXCEPTION;
        }

        return errorCode;
    }

    @Override
    public void run() {
        long updateStartTime = System.currentTimeMillis();

        // failures leave this block and go on to the final timing log
        update:
        {
            File file;
            try {
                file = new File(filePath);
                // A missing path or a directory is reported as 205 before UpgradeHelper.removeDevice
                // runs.
                if (!file.exists() || !file.isFile()) {
                    listener.onUpdateFailure(device, ErrorCode.ERROR_FILE_NOT_EXIST);
                    break update;
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onUpdateFailure(device, ErrorCode.ERROR_EXCEPTION);
                break update;
            }

            // Packages are counted by rounding up: 500 bytes gives 500 / 224 = 2 with 52 left
            // over, so 3 packages; an empty file gives 0.
            long fileLength = file.length();
            long surplusData = fileLength % DATA_LENGTH;
            long packageTotalCount = fileLength / DATA_LENGTH;
            if (surplusData > 0) packageTotalCount += 1;

            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                byte[] payLoad = new byte[DATA_LENGTH];
                // start upgrading
                UpgradeHelper.removeDevice(context, device);

                int currentPackage = 1;
                int len;
                // Stays -1 when the file reads as empty, so no finish command and no listener
                // callback follow the loop.
                int result = -1;
                while ((len = is.read(payLoad)) > 0) {
                    // read may fill less than the buffer, so only the first len bytes are copied
                    // and the final short chunk is sent at its real size.
                    byte[] data = new byte[len];
                    System.arraycopy(payLoad,0, data, 0, len);
                    LogHelper.d(String.format("packageTotalCount: %d, currentPackage: %d, payLoad: %d, len: %d", packageTotalCount, currentPackage, DATA_LENGTH, len));
                    result = sendPacket(device.address, data, (int) packageTotalCount, currentPackage);
                    if(result == 0) {
                        // Dividing by total + 1 keeps in-loop progress below 100, leaving 100 for
                        // the finish command: with 3 packages the steps are 25, 50 and 75.
                        int progress = currentPackage * 100 / ((int) packageTotalCount + 1);
                        listener.onUpdate(device, progress);
                        currentPackage += 1;
                    }  else {
                        listener.onUpdateFailure(device, result);
                        break;
                    }
                }

                if (result == 0) {
                    long upgradeStartTime = System.currentTimeMillis();
                    // Runs only after every package is accepted, with a 60-second timeout;
                    // UpgradeHelper.addDevice is called only when this write fails.
                    int errorCode = mGattSync.writeData(device, PacketCodec.buildCommandFrame((byte) 0x21), 60000);
                    if (errorCode == 0) {
                        listener.onUpdate(device, 100);
                    } else {
                        listener.onUpdateFailure(device, errorCode);
                        UpgradeHelper.addDevice(context, device, mGattSync);
                    }
                    long upgradeDuration = System.currentTimeMillis() - upgradeStartTime;
                    LogHelper.d("Performing firmware upgrade takes: " + upgradeDuration + "ms");
                }
            } catch (Exception e) {
                listener.onUpdateFailure(device, ErrorCode.ERROR_EXCEPTION);
                LogHelper.e("Read file gets exception: " + e.getMessage());
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        long updateCostTime = System.currentTimeMillis() - updateStartTime;
        LogHelper.d("updateFirmware takes: " + updateCostTime + "ms");
    }
}
