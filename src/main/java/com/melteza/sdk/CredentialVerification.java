/*
 * Keeps a device's activated access credentials and turns them into encrypted QR codes, BLE
 * verification requests and server calls. One process-wide instance, made by getInstance, holds a
 * local database handle, a BLE manager and a cached credential list. Creating it also requests a
 * push token, which is then sent with device details to the server, and downloads refresh
 * intervals and mode flags into static fields. Each database call runs on its own new thread while
 * the caller waits up to one second on a shared latch under a lock. The QR and BLE methods read
 * only the cached list, so getCredentialList must run first for them to see any card.
 */
package com.melteza.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.quatetor.connect.sdk.ScanDeviceListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CredentialVerification {
    /**
     * Only logs the result of updateDeviceToken; a non-zero error code is neither retried nor
     * passed on.
     */
    static final UpdateDeviceTokenCallback updateDeviceTokenCallback = errorCode -> {
        LogHelper.d("updateDeviceToken: " + errorCode);
        if (errorCode == 0) {
            LogHelper.d("updateDeviceToken");
        }
    };
    /**
     * Runs once the push token request settles. It reads the Android ID and forwards the token to
     * updateDeviceToken even when errorCode is non-zero, in which case the token is the empty
     * string. It relies on instance already being set, which getInstance does before it requests
     * the token.
     */
    static final FCMTokenCallback fcmTokenCallback = (errorCode, deviceToken) -> {
        LogHelper.d("fcmTokenCallback errorCode: " + errorCode);
        CredentialVerification.androidId = Settings.Secure.getString(CredentialVerification.instance.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        CredentialVerification.updateDeviceToken(CredentialVerification.androidId, deviceToken, updateDeviceTokenCallback);
    };
    /**
     * Set once inside getInstance's synchronized block and never cleared.
     */
    private static volatile CredentialVerification instance;
    private static AppDatabase db;
    private static BleVerificationManager bleVerification;
    /**
     * Defaults used until getParameter's response replaces them, so QR codes built before that
     * carry these values. qrRefreshInterval goes with ID, Wiegand and enrolment codes;
     * bioCodeRefreshInterval goes with biometric verification codes, whose template parts rotate
     * from one code to the next.
     */
    private static int qrRefreshInterval = 1000;
    private static int bioCodeRefreshInterval = 150;
    /**
     * Kept as the strings the server sends. getDefaultParameters treats any value other than "0",
     * including null, as enabled.
     */
    private static String enableCardMode = "1";
    private static String enableAutoDetection = "1";
    private static String androidId;
    /**
     * Always the application context, because getInstance passes context.getApplicationContext().
     */
    private final Context context;
    /**
     * Serializes the blocking database helpers, which all share the latch, dbErrorCode and
     * credentialList fields below.
     */
    private final Lock lock = new ReentrantLock();
    private final String JALDELOR_SDK_VERSION = "Jaldelor ID SDK V3.0.0\t20240817";
    private final byte header1 = (byte) 0xAA;
    private final byte header2 = (byte) 0xBA;
    /**
     * Maps a card number to the random package id used for every biometric sub-package of that
     * card, for as long as this instance lives.
     */
    private final HashMap<String, Integer> uniquePackageIds = new HashMap<>();
    /**
     * One callback shared by the blocking database helpers: each reply stores its result and
     * releases the current latch, if one is set.
     */
    private final CredentialCallback dbCallback;
    /**
     * Created just before each database task and set back to null after the wait, so replies that
     * arrive while it is null do nothing.
     */
    private CountDownLatch latch;
    /**
     * Replaced only when a DbTask answers onCredentials on dbCallback, and empty until then.
     * encodeQRCode, decodeQRCode and verify all read this cached list.
     */
    private ArrayList<Credential> credentialList = new ArrayList<>();
    /**
     * Preset to 1 before each task, so a task that does not answer within the wait makes the
     * helper return false.
     */
    private int dbErrorCode;
    /**
     * Passed to BleVerificationManager.startVerification. setVerificationTimeout changes it, and
     * the new value applies only to verifications started afterwards.
     */
    private int verificationTimeout = 3000;
    /**
     * Index of the next sub-package getSubPackageData will emit, cycling from 0 to pkgNumber-1. It
     * is a single counter for the instance, not one per card.
     */
    private int subPackageID = 0;
    CredentialActivationCallback credentialActivationCallback = null;

    /**
     * Private, so instances come only from getInstance. It builds the shared dbCallback, whose
     * three replies each release the pending latch.
     */
    private CredentialVerification(Context context) {
        this.dbCallback = new CredentialCallback() {
            @Override
            public void onStatus(int errorCode) {
                // Only onStatus sets dbErrorCode; a task that answers with onCredentials or
                // onTemplate leaves the preset 1 in place, so a status-returning helper would
                // report false.
                dbErrorCode = errorCode;
                if (latch != null) {
                    latch.countDown();
                }
            }

            @Override
            public void onCredentials(ArrayList<Credential> credentials) {
                // Keeps the list object the task passes in, so later reads of credentialList see
                // that object and not a copy made here.
                credentialList = credentials;
                if (latch != null) {
                    latch.countDown();
                }
            }

            @Override
            public void onTemplate(BioTemplate bioTemplate) {
                // The template itself is dropped here; getBioTemplate passes its own callback to
                // capture it.
                if (latch != null) {
                    latch.countDown();
                }
            }
        };
        this.context = context;
    }

    /**
     * Decides whether the current time falls inside a card's validity window. A null or empty
     * validTill means there is no end and returns true without reading validFrom. Otherwise both
     * bounds are inclusive, so a card is valid at exactly its validFrom or validTill second. A
     * parse failure returns false, which callers report as expired.
     */
    private boolean checkCardValidity(Credential item) {
        // Formatting the current time and parsing it back drops milliseconds, so the current time
        // is compared at whole-second precision, the same as the stored bounds.
        String currentDate = getCurrentDateTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (item.getValidTill() == null || item.getValidTill().isEmpty()) {
            return true;
        }
        try {
            Date fromDate = sdf.parse(item.getValidFrom());
            Date tillDate = sdf.parse(item.getValidTill());
            Date today = sdf.parse(currentDate);

            long fromTime = (fromDate != null) ? fromDate.getTime() : 0;
            long tillTime = (tillDate != null) ? tillDate.getTime() : 0;
            long todayTime = (today != null) ? today.getTime() : -1;

            return todayTime >= fromTime && todayTime <= tillTime;
        } catch (java.text.ParseException e) {
            LogHelper.e("checkCardValidity-Exception: " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds a string of the form "Android 13:TIRAMISU-<manufacturer> <model>". updateDeviceToken
     * splits it at "-" into the OS part and the device part. API levels the switch does not list
     * leave version empty, which gives ":codename-<manufacturer> <model>".
     */
    private static String deviceInfo() {
        StringBuilder phoneInfo = new StringBuilder();
        String model = android.os.Build.MODEL;
        String brand = android.os.Build.MANUFACTURER;
        String version = "";
        Field[] fields = android.os.Build.VERSION_CODES.class.getFields();
        String codeName = fields[android.os.Build.VERSION.SDK_INT].getName();
        switch (android.os.Build.VERSION.SDK_INT) {
            case 30:
                version = "Android 11";
                break;
            case android.os.Build.VERSION_CODES.S:
            case android.os.Build.VERSION_CODES.S_V2:
                version = "Android 12";
                break;
            case android.os.Build.VERSION_CODES.TIRAMISU:
                version = "Android 13";
                break;
            case android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE:
                version = "Android 14";
                break;
            case 29:
                version = "Android 10";
                break;
            case 28:
                version = "Android 9";
                break;
            case 27:
                version = "Android 8.1";
                break;
            case 26:
                version = "Android 8.0";
                break;
            case 25:
                version = "Android 7.1";
                break;
            case 24:
                version = "Android 7.0";
                break;
        }
        phoneInfo.append(version).append(":").append(codeName).append("-").append(brand).append(" ").append(model);
        return phoneInfo.toString();
    }

    private String generateBioCode(String cardNumber, byte bioDataLen, byte bioType, String aesKey, String iv) {
        String encodedQR = "";
        byte[] timestamp = ByteUtils.longToBytes(System.currentTimeMillis() / 1000, 4);
        int len = (bioDataLen + 7) / 8;
        byte[] bioCodeLen = ByteUtils.intToBytes(len, 2);

        byte[] data = ByteUtils.hexToBytes(cardNumber, len);
        byte[] srcBytes = new byte[256];
        byte[] bioCodeData = ByteUtils.concat(
                ByteUtils.intToBytes(len + timestamp.length + srcBytes.length + 11, 2),
                new byte[]{3},
                timestamp,
                new byte[]{MessageType.WIEGAND.getCode()},
                new byte[]{bioDataLen},
                bioCodeLen,
                data,
                new byte[]{MessageType.VERIFY_BIO.getCode(), bioType, 0, 1},
                srcBytes

        );
        byte[] srcData = ByteUtils.concat(
                bioCodeData,
                Checksum.calculate(bioCodeData)
        );
        try {
            LogHelper.d("bioCode srcData: " + ByteUtils.toHex(srcData));
            byte[] encrypted = AesCipher.encryptCbc(srcData, aesKey.getBytes(), iv.getBytes());
            encodedQR = Base64.encodeToString(encrypted, Base64.DEFAULT);
            LogHelper.d("bioCode encodedQR: " + encodedQR);
        } catch (Exception e) {
            LogHelper.e("generateBioCode-Exception : " + e.getMessage());
            e.printStackTrace();
        }
        return encodedQR;
    }

    /**
     * Builds the QR payload for cards that are neither Wiegand nor Biometric. When no hex form is
     * stored, the decimal card number is converted to hex, so "1000" becomes "3e8", and then
     * packed into 8 bytes. The frame is a 2-byte length, a 4-byte Unix time in seconds and the
     * card bytes, followed by a checksum; it is encrypted with the QR key and Base64-encoded. If
     * encryption fails, the QRCode carries ERROR_OTHER and an empty string.
     */
    private QRCode getJaldelorIDQR(String cardNumber, String key, String hexCardNumber) {
        LogHelper.d("getJaldelorIDQR");
        String encodedQR = "";
        int error = 0;
        // Both null and empty hex strings fall back to the decimal card number, which must then be
        // a valid decimal for BigInteger.
        if (hexCardNumber == null || hexCardNumber.isEmpty()) {
            BigInteger cardNumberValue = new BigInteger(cardNumber);
            hexCardNumber = cardNumberValue.toString(16);
        }
        byte[] cardNumberBytes = ByteUtils.hexToBytes(hexCardNumber, 8);
        byte[] timestamp = ByteUtils.longToBytes(System.currentTimeMillis() / 1000, 4);
        // The length counts itself: 2 + 4 + 8 = 14 bytes, which is the size of data before the
        // checksum.
        byte[] codeLen = ByteUtils.intToBytes(timestamp.length + cardNumberBytes.length + 2, 2);

        byte[] data = ByteUtils.concat(
                codeLen,
                timestamp,
                cardNumberBytes
        );
        byte[] srcData = ByteUtils.concat(
                data,
                Checksum.calculate(data)
        );

        try {
            byte[] encryptedQRCode = AesCipher.encrypt(srcData, key.getBytes());
            encodedQR = Base64.encodeToString(encryptedQRCode, Base64.DEFAULT);
        } catch (Exception e) {
            LogHelper.e(e.getMessage());
            e.printStackTrace();
            error = ErrorCode.ERROR_OTHER;
        }
        return new QRCode(error, encodedQR, qrRefreshInterval, "Verification");
    }

    /**
     * Builds the QR payload for a Biometric card; here cardNumber is the stored hex card number.
     * It looks up a saved template for cn and bioType. With none, it emits an enrolment frame;
     * with one, it emits a verification frame holding one of three parts of the template, moving
     * to the next part on each call. The frame is encrypted with the QR key and Base64-encoded,
     * and the returned interval tells the caller when to ask again.
     */
    private QRCode getBioQR(String cardNumber, byte bioDataLen, byte bioType, String key, String iv, String cn) {
        LogHelper.d("getBioQR");
        String encodedQR = "";
        String cardSituation = "Enrolment";
        byte[] srcData = null;
        int qrInterval = qrRefreshInterval;
        byte[] timestamp = ByteUtils.longToBytes(System.currentTimeMillis() / 1000, 4);
        // Whole bytes needed for bioDataLen bits, rounded up: 26 bits give (26 + 7) / 8 = 4 bytes,
        // and 34 bits give 5.
        int len = (bioDataLen + 7) / 8;
        byte[] bioCodeLen = ByteUtils.intToBytes(len, 2);
        byte[] data = ByteUtils.hexToBytes(cardNumber, len);
        // Blocks for up to one second on the database. A template that is not found, or not
        // returned in time, leaves bioTemplate null, which selects enrolment.
        BioTemplate bioTemplate = getInstance(context).getBioTemplate(cn, bioType);

        if (bioTemplate == null) {
            LogHelper.d("Enrolment");
            qrInterval = qrRefreshInterval;
            // Enrolment frame: a 2-byte length, format byte 2, timestamp, Wiegand code, bit count,
            // a 2-byte card length, the card bytes, then four trailing bytes starting with the
            // ENROLL_BIO code and bioType. The length counts the whole frame before the checksum:
            // with 4 card bytes it is 4 + 4 + 11 = 19, that is 11 header bytes, 4 card bytes and 4
            // trailing bytes.
            srcData = ByteUtils.concat(
                    ByteUtils.intToBytes(len + timestamp.length + 11, 2),
                    new byte[]{2},
                    timestamp,
                    new byte[]{MessageType.WIEGAND.getCode()},
                    new byte[]{bioDataLen},
                    bioCodeLen,
                    data,
                    new byte[]{MessageType.ENROLL_BIO.getCode(), bioType, 0, 0}
            );
        } else {
            LogHelper.d("Verification");
            if (bioTemplate.cardNumber != null) {
                cardSituation = "Verification";
                // Verification codes use the biometric interval, since each code carries only one
                // of the template's three parts.
                qrInterval = bioCodeRefreshInterval;
                int bioFeatureLen = bioTemplate.featureLength;
                // Templates are stored Base64-encoded; decoding gives the raw feature bytes that
                // go into the frame.
                byte[] bioFeature = Base64.decode(bioTemplate.feature, Base64.DEFAULT);
                LogHelper.d("bioFeature: " + ByteUtils.toHex(bioFeature));
                // Reusing one id for every part of this card means all three parts of a template
                // carry the same id.
                int id = getUniquePackageID(cardNumber);
                byte[] dataType = getDataTypeData(cardNumber, bioDataLen, bioType, bioFeature, bioFeatureLen);
                // Splits the VERIFY_BIO record into 3 parts and returns only the part whose turn
                // it is, advancing the shared subPackageID.
                byte[] subPackage = getSubPackageData(dataType, dataType.length, id, 3);
                byte[] subPackageLen = ByteUtils.intToBytes(subPackage.length, 2);
                // Verification frame: the same 11-byte header and card bytes, then the PACKAGE
                // code, a zero byte, a 2-byte part length and the part itself. The length counts
                // all of it: with 4 card bytes and a 40-byte part it is 4 + 4 + 40 + 11 = 59, that
                // is 11 + 4 + 2 + 2 + 40.
                srcData = ByteUtils.concat(
                        ByteUtils.intToBytes(len + timestamp.length + subPackage.length + 11, 2),
                        new byte[]{2},
                        timestamp,
                        new byte[]{MessageType.WIEGAND.getCode()},
                        new byte[]{bioDataLen},
                        bioCodeLen,
                        data,
                        new byte[]{MessageType.PACKAGE.getCode(), 0},
                        subPackageLen,
                        subPackage
                );
            } else {
                cardSituation = "";
            }
        }
        // The checksum covers the whole frame, including the length field, and is appended after
        // it.
        srcData = ByteUtils.concat(
                srcData,
                Checksum.calculate(srcData)
        );
        int error = 0;
        try {
            LogHelper.d("bioCode srcData: " + ByteUtils.toHex(srcData));
            byte[] encryptionData = AesCipher.encrypt(srcData, key.getBytes());
            LogHelper.d("bioCode encrypted: " + ByteUtils.toHex(encryptionData));
            encodedQR = Base64.encodeToString(encryptionData, Base64.DEFAULT);
            LogHelper.d("bioCode QR: " + encodedQR);
        } catch (Exception e) {
            error = ErrorCode.ERROR_OTHER;
            LogHelper.e(e.getMessage() + "errorCode: " + error);
            e.printStackTrace();
        }
        return new QRCode(error, encodedQR, qrInterval, cardSituation);
    }

    /**
     * Reads a stored template for a card and bio type through a DbTask. It uses its own callback,
     * which writes into a one-element array because the anonymous class cannot assign a local
     * variable; dbCallback is not involved. It returns null when nothing arrives within one
     * second.
     */
    private BioTemplate getBioTemplate(String cardNumber, int bioType) {
        BioTemplate template[] = {null};
        lock.lock();
        // The latch field is set before the task starts, because the callback releases whatever
        // latch the field holds when it runs.
        latch = new CountDownLatch(1);
        try {
            dbErrorCode = 1;
            DbTask task = new DbTask(db, cardNumber, CardCommand.GET_BIOTEMPLATE, "", bioType, new CredentialCallback() {
                @Override
                public void onStatus(int errorCode) {
                }

                @Override
                public void onCredentials(ArrayList<Credential> credentials) {
                }

                @Override
                public void onTemplate(BioTemplate bioTemplate) {
                    template[0] = bioTemplate;
                    if (latch != null) {
                        latch.countDown();
                    }
                }
            });
            new Thread(task).start();
            // A timeout is not treated as an error: await simply returns, and the method gives
            // back whatever template[0] holds, which is null if the task has not answered.
            latch.await(1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            LogHelper.e("getBioTemplate-Exception: " + e.getMessage());
            e.printStackTrace();
        }
        // Clearing the field makes replies that arrive after this point, and before another helper
        // sets a new latch, do nothing.
        latch = null;
        lock.unlock();
        return template[0];
    }

    /**
     * Returns the first credential whose card number equals cardNumber. Objects.equals means a
     * null card number matches only a null argument. Returns null when the list is empty or
     * nothing matches; the list itself must not be null.
     */
    protected static Credential getCardFromList(List<Credential> list, String cardNumber) {
        if (list.isEmpty()) {
            return null;
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (Objects.equals(list.get(i).getCardNumber(), cardNumber)) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    /**
     * The current time as a "yyyy-MM-dd HH:mm:ss" string in UTC, the pattern checkCardValidity
     * parses.
     */
    private String getCurrentDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // Set the time zone to UTC

        Date currentDate = new Date();
        return dateFormat.format(currentDate);
    }

    /**
     * Builds the biometric record that getBioQR splits into parts: the VERIFY_BIO code, bioType, a
     * 2-byte feature length and the feature bytes, so a 100-byte feature gives a 104-byte record.
     * decodeQRCode reads the same layout after the card bytes when it imports a template.
     */
    private byte[] getDataTypeData(String cardNumber, byte bioDataLen, byte bioType, byte[] bioFeature, int bioFeatureLen) {
        byte[] featureLen = ByteUtils.intToBytes(bioFeatureLen, 2);
        return ByteUtils.concat(
                new byte[]{MessageType.VERIFY_BIO.getCode(), bioType},
                featureLen,
                bioFeature
        );
    }

    /**
     * Requests the push token asynchronously and reports it through callback with 0 on success. A
     * cancelled task, or a failure reported by the failure listener, gives ERROR_OTHER and an
     * empty token.
     */
    private static void getDeviceToken(FCMTokenCallback callback) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String deviceToken = Objects.requireNonNull(task.getResult());
                LogHelper.d("deviceToken: " + deviceToken);
                callback.onTokenReceived(0, deviceToken);
            } else if (task.isCanceled()) { // a failed fetch is answered by the failure listener
                LogHelper.d("deviceToken:failed to get device");
                callback.onTokenReceived(ErrorCode.ERROR_OTHER, "");
            }
        }).addOnFailureListener(e -> {
            LogHelper.d("deviceToken:failed to get device");
            callback.onTokenReceived(ErrorCode.ERROR_OTHER, "");
        });
    }

    /**
     * Creates the shared instance on the first call and returns it afterwards; the context passed
     * to later calls is ignored. Creation stores the application context, opens the database and
     * gets the BLE manager. It then starts the push token request and the parameter download, both
     * of which complete later on their own.
     */
    public static CredentialVerification getInstance(Context context) {
        synchronized (CredentialVerification.class) {
            if (instance == null) {
                // instance is assigned before getDeviceToken runs because fcmTokenCallback and
                // updateDeviceToken both read instance.context.
                instance = new CredentialVerification(context.getApplicationContext());
                db = AppDatabaseProvider.getDatabase(context.getApplicationContext());
                bleVerification = BleVerificationManager.getInstance(context.getApplicationContext());
                getDeviceToken(fcmTokenCallback);
                getParameter(context);
            }
        }
        return instance;
    }

    /**
     * Downloads server parameters into the static fields. Only a body with code CMAI0000 and both
     * interval strings present changes anything; every other outcome is logged and the previous
     * values stay.
     */
    private static void getParameter(Context context) {
        Call<ParameterResult> call = ApiClientFactory.createApiService(context).getParameter();
        call.enqueue(new Callback<ParameterResult>() {
            @Override
            public void onResponse(Call<ParameterResult> call, Response<ParameterResult> response) {
                if (response.body() != null && response.body().getData() != null) {
                    LogHelper.d("getParametercode:" + response.body().getCode());
                    switch (response.body().getCode()) {
                        case "CMAI0000":
                            if (response.body().getData() != null && response.body().getData().getQrRefreshInterval() != null && response.body().getData().getBioCodeRefreshInterval() != null) {
                                try {
                                    // The fields are assigned in order, so a NumberFormatException
                                    // leaves the earlier ones updated. A bad QR interval keeps the
                                    // new mode flags but both old intervals; a bad biometric
                                    // interval also keeps the new QR interval.
                                    enableCardMode = response.body().getData().getEnableCardMode();
                                    enableAutoDetection = response.body().getData().getEnableAutoDetection();
                                    qrRefreshInterval = Integer.parseInt(response.body().getData().getQrRefreshInterval());
                                    bioCodeRefreshInterval = Integer.parseInt(response.body().getData().getBioCodeRefreshInterval());
                                } catch (NumberFormatException e) {
                                    LogHelper.e("getParameter Exception: " + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                            break;
                    }
                } else {
                    LogHelper.e("getParameter:No response");
                }
            }

            @Override
            public void onFailure(Call<ParameterResult> call, Throwable t) {
                String errorMessage;
                if (t instanceof IOException) {
                    errorMessage = "onFailure:" + t.getMessage();
                } else if (t instanceof JsonSyntaxException) {
                    errorMessage = "onFailure:" + t.getMessage();
                } else {
                    errorMessage = "onFailure:ERROR_CONNECT_ACMS_FAILED";
                }
                LogHelper.e(errorMessage);
            }
        });

    }

    /**
     * Builds the QR payload for a Wiegand card, with card data of at least 5 bytes. The frame is a
     * 2-byte length, format byte 1, timestamp, Wiegand code, bit count, a 2-byte data length and
     * the data, followed by a checksum. It is encrypted with the QR key and Base64-encoded.
     */
    private QRCode getPrivateIDQR(String cardNumber, byte bioDataLen, String key, String hexCardNumber) {
        LogHelper.d("getPrivateIDQR");
        String encodedQR = "";

        byte[] timestamp = ByteUtils.longToBytes(System.currentTimeMillis() / 1000, 4);
        int len = (bioDataLen + 7) / 8;
        int error = 0;
        byte[] data = null;
        // Only null triggers the decimal-to-hex conversion here; an empty string goes on
        // unchanged, unlike in getJaldelorIDQR.
        if (hexCardNumber == null) {
            BigInteger cardNumberValue = new BigInteger(cardNumber);
            hexCardNumber = cardNumberValue.toString(16);
        }

        // Short card data is padded on the right of the hex digits. A 26-bit card needs (26 + 7) /
        // 8 = 4 bytes, so one "00" is appended, "a1b2c3d4" becomes "a1b2c3d400", and len becomes
        // 5.
        if (len < 5) {
            int missingBytes = 5 - len;
            StringBuilder s = new StringBuilder(hexCardNumber);
            for (int i = 0; i < missingBytes; i++) {
                s.append("00");
            }
            hexCardNumber = s.toString();
            len = 5;
        }
        byte[] bioCodeLen = ByteUtils.intToBytes(len, 2);
        try {
            data = ByteUtils.hexToBytes(hexCardNumber, len);
        } catch (Exception e) {
            LogHelper.e("getPrivateIDQR-Exception: " + e.getMessage());
            e.printStackTrace();
        }

        // The length counts the whole frame before the checksum: with 5 data bytes it is 5 + 4 + 7
        // = 16, the 11 header bytes plus 5.
        byte[] srcData = ByteUtils.concat(
                ByteUtils.intToBytes(len + timestamp.length + 7, 2),
                new byte[]{1},
                timestamp,
                new byte[]{MessageType.WIEGAND.getCode()},
                new byte[]{bioDataLen},
                bioCodeLen,
                data
        );
        srcData = ByteUtils.concat(
                srcData,
                Checksum.calculate(srcData)
        );
        try {
            byte[] encryptionData = AesCipher.encrypt(srcData, key.getBytes());
            encodedQR = Base64.encodeToString(encryptionData, Base64.DEFAULT);
        } catch (Exception e) {
            LogHelper.e("getPrivateIDQR-Exception: " + e.getMessage());
            e.printStackTrace();
            error = ErrorCode.ERROR_OTHER;
        }
        return new QRCode(error, encodedQR, qrRefreshInterval, "Verification");
    }

    /**
     * Returns one part of data behind a 7-byte header: a 4-byte package id, the part's index, the
     * total number of parts and the fixed byte -106. Every part except the last has data.length /
     * pkgNumber bytes, and the last takes the rest. For 100 bytes in 3 parts, parts 0 and 1 carry
     * 33 bytes from offsets 0 and 33, and part 2 carries 34 bytes from offset 66.
     */
    private byte[] getSubPackageData(byte[] data, int dataLen, int id, int pkgNumber) {
        int partSize = data.length / pkgNumber;
        int index = 0;
        int subPackageLen = 0;
        index = subPackageID;
        if (subPackageID == pkgNumber - 1) {
            // The last part's size uses dataLen rather than data.length; getBioQR passes the
            // array's own length, so the two agree.
            subPackageLen = dataLen - subPackageID * partSize;
        } else {
            subPackageLen = data.length / pkgNumber;
        }
        LogHelper.d("uniquePackageId: " + id + ", dataLen: " + dataLen + ", subPackageID: " + subPackageID + ", subPackageLen: " + subPackageLen);
        byte[] packageOriginalData = new byte[subPackageLen + 7];
        System.arraycopy(data, partSize * subPackageID, packageOriginalData, 7, subPackageLen);
        byte[] byteID = ByteUtils.intToBytes(id, 4); //id

        System.arraycopy(byteID, 0, packageOriginalData, 0, 4);
        packageOriginalData[4] = (byte) index; //order
        packageOriginalData[5] = (byte) pkgNumber; //total
        packageOriginalData[6] = -106;

        // After the last part the counter wraps to 0, so three successive calls give one full
        // cycle of parts.
        subPackageID = subPackageID + 1;
        if (subPackageID == pkgNumber) subPackageID = 0;

        return packageOriginalData;
    }

    /**
     * Fetches the card template by the card's template id and reports through callback. CMAI0000
     * gives 0 and the body; other codes give ERROR_OTHER, and a missing body gives 2. Network,
     * JSON and other failures map to ERROR_INTERNET_NOT_CONNECTED, ERROR_JSON_PARSE_FAILED and 1.
     * cardDetail is passed back on every path so the caller can still save the card.
     */
    private void getTemplate(CardActivationResult.CardDetail cardDetail, TemplateCallback callback) {
        Call<TemplateResult> call = ApiClientFactory.createApiService(context).getTemplate(cardDetail.getCardTemplateId());
        call.enqueue(new Callback<TemplateResult>() {
            @Override
            public void onResponse(Call<TemplateResult> call, Response<TemplateResult> response) {
                if (response.body() != null) {
                    switch (response.body().getCode()) {
                        case "CMAI0000":
                            callback.onTemplateCallback(0, response.body(), cardDetail);
                            break;
                        default:
                            callback.onTemplateCallback(ErrorCode.ERROR_OTHER, null, cardDetail);
                            break;
                    }
                } else {
                    callback.onTemplateCallback(2, null, cardDetail);
                }
            }

            @Override
            public void onFailure(Call<TemplateResult> call, Throwable t) {
                if (t instanceof IOException) {
                    callback.onTemplateCallback(ErrorCode.ERROR_INTERNET_NOT_CONNECTED, null, cardDetail);
                } else if (t instanceof JsonSyntaxException) {
                    callback.onTemplateCallback(ErrorCode.ERROR_JSON_PARSE_FAILED, null, cardDetail);
                } else {
                    callback.onTemplateCallback(1, null, cardDetail);
                }
            }
        });
    }

    /**
     * Returns the cached package id for a card; on first use it draws a random int, which may be
     * negative.
     */
    private int getUniquePackageID(String cardNumber) {
        int randomNumber;
        if (uniquePackageIds.containsKey(cardNumber)) {
            return uniquePackageIds.get(cardNumber);
        } else {
            randomNumber = new Random().nextInt();
            uniquePackageIds.put(cardNumber, randomNumber);
            return randomNumber;
        }
    }

    /**
     * Stores a template using the blocking database pattern; returns true only when the task
     * reports status 0 within one second.
     */
    private boolean saveBioData(BioTemplate bioTemplate) {
        lock.lock();
        latch = new CountDownLatch(1);
        try {
            dbErrorCode = 1;
            DbTask task = new DbTask(db, "", CardCommand.ADD_BIOTEMPLATE, "", 0, dbCallback);
            task.setBioTemplate(context, bioTemplate);
            new Thread(task).start();
            latch.await(1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            LogHelper.e("saveBioData-Exception: " + e.getMessage());
            e.printStackTrace();
        }
        latch = null;
        lock.unlock();
        return dbErrorCode == 0;
    }

    /**
     * Saves an activated card using the blocking database pattern, passing the template data when
     * present and null otherwise. The activation callback goes to the DbTask together with the
     * card data. Returns true only when the task reports status 0 within one second.
     */
    private boolean saveCard(CardActivationResult.CardDetail cardDetail, TemplateResult templateResult, CredentialActivationCallback callback) {
        lock.lock();
        latch = new CountDownLatch(1);
        try {
            dbErrorCode = 1;
            DbTask task = new DbTask(db, "", CardCommand.ADD_CARD, "", 0, dbCallback);
            TemplateResult.Data data = templateResult != null ? templateResult.getData() : null;
            task.setCardData(context, cardDetail, data, callback);
            new Thread(task).start();
            latch.await(1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            LogHelper.e("saveCard-Exception: " + e.getMessage());
            e.printStackTrace();
        }
        latch = null;
        lock.unlock();
        return dbErrorCode == 0;
    }

    /**
     * Update the device token for the given Android ID to the ACMS server.
     *
     * @param androidId           The Android ID.
     * @param deviceToken         The device token.
     * @param updateDeviceTokenCb The callback to be called after the update.
     */
    private static void updateDeviceToken(String androidId, String deviceToken, UpdateDeviceTokenCallback updateDeviceTokenCb) {
        // The split gives the OS part and the "<manufacturer> <model>" part. The request is sent
        // only when there are at least two parts, and any further "-" inside the manufacturer or
        // model cuts the device part short.
        String[] deviceInfo = deviceInfo().split("-");
        // When the request is not sent, updateDeviceTokenCb is never called.
        if (deviceInfo.length > 1) {
            UpdateTokenRequest request = new UpdateTokenRequest(androidId, deviceToken, deviceInfo[1], 0, deviceInfo[0]);
            Call<UpdateTokenResponse> call = ApiClientFactory.createApiService(instance.context).updateDeviceToken(request);
            call.enqueue(new Callback<UpdateTokenResponse>() {
                @Override
                public void onResponse(Call<UpdateTokenResponse> call, Response<UpdateTokenResponse> response) {
                    if (response.body() != null) {
                        LogHelper.d("updateDeviceToken  ->code:" + response.body().getCode());
                        // A missing body reports 2, and any code not listed reports ERROR_OTHER.
                        switch (response.body().getCode()) {
                            case "CMAI0000":
                                updateDeviceTokenCb.onUpdateDeviceToken(0);
                                break;
                            case "CMAE0283":
                                updateDeviceTokenCb.onUpdateDeviceToken(ErrorCode.ERROR_DEVICE_TOKEN_REQUIRED);
                                break;
                            case "CMAE0510":
                                updateDeviceTokenCb.onUpdateDeviceToken(ErrorCode.ERROR_HARDWARE_ID_REQUIRED);
                                break;
                            default:
                                updateDeviceTokenCb.onUpdateDeviceToken(ErrorCode.ERROR_OTHER);
                                break;
                        }
                    } else {
                        updateDeviceTokenCb.onUpdateDeviceToken(2);
                    }
                }

                @Override
                public void onFailure(Call<UpdateTokenResponse> call, Throwable t) {
                    int errorCode;
                    if (t instanceof IOException) {
                        errorCode = ErrorCode.ERROR_INTERNET_NOT_CONNECTED;
                    } else if (t instanceof JsonSyntaxException) {
                        errorCode = ErrorCode.ERROR_JSON_PARSE_FAILED;
                    } else {
                        errorCode = 1;
                    }
                    updateDeviceTokenCb.onUpdateDeviceToken(errorCode);
                }
            });
        }
    }

    /**
     * Finds the card in the cached list, checks its validity, turns its number into bytes and
     * starts a BLE verification with its BLE key. On success it returns the id from
     * startVerification boxed as a Long, for stopBLEVerification. A non-positive id returns null
     * without a callback from here. Each error path calls callback once with the mode and an error
     * code, then returns null. Only the first card with a matching number is considered.
     */
    private Object verify(boolean isStarted, String cardNumber, BLEVerificationMode mode, com.quatetor.connect.sdk.BleDevice device, BLEVerificationCallback callback) {
        int errorCode;
        if (credentialList == null || credentialList.isEmpty()) {
            errorCode = ErrorCode.ERROR_ACTIVATED_CARD_NOT_FOUND;
        } else {
            for (int i = 0; i < credentialList.size(); i++) {
                if (credentialList.get(i).getCardNumber().equals(cardNumber)) {
                    if (checkCardValidity(credentialList.get(i))) {//valid
                        LogHelper.d("cardValid");
                        String hexCardNumber;
                        byte[] cardNumberBytes = null;
                        // With no stored hex form, the decimal number is converted, so "1000"
                        // becomes "3e8".
                        if (credentialList.get(i).getHexCardNumber() == null) {
                            BigInteger cardNumberValue = new BigInteger(cardNumber);
                            hexCardNumber = cardNumberValue.toString(16);
                        } else hexCardNumber = credentialList.get(i).getHexCardNumber();
                        if (credentialList.get(i).getCardType() != null && credentialList.get(i).getCardType().equals("Wiegand")) {
                            // A Wiegand card uses its bit count rounded up to whole bytes, so 34
                            // bits give 5; every other type uses 8 bytes.
                            byte len = (byte) ((credentialList.get(i).getWiegandBits() + 7) / 8);
                            LogHelper.d("dataLen: " + len + ", wiegandBits: " + credentialList.get(i).getWiegandBits());
                            cardNumberBytes = ByteUtils.hexToBytes(hexCardNumber, len);
                        } else {
                            cardNumberBytes = ByteUtils.hexToBytes(hexCardNumber, 8);
                        }
                        // An empty BLE key skips verification and reports ERROR_INVALID_KEY.
                        String aesKey = CardKeyUtils.getBleKey(context, cardNumber);
                        if (!aesKey.isEmpty()) {
                            long bleVerificationId = bleVerification.startVerification(isStarted, cardNumberBytes, credentialList.get(i).getCardType(), credentialList.get(i).getWiegandBits(), aesKey, mode, verificationTimeout, device, callback);
                            return bleVerificationId > 0 ? Long.valueOf(bleVerificationId) : null;
                        }
                        errorCode = ErrorCode.ERROR_INVALID_KEY;
                        LogHelper.e("aesKey is empty");
                    } else {//expired
                        errorCode = ErrorCode.ERROR_CARD_EXPIRED;
                        LogHelper.e("card expired");
                    }
                    callback.onBLEVerification(mode, errorCode, null);
                    return null;
                }
            }
            errorCode = ErrorCode.ERROR_INVALID_CARD_NUMBER;
        }
        callback.onBLEVerification(mode, errorCode, null);
        return null;
    }

    /**
     * Activates a credential on the server using the activation code and the device's Android ID.
     * On CMAI0000 the encrypted data is decrypted and parsed into a card. A card already in the
     * local list gives status 4. Otherwise the card is marked not default, given the activation
     * code and saved, after fetching its template when it has a template id; on that save path
     * this method does not call callback itself. Other codes give ERROR_CARD_EXPIRED, 4 or 3,
     * while unknown codes, a missing body or an unparsable card give 2.
     */
    public void activateCredential(String activationCode, CredentialActivationCallback callback) {
        credentialActivationCallback = callback;
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        ActivationRequest request = new ActivationRequest(activationCode, androidId);
        Call<CardActivationResult> call = ApiClientFactory.createApiService(context).activateCard(request);
        call.enqueue(new Callback<CardActivationResult>() {
            @Override
            public void onResponse(Call<CardActivationResult> call, Response<CardActivationResult> response) {
                AtomicInteger status = new AtomicInteger(2);
                if (response.body() != null) {
                    switch (response.body().getCode()) {
                        case "CMAI0000":
                            String decData = CardKeyUtils.decryptWithKey(response.body().getData());
                            CardActivationResult.CardDetail cardDetail = null;
                            try {
                                // Any parse failure, or a null card detail, is caught here and
                                // leaves cardDetail null, which reports status 2.
                                CardActivationResult.Data data = new Gson().fromJson(decData, CardActivationResult.Data.class);
                                cardDetail = data.getCardDetail();
                                cardDetail.setVersion(response.body().getVersion());
                            } catch (Exception e) {
                                LogHelper.e("activateCredential-Exception: " + e.getMessage());
                            }
                            if (cardDetail != null) {
                                // Reloads the list from the database, blocking this response
                                // callback for up to one second, so duplicates are checked against
                                // current data.
                                List<Credential> credentials = CredentialVerification.getInstance(context).getCredentialList();
                                for (int i = 0; i < credentials.size(); i++) {
                                    if (cardDetail.getCardNumber().equals(credentials.get(i).getCardNumber())) {//already exist
                                        LogHelper.e("Already activated");
                                        status.set(4);
                                        callback.onCredentialActivation(status.get());
                                        return;
                                    }
                                }
                                cardDetail.setDefault(Boolean.FALSE);
                                cardDetail.setActivationCode(activationCode);
                                if (cardDetail.getCardTemplateId() != null) {
                                    // The template status is ignored: a failed fetch still calls
                                    // saveCard, with a null templateResult, so the card is saved
                                    // without template data.
                                    CredentialVerification.this.getTemplate(cardDetail, (templateStatus, templateResult, templateCardDetail) -> {
                                        LogHelper.d("Credential saved: " + saveCard(templateCardDetail, templateResult, callback));
                                    });
                                } else {
                                    LogHelper.d("Credential saved: " + saveCard(cardDetail, null, callback));
                                }
                                return;
                            } else {
                                LogHelper.e("cardDetail is null");
                                status.set(2);
                            }
                            break;
                        case "CMAE0158":
                            LogHelper.e("expired");
                            status.set(ErrorCode.ERROR_CARD_EXPIRED);
                            break;
                        case "CMAE0118":
                            LogHelper.e("Already activated");
                            status.set(4);
                            break;
                        case "CMAE0117":
                            LogHelper.e("Invalid activation code");
                            status.set(3);
                            break;
                    }
                }
                callback.onCredentialActivation(status.get());
            }

            @Override
            public void onFailure(Call<CardActivationResult> call, Throwable t) {
                int errorCode;
                if (t instanceof IOException) {
                    errorCode = ErrorCode.ERROR_INTERNET_NOT_CONNECTED;
                } else if (t instanceof JsonSyntaxException) {
                    errorCode = ErrorCode.ERROR_JSON_PARSE_FAILED;
                } else {
                    errorCode = 1;
                }
                callback.onCredentialActivation(errorCode);
            }
        });
    }

    /**
     * Imports a biometric template from a QR code scanned for card cn. The code is Base64-decoded
     * and decrypted with the card's QR key, and its length and checksum are checked. Its card
     * bytes are then compared with the card's display number. When a VERIFY_BIO record follows,
     * its feature is saved as the card's template and 0 is returned. error starts as
     * ERROR_INVALID_KEY, so a missing key and a length mismatch both return it. Any exception,
     * such as bad Base64, a failed decryption or a short buffer, returns ERROR_EXCEPTION.
     */
    public int decodeQRCode(String qrCode, String cn) {
        Optional<Credential> credential = credentialList.stream()
                .filter(data -> Objects.equals(data.getCardNumber(), cn))
                .findFirst();
        int errorCode = 0;
        if (credential.isPresent()) {// Found the card
            Credential card = credential.get();
            LogHelper.d("Found card");
            int error = ErrorCode.ERROR_INVALID_KEY;
            String qrKey = CardKeyUtils.getQrKey(context, cn);
            if (qrKey.isEmpty()) {
                LogHelper.e("aesKey is empty");
                return error;
            }
            try {
                byte[] decData = AesCipher.decrypt(Base64.decode(qrCode, Base64.DEFAULT), qrKey.getBytes());
                LogHelper.d("decodeQRCode: " + ByteUtils.toHex(decData));
                // The 2-byte length is read with byte 1 as the high byte: bytes 0x10 0x00 give 16.
                int len = ((decData[1] & 0xFF) << 8) + (decData[0] & 0xFF);
                int newLen = len + 17;
                LogHelper.d("decodeQRCode: len: " + len + ", newLen: " + ((newLen / 16) * 16) + ", bioCodeDataLen: " + decData.length);
                // Adding 17 and truncating to a multiple of 16 rounds len plus the 2 checksum
                // bytes up to whole 16-byte blocks. For len 16 that is 18 bytes, so (16 + 17) / 16
                // * 16 = 32 bytes are expected.
                if ((newLen / 16 * 16) == decData.length) { // match length
                    byte[] data = new byte[len];
                    System.arraycopy(decData, 0, data, 0, len);
                    byte[] checksum = Checksum.calculate(data);
                    // The checksum covers exactly the first len bytes, length field included, and
                    // sits in the two bytes after them.
                    if (checksum[0] == decData[len] && checksum[1] == decData[len + 1]) {
                        byte packageFormat = decData[2];
                        byte mode = decData[8];
                        // These offsets follow the layout the encoders write. Bytes 3 to 6 hold
                        // the timestamp, byte 7 the Wiegand code, byte 8 the bit count, bytes 9
                        // and 10 the card length, and the card bytes start at 11.
                        int cardLen = ((decData[10] & 0xFF) << 8) + (decData[9] & 0xFF);
                        byte[] cardNumberBytes = new byte[cardLen];
                        System.arraycopy(decData, 11, cardNumberBytes, 0, cardLen);
                        BigInteger displayNumber = null;
                        if (card != null && card.getDisplayCardnumber() != null && !card.getDisplayCardnumber().isEmpty()) {
                            displayNumber = new BigInteger(card.getDisplayCardnumber());
                        }
                        // The QR bytes are read as an unsigned big-endian number and compared with
                        // the decimal display number, so leading zero bytes do not matter. A
                        // missing or empty display number leaves displayNumber null, which never
                        // equals qrCardNumber and yields 222.
                        BigInteger qrCardNumber = new BigInteger(1, cardNumberBytes);
                        LogHelper.d("bigInt1: " + displayNumber + ", bigInt2: " + qrCardNumber);
                        if (Objects.equals(displayNumber, qrCardNumber)) { // card number match
                            // A record exists only if the frame's length runs past the card bytes;
                            // a frame that ends with the card returns ERROR_NO_TEMPLATE.
                            if (len > 11 + cardLen) {
                                byte dataType = decData[11 + cardLen];

                                /*   Biometric QRCode   */
                                if (MessageType.VERIFY_BIO.getCode() != dataType) {
                                    return 0;
                                }
                                byte bioType = decData[12 + cardLen];
                                // The feature length is read with the second byte high, so bytes
                                // 0x20 0x01 give 0x0120, that is 288. The feature starts right
                                // after it, at 15 + cardLen.
                                int bioLen = ((decData[14 + cardLen] & 0xFF) << 8) + (decData[13 + cardLen] & 0xFF);
                                if (bioLen > 0) {
                                    byte[] feature = new byte[bioLen];
                                    System.arraycopy(decData, 15 + cardLen, feature, 0, bioLen);
                                    String featureBase64 = Base64.encodeToString(feature, Base64.DEFAULT);
                                    LogHelper.d("saveBioData bioType: " + bioType + ", feature: " + ByteUtils.toHex(feature) + ", featureLen: " + bioLen + ", credentialNumber: " + cn);
                                    // The save result is only logged; 0 is returned even if the
                                    // database does not confirm within one second.
                                    LogHelper.d("BioTemplate saved: " + saveBioData(new BioTemplate(cn, bioType, featureBase64, bioLen)));
                                    return 0;
                                } else {
                                    LogHelper.d("No bio template");
                                    error = ErrorCode.ERROR_NO_TEMPLATE;
                                }
                            } else {
                                LogHelper.d("Doesn't include biometric template");
                                error = ErrorCode.ERROR_NO_TEMPLATE;
                            }
                        } else {
                            LogHelper.d("card number mismatched");
                            error = ErrorCode.ERROR_CARD_NUMBER_MISMATCHED;//card number mismatch
                        }
                    } else {
                        LogHelper.d("CRC Check failed");
                        error = ErrorCode.ERROR_INVALID_CRC;//CRC failed
                    }
                } else {
                    LogHelper.d("Invalid key, length mismatched");
                }
            } catch (Exception e) {
                LogHelper.e("decodeQRCode-Exception: " + ErrorCode.ERROR_EXCEPTION);
                error = ErrorCode.ERROR_EXCEPTION;
            }
            return error;
        } else {
            LogHelper.d("No matching card found.");
            errorCode = ErrorCode.ERROR_INVALID_CARD_NUMBER;
        }
        return errorCode;
    }

    /**
     * Deletes by the credential's card number through the shared instance; a null credential
     * returns false.
     */
    protected boolean deleteCard(Credential credential) {
        if (credential != null) {
            return getInstance(context).deleteCredential(credential.getCardNumber());
        } else {
            return false;
        }
    }

    /**
     * Deletes a card using the blocking database pattern; returns true only when the task reports
     * status 0 within one second.
     */
    public boolean deleteCredential(String cardNumber) {
        lock.lock();
        latch = new CountDownLatch(1);
        try {
            dbErrorCode = 1;
            DbTask task = new DbTask(db, cardNumber, CardCommand.DELETE_CARD, "", 0, dbCallback);
            new Thread(task).start();
            latch.await(1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            LogHelper.e("deleteCredential-Exception: " + e.getMessage());
            e.printStackTrace();
        }
        latch = null;
        lock.unlock();
        return dbErrorCode == 0;
    }

    /**
     * Wiegand cards get getPrivateIDQR, and Biometric cards get getBioQR using only the first
     * bioTypes entry. Any other or null type gets getJaldelorIDQR. Errors come back in a QRCode
     * with an empty code: 100 for no cards, 101 for not found, 102 for expired, 107 for no QR key,
     * 4 for no bioTypes and 204 for bad bioTypes JSON.
     */
    public QRCode encodeQRCode(String cn) {
        QRCode result = null;
        int errorCode = 0;
        if (credentialList == null || credentialList.isEmpty()) {
            LogHelper.e("not found activated card");
            errorCode = ErrorCode.ERROR_ACTIVATED_CARD_NOT_FOUND;
        } else {
            boolean found = false;
            // Only the first matching card is handled, because break ends the loop whether that
            // card was valid or expired.
            for (int i = 0; i < credentialList.size(); i++) {
                if (credentialList.get(i).getCardNumber().equals(cn)) {
                    if (checkCardValidity(credentialList.get(i))) {//valid
                        String qrKey = CardKeyUtils.getQrKey(this.context, cn);
                        // connectKey is read for every valid card, but only the Biometric branch
                        // passes it on.
                        String connectKey = CardKeyUtils.getConnectKey(this.context, cn);
                        if (qrKey.isEmpty()) {
                            errorCode = ErrorCode.ERROR_INVALID_KEY;
                            LogHelper.e("aesKey is empty");
                        } else {
                            if (credentialList.get(i).getCardType() != null && credentialList.get(i).getCardType().equals("Wiegand")) {
                                result = getPrivateIDQR(cn, (byte) credentialList.get(i).getWiegandBits(), qrKey, credentialList.get(i).getHexCardNumber());
                            } else if (credentialList.get(i).getCardType() != null && credentialList.get(i).getCardType().equals("Biometric")) {
                                byte bioType = 0;
                                LogHelper.d("cardType: " + credentialList.get(i).getBioTypes());
                                try {
                                    String bioTypes = credentialList.get(i).getBioTypes();
                                    if (bioTypes == null || bioTypes.isEmpty()) {
                                        LogHelper.e("BioTypes string is null or empty for card at index " + i);
                                        return new QRCode(4, "", qrRefreshInterval, "Verification");
                                    }
                                    // Only the first entry's bioType is used. An empty array makes
                                    // getJSONObject(0) throw JSONException, which returns
                                    // ERROR_EXCEPTION.
                                    JSONArray jsonArray = new JSONArray(bioTypes);
                                    JSONObject firstObject = jsonArray.getJSONObject(0);
                                    bioType = (byte) firstObject.getInt("bioType");
                                    Log.d("bioType: ", "" + bioType);
                                } catch (JSONException e) {
                                    LogHelper.e("encodeQRCode-Exception: " + e.getMessage());
                                    e.printStackTrace();
                                    return new QRCode(ErrorCode.ERROR_EXCEPTION, "", qrRefreshInterval, "Verification");
                                }
                                result = getBioQR(credentialList.get(i).getHexCardNumber(), (byte) credentialList.get(i).getWiegandBits(), bioType, qrKey, connectKey, cn);
                            } else {
                                result = getJaldelorIDQR(cn, qrKey, credentialList.get(i).getHexCardNumber());
                            }
                        }
                    } else {//expired
                        errorCode = ErrorCode.ERROR_CARD_EXPIRED;
                        LogHelper.e("card expired");
                    }
                    found = true;
                    break;
                }
            }
            if (!found) errorCode = ErrorCode.ERROR_INVALID_CARD_NUMBER;
        }
        // Every path that builds no code ends here with an empty code and the recorded error; this
        // includes a valid card with no QR key.
        if (result == null) result = new QRCode(errorCode, "", qrRefreshInterval, "Verification");
        return result;
    }

    /**
     * Reloads all credentials from the database into credentialList and returns that shared field
     * itself. If the task does not answer within one second, the previous list is returned
     * unchanged, which is empty before the first successful load.
     */
    public List<Credential> getCredentialList() {
        lock.lock();
        latch = new CountDownLatch(1);
        try {
            dbErrorCode = 1;
            DbTask task = new DbTask(db, "", CardCommand.GET_LIST, "", 0, dbCallback);
            new Thread(task).start();
            latch.await(1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            LogHelper.e("getCredentialList-Exception: " + e.getMessage());
            e.printStackTrace();
        }
        latch = null;
        lock.unlock();
        return credentialList;
    }

    /**
     * Turns the two server flags into booleans, each true unless the stored string is exactly "0".
     */
    public DefaultParameter getDefaultParameters() {
        return new DefaultParameter(!"0".equals(enableCardMode), !"0".equals(enableAutoDetection));
    }

    /**
     * Asks the server for the force-update status. CMAI0000 gives 0 and the body, other codes give
     * ERROR_OTHER and a missing body gives 2; failures map to the same codes as the other server
     * calls.
     */
    public void getForceUpdateStatus(ForceUpdateCallback callback) {
        Call<ForceUpdateResponse> call = ApiClientFactory.createApiService(context).getForceUpdateStatus();
        call.enqueue(new Callback<ForceUpdateResponse>() {
            @Override
            public void onResponse(Call<ForceUpdateResponse> call, Response<ForceUpdateResponse> response) {
                if (response.body() != null) {
                    switch (response.body().getCode()) {
                        case "CMAI0000":
                            callback.onForceUpdateCallback(0, response.body());
                            break;
                        default:
                            callback.onForceUpdateCallback(ErrorCode.ERROR_OTHER, null);
                            break;
                    }
                } else {
                    callback.onForceUpdateCallback(2, null);
                }
            }

            @Override
            public void onFailure(Call<ForceUpdateResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    callback.onForceUpdateCallback(ErrorCode.ERROR_INTERNET_NOT_CONNECTED, null);
                } else if (t instanceof JsonSyntaxException) {
                    callback.onForceUpdateCallback(ErrorCode.ERROR_JSON_PARSE_FAILED, null);
                } else {
                    callback.onForceUpdateCallback(1, null);
                }
            }
        });
    }

    /**
     * Fetches this device's notification history, decrypts it and applies each entry to the
     * matching local card. An entry is applied only if its card is in the local list, it has an
     * action time, and the card's validFrom is strictly earlier than that time, both parsed as
     * UTC. Renew updates validTill when it differs; Delete, Lost and Revoke delete the card.
     * callback fires once for each entry that reaches the time check, so it may fire many times or
     * never, and entries with unknown action types give no callback.
     */
    public void getNotificationHistory(NotificationHistoryCallback callback) {
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Call<NotificationDetailsResponse> call = ApiClientFactory.createApiService(context).getNotificationHistory(androidId);
        call.enqueue(new Callback<NotificationDetailsResponse>() {
            @Override
            public void onResponse(Call<NotificationDetailsResponse> call, Response<NotificationDetailsResponse> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // Decrypt the data using CardKeyUtils.decryptWithKey() method
                    String decData = CardKeyUtils.decryptWithKey(response.body().getData());
                    try {
                        // Convert the decrypted data into NotificationDetailsResponse.Data object
                        NotificationDetailsResponse.Data data = new Gson().fromJson(decData, NotificationDetailsResponse.Data.class);
                        String actionTime;
                        String actionType;
                        String cardValidTill;
                        String acmsCardNumber;
                        // The list is read once, before the loop, so a second entry for a card
                        // already deleted still finds that card, and its delete then reports
                        // failure.
                        List<Credential> credentials = CredentialVerification.getInstance(context).getCredentialList();
                        Credential targetCard;
                        Date cardActivationDate;
                        // A parse error in one entry is reported and the loop moves on; any other
                        // exception, such as a null entry list, ends the loop with a single
                        // ERROR_OTHER callback.
                        for (int i = 0; i < data.getCardDetail().size(); i++) {
                            actionTime = data.getCardDetail().get(i).getActionTime();
                            actionType = data.getCardDetail().get(i).getStatus();
                            cardValidTill = data.getCardDetail().get(i).getValidTill();
                            acmsCardNumber = data.getCardDetail().get(i).getCardNumber();
                            if (acmsCardNumber != null && !acmsCardNumber.isEmpty()) {
                                targetCard = getCardFromList(credentials, acmsCardNumber);
                            } else {
                                targetCard = null;
                            }
                            LogHelper.d("actionTime: " + actionTime);
                            if (targetCard != null && actionTime != null) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                                try {
                                    // Parse card activation date and action time from ACMS
                                    cardActivationDate = format.parse(targetCard.getValidFrom());
                                    Date acmsActionTime = format.parse(actionTime);

                                    // Checks if the activation time is less than the action time from ACMS
                                    if (cardActivationDate != null && cardActivationDate.before(acmsActionTime)) {
                                        LogHelper.d("activation time is less than ACMS action Time");
                                        switch (actionType) {
                                            case "Renew":
                                                // Update the credential's validity
                                                if (targetCard.getCardNumber() != null) {
                                                    LogHelper.d("Credential ValidTill: " + targetCard.getValidTill() + ", new ValidTill: " + cardValidTill);
                                                    // An unchanged validTill skips the database call and
                                                    // reports ERROR_OTHER.
                                                    if (!Objects.equals(targetCard.getValidTill(), cardValidTill)) {
                                                        boolean isUpdated = CredentialVerification.getInstance(context).updateCardValidity(targetCard.getCardNumber(), cardValidTill);
                                                        if (isUpdated) {
                                                            callback.onNotificationHistory(0, "Renew Credential", targetCard.getIsDefault());
                                                        } else {
                                                            callback.onNotificationHistory(ErrorCode.ERROR_OTHER, "Renew Credential failed", false);// Update card validity failed.
                                                        }
                                                    } else {
                                                        callback.onNotificationHistory(ErrorCode.ERROR_OTHER, "Credential has been renewed", false);
                                                    }
                                                } else {
                                                    callback.onNotificationHistory(ErrorCode.ERROR_OTHER, "Can't find the credential", false); // Can't find the credential.
                                                }
                                                break;
                                            case "Delete":
                                                // Delete credential
                                                boolean isDeleted = CredentialVerification.this.deleteCard(targetCard);
                                                if (isDeleted) {
                                                    callback.onNotificationHistory(0, "Delete Credential", targetCard.getIsDefault());
                                                } else {
                                                    callback.onNotificationHistory(ErrorCode.ERROR_OTHER, "Credential has been deleted", false);
                                                }
                                                break;
                                            case "Lost":
                                                // Lost credential
                                                if (CredentialVerification.this.deleteCard(targetCard)) {
                                                    callback.onNotificationHistory(0, "Lost Credential", targetCard.getIsDefault());
                                                } else {
                                                    callback.onNotificationHistory(ErrorCode.ERROR_OTHER, "Credential has been Lost", false);
                                                }
                                                break;
                                            case "Revoke":
                                                // Revoke credential
                                                if (CredentialVerification.this.deleteCard(targetCard)) {
                                                    callback.onNotificationHistory(0, "Credential Revoked", targetCard.getIsDefault());
                                                } else {
                                                    callback.onNotificationHistory(ErrorCode.ERROR_OTHER, "Credential has been Revoked", false);
                                                }
                                                break;
                                        }
                                    } else {
                                        callback.onNotificationHistory(ErrorCode.ERROR_OTHER, "Activation time exceeds or equal to  ACMS action time", false);
                                        LogHelper.d("Activation time exceeds or equal to  ACMS action time .");
                                    }
                                } catch (ParseException e) {
                                    LogHelper.e("Exception: " + e.getMessage());
                                    callback.onNotificationHistory(ErrorCode.ERROR_OTHER, e.getMessage(), false);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        callback.onNotificationHistory(ErrorCode.ERROR_OTHER, e.getMessage(), false);
                        LogHelper.e("Exception: " + e.getMessage());
                    }
                } else {
                    callback.onNotificationHistory(2, "NULL response", false);
                }
            }

            @Override
            public void onFailure(Call<NotificationDetailsResponse> call, Throwable t) {
                int errorCode;
                String errorMessage;
                if (t instanceof IOException) {
                    errorCode = ErrorCode.ERROR_INTERNET_NOT_CONNECTED;
                    errorMessage = "network error";
                } else if (t instanceof JsonSyntaxException) {
                    errorCode = ErrorCode.ERROR_JSON_PARSE_FAILED;
                    errorMessage = "json syntax error";
                } else {
                    errorCode = 1;
                    errorMessage = "Call API failed";
                }
                callback.onNotificationHistory(errorCode, errorMessage, false);
            }
        });
    }

    public String getVersion() {
        return JALDELOR_SDK_VERSION;
    }

    /**
     * Also returns true when the validity dates cannot be parsed.
     */
    public Boolean isExpired(Credential card) {
        return (!checkCardValidity(card));
    }

    /**
     * Saved through ApiClientFactory, which every server call here uses to build its service.
     */
    public void setACMSServer(String url) {
        ApiClientFactory.saveServerUrl(context, url);
    }

    /**
     * Marks cn as the default credential using the blocking database pattern; returns true only
     * when the task reports status 0 within one second.
     */
    public boolean setDefaultCredential(String cn) {
        lock.lock();
        latch = new CountDownLatch(1);
        try {
            dbErrorCode = 1;
            DbTask task = new DbTask(db, cn, CardCommand.SET_DEFAULT, "", 0, dbCallback);
            new Thread(task).start();
            latch.await(1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            LogHelper.e("setDefaultCredential-Exception: " + e.getMessage());
            e.printStackTrace();
        }
        latch = null;
        lock.unlock();
        return dbErrorCode == 0;
    }

    public void setNfcVerificationCallBack(NfcVerificationCallback callback) {
        NFCService.setVerificationCallback(callback);
    }

    /**
     * Stores 0 for foreground mode and 1 for any other mode, including null, under the key
     * "runMode".
     */
    public void setRunMode(BLERunMode runMode) {
        if (runMode == BLERunMode.FOREGROUND_MODE) {
            AppPrefs.putInt(this.context, "runMode", 0);
        } else {
            AppPrefs.putInt(this.context, "runMode", 1);
        }
    }

    /**
     * The default is 3000; the new value applies only to verifications started after this call.
     */
    public void setVerificationTimeout(int time) {
        verificationTimeout = time;
    }

    /**
     * Starts with isStarted false and no target device. The returned id, or null on failure, is
     * what stopBLEVerification expects.
     */
    public Object startBLEVerification(String cn, BLEVerificationMode verificationMode, BLEVerificationCallback callback) {
        return verify(false, cn, verificationMode, null, callback);
    }

    /**
     * Turns device-list mode on for timeout milliseconds, after which a main-thread handler turns
     * it off. A timeout of zero or less fails at once with ERROR_OTHER. A second call before the
     * first delay ends does not cancel the earlier switch-off.
     */
    public void startScan(ScanDeviceListener callback, int timeout) {
        if (timeout > 0) {
            bleVerification.setDeviceListMode(true, callback);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                bleVerification.setDeviceListMode(false, null);
            }, timeout);
        } else {
            callback.onScanFailed(ErrorCode.ERROR_OTHER);
        }
    }

    /**
     * Unboxes the Long that startBLEVerification returned; null is ignored.
     */
    public void stopBLEVerification(Object bleVerificationId) {
        if (bleVerificationId != null) {
            bleVerification.stopVerification((long) bleVerificationId);
        }
    }

    public void turnNfcFunOff() {
        AppPrefs.putBoolean(context, "nfcFunOn", false);
    }

    public void turnNfcFunOn() {
        AppPrefs.putBoolean(context, "nfcFunOn", true);
    }

    /**
     * Writes a new validTill for a card using the blocking database pattern;
     * getNotificationHistory uses it for renewals.
     */
    protected boolean updateCardValidity(String cn, String validTill) {
        lock.lock();
        latch = new CountDownLatch(1);
        try {
            dbErrorCode = 1;
            DbTask task = new DbTask(db, cn, CardCommand.UPDATE_CARD, validTill, 0, dbCallback);
            new Thread(task).start();
            latch.await(1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            LogHelper.e("updateCardValidity: " + e.getMessage());
            e.printStackTrace();
        }
        latch = null;
        lock.unlock();
        return dbErrorCode == 0;
    }

    /**
     * Like startBLEVerification, but with isStarted true and a chosen device. The verification id
     * is discarded, so no id is available to pass to stopBLEVerification.
     */
    public void verifyBLECredential(com.quatetor.connect.sdk.BleDevice device, String cn, BLEVerificationMode verificationMode, BLEVerificationCallback callback) {
        verify(true, cn, verificationMode, device, callback);
    }

    /**
     * Same as the overload above, with no target device.
     */
    public void verifyBLECredential(String cn, BLEVerificationMode verificationMode, BLEVerificationCallback callback) {
        verify(true, cn, verificationMode, null, callback);
    }

}
