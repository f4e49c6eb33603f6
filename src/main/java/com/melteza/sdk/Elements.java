/*
 * Every field is a primitive long, so TemplateDaoImpl writes and reads all seven as integers and
 * none can be null; getElementsById sets id from the stored row after construction.
 */
package com.melteza.sdk;

/**
 * One row of table Elements: the Typography ids of a template's six elements. The constructor
 * leaves id at 0, which the insert turns into a generated key.
 */
class Elements {
    long id;
    long name;
    long personnelId;
    long department;
    long designation;
    long personnelImage;
    long cardNumber;

    public Elements(long name, long personnelId, long department, long designation, long personnelImage, long cardNumber) {
        this.name = name;
        this.personnelId = personnelId;
        this.department = department;
        this.designation = designation;
        this.personnelImage = personnelImage;
        this.cardNumber = cardNumber;
    }
}
