/*
 * Gson model for a card activation response: a top-level code, message, version and data string,
 * plus two nested types, Data wrapping one CardDetail and CardDetail holding a card's holder
 * profile, validity window, reader settings and several key strings. Fields marked with
 * SerializedName take their values from the JSON key named there, and all fields are exposed
 * through plain getters and setters with no checks or conversion. The top-level data field is a
 * plain String, separate from the Data type.
 */
package com.melteza.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Package-private, so only code in this package can name it; its nested types are public but
 * non-static inner classes, so creating a CardDetail or Data with new needs an enclosing
 * CardActivationResult instance.
 */
class CardActivationResult {
    @SerializedName("code")
    private String code;
    /**
     * Held as raw text; the nested Data and CardDetail types are not reached through this field.
     */
    @SerializedName("data")
    private String data;
    @SerializedName("message")
    private String message;
    /**
     * Independent of CardDetail's own version field; setting one does not change the other.
     */
    @SerializedName("version")
    private String version;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Per-card record; every field except title, activationCode and isDefault carries an explicit
     * JSON key, and those three have initializers giving an empty string, an empty string and
     * false.
     */
    public class CardDetail {
        /**
         * The list under the JSON key "bioTypes", one entry per bio type.
         */
        @SerializedName("bioTypes") private List<BioType> bioTypes;
        /**
         * Key material arrives here as strings (bleKey, connectKey, nfcKey, qrKey);
         * CardKeyUtils.saveCredentialKeys takes values of the same four kinds as separate
         * arguments.
         */
        @SerializedName("bleKey") private String bleKey;
        @SerializedName("cardNumber") private String cardNumber;
        @SerializedName("cardTemplateId") private String cardTemplateId;
        @SerializedName("cardType") private String cardType;
        @SerializedName("connectKey") private String connectKey;
        @SerializedName("customerType") private String customerType;
        @SerializedName("department") private String department;
        @SerializedName("displayCardNumber") private String displayCardNumber;
        @SerializedName("email") private String email;
        @SerializedName("empCode") private String empCode;
        @SerializedName("firstName") private String firstName;
        @SerializedName("hexCardNumber") private String hexCardNumber;
        @SerializedName("lastName") private String lastName;
        @SerializedName("mobile") private String mobile;
        @SerializedName("nfcKey") private String nfcKey;
        @SerializedName("profilePhoto") private String profilePhoto;
        @SerializedName("qrKey") private String qrKey;
        @SerializedName("siteCode") private String siteCode;
        @SerializedName("status") private String status;
        /**
         * Validity bounds are kept as raw strings; no date parsing or range check happens in this
         * class.
         */
        @SerializedName("validFrom") private String validFrom;
        @SerializedName("validTill") private String validTill;
        @SerializedName("version") private String version;
        /**
         * Primitive int, so it reads 0 rather than null whenever no value was set.
         */
        @SerializedName("wiegandBits") private int wiegandBits;
        /**
         * Starts as an empty string, not null, when created through the constructor; setTitle may
         * still store null.
         */
        private String title = "";

        /**
         * Public and mutable, so callers can change it directly as well as through
         * setActivationCode.
         */
        public String activationCode = "";
        /**
         * Boxed Boolean starting at false; setDefault accepts null, so getDefault can return null
         * after such a call.
         */
        public Boolean isDefault = false;

        public CardDetail() {
        }

        public String getActivationCode() {
            return activationCode;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by the caller show up in
         * this object.
         */
        public List<BioType> getBioTypes() {
            return bioTypes;
        }

        public String getBleKey() {
            return bleKey;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCardTemplateId() {
            return cardTemplateId;
        }

        public String getCardType() {
            return cardType;
        }

        public String getConnectKey() {
            return connectKey;
        }

        public String getCustomerType() {
            return customerType;
        }

        /**
         * The accessors drop the is prefix: the field isDefault is read by getDefault and written
         * by setDefault.
         */
        public Boolean getDefault() {
            return isDefault;
        }

        public String getDepartment() {
            return department;
        }

        public String getDisplayCardNumber() {
            return displayCardNumber;
        }

        public String getEmail() {
            return email;
        }

        public String getEmpCode() {
            return empCode;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getHexCardNumber() {
            return hexCardNumber;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNfcKey() {
            return nfcKey;
        }

        public String getProfilePhoto() {
            return profilePhoto;
        }

        public String getQrKey() {
            return qrKey;
        }

        public String getSiteCode() {
            return siteCode;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getValidFrom() {
            return validFrom;
        }

        public String getValidTill() {
            return validTill;
        }

        public String getVersion() {
            return version;
        }

        public int getWiegandBits() {
            return wiegandBits;
        }

        public void setActivationCode(String activationCode) {
            this.activationCode = activationCode;
        }

        public void setBioTypes(List<BioType> bioTypes) {
            this.bioTypes = bioTypes;
        }

        public void setBleKey(String bleKey) {
            this.bleKey = bleKey;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public void setCardTemplateId(String cardTemplateId) {
            this.cardTemplateId = cardTemplateId;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setConnectKey(String connectKey) {
            this.connectKey = connectKey;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public void setDefault(Boolean aDefault) {
            isDefault = aDefault;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setDisplayCardNumber(String displayCardNumber) {
            this.displayCardNumber = displayCardNumber;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmpCode(String empCode) {
            this.empCode = empCode;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setHexCardNumber(String hexCardNumber) {
            this.hexCardNumber = hexCardNumber;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNfcKey(String nfcKey) {
            this.nfcKey = nfcKey;
        }

        public void setProfilePhoto(String profilePhoto) {
            this.profilePhoto = profilePhoto;
        }

        public void setQrKey(String qrKey) {
            this.qrKey = qrKey;
        }

        public void setSiteCode(String siteCode) {
            this.siteCode = siteCode;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValidFrom(String validFrom) {
            this.validFrom = validFrom;
        }

        public void setValidTill(String validTill) {
            this.validTill = validTill;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setWiegandBits(int wiegandBits) {
            this.wiegandBits = wiegandBits;
        }
    }

    /**
     * Wrapper around exactly one CardDetail; nothing checks it is non-null, so getCardDetail
     * returns null until a value is set or mapped.
     */
    public class Data {
        @SerializedName("cardDetail") private CardDetail cardDetail;

        public CardDetail getCardDetail() {
            return cardDetail;
        }

        public void setCardDetail(CardDetail cardDetail) {
            this.cardDetail = cardDetail;
        }
    }
}
