/*
 * Public value object describing one credential: all 22 fields are set by the constructor, and
 * only backgroundImage, bioTypes, cardTemplateId, hexCardNumber and textColor can change
 * afterwards through setters. It carries no JSON mapping and does no validation or conversion.
 */
package com.melteza.sdk;

public class Credential {
    private String cardNumber;
    private String validFrom;
    private String validTill;
    private String cardType;
    private String firstName;
    private String lastName;
    private String empCode;
    private String department;
    private String title;
    private String email;
    private String mobile;
    private String profilePhoto;
    /**
     * Boxed, but filled only from the primitive constructor argument and never given a setter, so
     * getIsDefault never returns null.
     */
    private Boolean isDefault;
    /**
     * Spelled with a lower-case n, so its getter is getDisplayCardnumber, unlike
     * getDisplayCardNumber in CardDetail.
     */
    private String displayCardnumber;
    private String siteCode;
    /**
     * Primitive int with no setter, so the constructor argument fixes it for the object's
     * lifetime.
     */
    private int wiegandBits;
    private String customerType;
    private String hexCardNumber;
    /**
     * A single String here, whereas CardDetail keeps bio types as a List of BioType; this class
     * does no conversion between the two forms.
     */
    private String bioTypes;
    private String cardTemplateId;
    private String backgroundImage;
    private String textColor;

    /**
     * Twenty-two positional arguments, most of them String, so swapping two String arguments still
     * compiles; the order must match the parameter list. Nothing is checked, so null strings are
     * stored as given.
     */
    public Credential(String cardNumber, String validFrom, String validTill, String cardType, String firstName, String lastName, String empCode, String department, String title, String email, String mobile, String profilePhoto, boolean isDefault, String displayCardnumber, String siteCode, int wiegandBits, String customerType, String hexCardNumber, String bioTypes, String cardTemplateId, String backgroundImage, String textColor) {
        this.cardNumber = cardNumber;
        this.validFrom = validFrom;
        this.validTill = validTill;
        this.cardType = cardType;
        this.firstName = firstName;
        this.lastName = lastName;
        this.empCode = empCode;
        this.department = department;
        this.title = title;
        this.email = email;
        this.mobile = mobile;
        this.profilePhoto = profilePhoto;
        this.isDefault = isDefault;
        this.displayCardnumber = displayCardnumber;
        this.siteCode = siteCode;
        this.wiegandBits = wiegandBits;
        this.customerType = customerType;
        this.hexCardNumber = hexCardNumber;
        this.bioTypes = bioTypes;
        this.cardTemplateId = cardTemplateId;
        this.backgroundImage = backgroundImage;
        this.textColor = textColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBioTypes() {
        return bioTypes;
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

    public String getCustomerType() {
        return customerType;
    }

    public String getDepartment() {
        return department;
    }

    public String getDisplayCardnumber() {
        return displayCardnumber;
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

    public Boolean getIsDefault() {
        return isDefault;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public String getTextColor() {
        return textColor;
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

    public int getWiegandBits() {
        return wiegandBits;
    }

    /**
     * One of five setters; every other field stays as the constructor set it.
     */
    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBioTypes(String bioTypes) {
        this.bioTypes = bioTypes;
    }

    public void setCardTemplateId(String cardTemplateId) {
        this.cardTemplateId = cardTemplateId;
    }

    public void setHexCardNumber(String hexCardNumber) {
        this.hexCardNumber = hexCardNumber;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
