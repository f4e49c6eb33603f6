/*
 * Plain row holder with package-visible fields, all set once by the constructor except id.
 */
package com.melteza.sdk;

/**
 * One row of table Typography: one text element of a card template, pointing at its Position
 * and Style rows. The constructor leaves id at 0, which the insert turns into a generated key.
 */
class Typography {
    long id;
    String type;
    String label;
    String content;
    Boolean visible;
    /**
     * positionId and styleId hold the keys of the Position and Style rows, so those rows must have
     * their keys before this row is built.
     */
    long positionId;
    long styleId;

    public Typography(String type, String label, String content, Boolean visible, long positionId, long styleId) {
        this.type = type;
        this.label = label;
        this.content = content;
        this.visible = visible;
        this.positionId = positionId;
        this.styleId = styleId;
    }
}
