/*
 * Answers an NFC reader through host card emulation with the default credential's encrypted card
 * data, then turns the reader's verdict into a callback. processCommandApdu answers the exact
 * select command with buildResponseApdu's payload, and a 00 DA result command with 90 00. A zero
 * result is reported only when onDeactivated sees the link drop, after a short vibration.
 * statusCode carries the outcome between these calls and returns to 0xFF after each link loss; the
 * static lastActivationTime blocks exchanges for one second after a success.
 */
package com.melteza.sdk;

import android.content.Context;
import android.nfc.cardemulation.HostApduService;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

final public class NFCService extends HostApduService {
    /**
     * Compared with Arrays.equals, so a command must match byte for byte and in length; a select
     * with any extra byte falls through.
     */
    private static final byte[] selectAidApdu = new byte[]{(byte) 0x00, (byte) 0xA4, (byte) 0x04, (byte) 0x00, (byte) 0x06, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xDC, (byte) 0x99, (byte) 0xFE, (byte) 0x00};
    private final byte[] successResponse = new byte[]{(byte) 0x90, (byte) 0x00};
    private final byte[] errorResponse = new byte[]{(byte) 0x00, (byte) 0x00};
    /**
     * Static, so the listener from setVerificationCallback is shared by every service instance;
     * while it is null, results are dropped.
     */
    private static NfcVerificationCallback verificationCallback;
    private CredentialVerification credentialVerification = null;
    /**
     * Static, so the one-second hold after a success also covers a recreated service in the same
     * process; it starts at 0, so the first command passes.
     */
    private static long lastActivationTime;
    private boolean pendingActivation = false;
    /**
     * 0xFF marks the idle state; onDeactivated resets to it and never reports it.
     */
    private byte statusCode = (byte) 0xFF;

    /**
     * Returns the first credential flagged default, or null when the list is empty or none is
     * flagged.
     */
    private Credential findDefaultCredential(List<Credential> credentialList) {
        if (credentialList.isEmpty())
            return null;

        for (int i = 0; i < credentialList.size(); i++) {
            if (credentialList.get(i).getIsDefault())
                return credentialList.get(i);
        }
        return null;
    }

    /**
     * The stored value sits under the card number followed by nfc. A non-empty value goes to
     * KeyStoreCrypto.decrypt with the card number. An empty one yields an empty key, which
     * buildResponseApdu rejects with ERROR_INVALID_KEY.
     */
    private String deriveNfcKey(String cardNumber) {
        String nfcKey = AppPrefs.getString(this, cardNumber + "nfc");

        if (!nfcKey.isEmpty())
            nfcKey = KeyStoreCrypto.decrypt(cardNumber, nfcKey);
        else {
            LogHelper.e("NfcKey is empty");
            nfcKey = "";
        }

        return nfcKey;
    }

    private void vibrate(long millis) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }

    public static void setVerificationCallback(NfcVerificationCallback callback) {
        NFCService.verificationCallback = callback;
    }


    // Builds the encrypted card payload of the default credential.
    private byte[] buildResponseApdu() {
        byte[] response = errorResponse;
        Credential defaultCredential = null;

        defaultCredential = findDefaultCredential(credentialVerification.getCredentialList());

        if (defaultCredential == null) {
            LogHelper.e("No default card");
            statusCode = ErrorCode.ERROR_NO_DEFAULT_CARD;
            return errorResponse;
        }

        String nfcKey = deriveNfcKey(defaultCredential.getCardNumber());

        if (nfcKey.isEmpty()) {
            statusCode = ErrorCode.ERROR_INVALID_KEY;
            return errorResponse;
        }

        // Wiegand cards use the bit-length format and Biometric cards are refused. Every other
        // type, null included, uses the fixed 8-byte format.
        if (defaultCredential.getCardType() != null && defaultCredential.getCardType().equals("Wiegand")) {
            response = buildPrivateIdApdu(defaultCredential.getCardNumber(), (byte) defaultCredential.getWiegandBits(), nfcKey, defaultCredential.getHexCardNumber());
        } else if (defaultCredential.getCardType() != null && defaultCredential.getCardType().equals("Biometric")) {
            // biometric cards are not sent over NFC
            statusCode = ErrorCode.ERROR_OTHER;
            return errorResponse;
        } else {
            response = buildJaldelorIdApdu(defaultCredential.getCardNumber(), nfcKey, defaultCredential.getHexCardNumber());
        }

        return response;
    }

    private byte[] buildPrivateIdApdu(String cardNumber, byte wiegandBit, String nfcKey, String hexNumber) {
        LogHelper.d("getPrivateID");

        byte[] relativeTimeStamp = new byte[0];
        byte[] wiegandLength = new byte[0];
        byte[] cardNumberBytes = null;
        byte[] bytes = null;

        relativeTimeStamp = ByteUtils.longToBytes(System.currentTimeMillis() / 1000, 4);

        // Rounds the bits up to whole bytes, with a floor of five. For example, 26 bits give
        // (26+7)/8 = 4, so one 00 pair is appended and the length becomes 5; 40 bits give exactly
        // 5.
        int cardNumberLength = (wiegandBit + 7) / 8;
        if (hexNumber == null)
            hexNumber = new BigInteger(cardNumber).toString(16);

        //if length of card number less than 5 bytes add zero padding in last
        if (cardNumberLength < 5) {
            for (int i = 0; i < 5 - cardNumberLength; i++) {
                hexNumber += "00";
            }
            cardNumberLength = 5;
        }

        wiegandLength = ByteUtils.intToBytes(cardNumberLength, 2);
        try {
            cardNumberBytes = ByteUtils.hexToBytes(hexNumber, cardNumberLength);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The leading 2-byte length counts itself and every field up to the card number, but not
        // the checksum: 2+1+4+1+1+2+n equals 7+4+n, so n = 5 gives 16.
        bytes = ByteUtils.concat(ByteUtils.intToBytes(7 + relativeTimeStamp.length + cardNumberLength, 2),
                new byte[]{0x01},
                relativeTimeStamp,
                new byte[]{(byte) MessageType.WIEGAND.ordinal()},
                new byte[]{wiegandBit},
                wiegandLength,
                cardNumberBytes
        );

        // The checksum covers the whole plain frame, length field included, and is appended before
        // AES encryption with the key string's bytes.
        byte[] checksum = Checksum.calculate(bytes);
        bytes = ByteUtils.concat(bytes, checksum);

        try {
            LogHelper.d("NFCData: " + ByteUtils.toHexString(bytes));
            return AesCipher.encrypt(bytes, nfcKey.getBytes());
        } catch (Exception e) {
            LogHelper.e(e.getMessage());
            e.printStackTrace();
        }

        statusCode = ErrorCode.ERROR_OTHER;
        return errorResponse;
    }

    private byte[] buildJaldelorIdApdu(String cardNumber, String nfcKey, String hexNumber) {
        LogHelper.d("getJaldelorID");

        byte[] relativeTimeStamp = new byte[0];
        byte[] cardNumberBytes = null;

        if (hexNumber == null || hexNumber.isEmpty()) {
            hexNumber = new BigInteger(cardNumber).toString(16);
        }
        // The card number always takes eight bytes here, so the length field below is 2 + 4 + 8 =
        // 14.
        cardNumberBytes = ByteUtils.hexToBytes(hexNumber, 8);

        relativeTimeStamp = ByteUtils.longToBytes(System.currentTimeMillis() / 1000, 4);

        byte[] bytes = ByteUtils.concat(ByteUtils.intToBytes(2 + relativeTimeStamp.length + cardNumberBytes.length, 2),
                relativeTimeStamp,
                cardNumberBytes
        );

        byte[] checksum = Checksum.calculate(bytes);
        bytes = ByteUtils.concat(bytes, checksum);

        try {
            return AesCipher.encrypt(bytes, nfcKey.getBytes());
        } catch (Exception e) {
            LogHelper.e(e.getMessage());
            e.printStackTrace();
        }
        statusCode = ErrorCode.ERROR_OTHER;
        return errorResponse;
    }

    @Override
    public void onCreate() {
        if (credentialVerification == null)
            credentialVerification = CredentialVerification.getInstance(this);
        super.onCreate();

    }

    @Override
    public void onDeactivated(int reason) {
        // Only link loss ends an exchange. Other reasons, such as deselection, leave statusCode
        // and pendingActivation for the next link loss.
        if (reason == DEACTIVATION_LINK_LOSS) {
            // Confirms a zero result from the reader: reports success, vibrates, and sets
            // lastActivationTime to start the one-second hold.
            if (pendingActivation) {
                pendingActivation = false;
                vibrate(100);
                statusCode = 0;
                lastActivationTime = System.currentTimeMillis();
                NfcVerificationCallback cb = NFCService.verificationCallback;
                if (cb != null)
                    cb.onNfcVerification(statusCode);
            } else {
                // Nonzero result bytes from the reader reach the callback; 110, which
                // processCommandApdu sets during the hold, is filtered with the local codes.
                LogHelper.d("onDeactivated errorCode: " + statusCode);
                // local error codes and the idle state are not reported
                if (ErrorCode.ERROR_INVALID_KEY != statusCode
                        && ErrorCode.ERROR_NO_DEFAULT_CARD != statusCode
                        && ErrorCode.ERROR_OTHER != statusCode
                        && 110 != statusCode
                        && (byte) 0xFF != statusCode) {
                    NfcVerificationCallback cb = NFCService.verificationCallback;
                    if (cb != null)
                        cb.onNfcVerification(statusCode);
                }
            }
            // Resetting after every link loss makes the next tap start idle, so a stale code is
            // never reported twice.
            statusCode = (byte) 0xFF;
        }

    }

    @Override
    public byte[] processCommandApdu(byte[] commandAPDU, Bundle extras) {

        /*
          Called for every command APDU sent by the reader. Returns 0x90 0x00 when a result
          command was accepted and 0x00 0x00 on errors.
         */
        LogHelper.d("get commandAPDU: " + ByteUtils.toHexString(commandAPDU));

        // With the nfcFunOn preference off, every command gets 00 00 and ERROR_OTHER, which
        // onDeactivated does not report.
        if (!AppPrefs.getBoolean(this, "nfcFunOn")) {
            statusCode = ErrorCode.ERROR_OTHER;
            return errorResponse;
        }

        // reader need time between last activation
        if ((System.currentTimeMillis() - lastActivationTime) >= 1000) {
            if (Arrays.equals(selectAidApdu, commandAPDU)) {
                return buildResponseApdu();
            }

            // result command from the reader
            if (commandAPDU.length > 5 && commandAPDU[0] == 0x00 && (byte) 0xDA == commandAPDU[1]) {
                byte result = commandAPDU[5];
                if (0x00 == result) {
                    pendingActivation = true;
                    statusCode = 0;//do not return result without deactivated event
                } else
                    statusCode = result;

                return successResponse;
            }
        } else statusCode = 110;

        return errorResponse;
    }
}
