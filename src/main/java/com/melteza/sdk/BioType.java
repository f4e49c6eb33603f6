/*
 * Gson-mapped pair of a bio type name and an amount, read from the JSON keys "bioType" and
 * "amount"; it is the element type of CardDetail's bioTypes list.
 */
package com.melteza.sdk;

import com.google.gson.annotations.SerializedName;

public class BioType {
    @SerializedName("bioType") private String bioType;

    /**
     * Boxed Integer, so it can hold null, unlike a primitive int.
     */
    @SerializedName("amount") private Integer amount;

    public BioType(String bioType, Integer amount) {
        this.bioType = bioType;
        this.amount = amount;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getBioType() {
        return bioType;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setBioType(String bioType) {
        this.bioType = bioType;
    }
}
