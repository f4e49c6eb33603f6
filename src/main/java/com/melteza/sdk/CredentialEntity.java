/*
 * A plain holder with public mutable fields, which the constructor fills from its 21 arguments in
 * field order. There is no validation or defaulting, so each field holds exactly what the caller
 * passed.
 */
package com.melteza.sdk;

/**
 * One row of table Card. Each field is the column of the same name, except displayCardNumber
 * (column displayCardnumber) and isDefault (column IsDefaultCard).
 */
class CredentialEntity {
    public String cardNumber;
    public String validFrom;
    public String validTill;
    public String cardType;
    public String activationCode;
    public String firstName;
    public String lastName;
    public String empCode;
    public String department;
    public String title;
    public String email;
    public String mobile;
    public String profilePhoto;
    /**
     * Boxed, so a card can have no default flag at all, which is distinct from false.
     */
    public Boolean isDefault;
    public String displayCardNumber;
    public String siteCode;
    /**
     * The only primitive field, so it always holds a number and never null.
     */
    public int wiegandBits;
    public String customerType;
    public String hexCardNumber;
    public String bioTypes;
    public String cardTemplateId;

    /**
     * There are twenty-one mostly String parameters in field order, and swapping two of them still
     * compiles, so callers must match positions exactly.
     */
    public CredentialEntity(String cardNumber, String validFrom, String validTill, String cardType, String activationCode, String firstName, String lastName, String empCode, String department, String title, String email, String mobile, String profilePhoto, Boolean isDefault, String displayCardNumber, String siteCode, int wiegandBits, String customerType, String hexCardNumber, String bioTypes, String cardTemplateId) {
        this.cardNumber = cardNumber;
        this.validFrom = validFrom;
        this.validTill = validTill;
        this.cardType = cardType;
        this.activationCode = activationCode;
        this.firstName = firstName;
        this.lastName = lastName;
        this.empCode = empCode;
        this.department = department;
        this.title = title;
        this.email = email;
        this.mobile = mobile;
        this.profilePhoto = profilePhoto;
        this.isDefault = isDefault;
        this.displayCardNumber = displayCardNumber;
        this.siteCode = siteCode;
        this.wiegandBits = wiegandBits;
        this.customerType = customerType;
        this.hexCardNumber = hexCardNumber;
        this.bioTypes = bioTypes;
        this.cardTemplateId = cardTemplateId;
    }
}
