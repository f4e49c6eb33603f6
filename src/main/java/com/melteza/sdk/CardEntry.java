package com.melteza.sdk;

/**
 * The constructor leaves timestamp at 0, and isDefault may be null.
 */
class CardEntry {
    String id;
    String code;
    String label;
    Boolean isDefault;
    long timestamp;

    public CardEntry(String cardUid, String cardFacility, String label, Boolean isDefault) {
        this.id = cardUid;
        this.code = cardFacility;
        this.label = label;
        this.isDefault = isDefault;
    }
}
