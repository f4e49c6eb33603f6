/*
 * Unlike the other rows, its key is a caller-supplied String. backgroundId and elementsId are
 * plain long fields, read and written as numbers that are never NULL.
 */
package com.melteza.sdk;

/**
 * One row of table Template, keyed by the server's template id, pointing at its Background and
 * Elements rows.
 */
class Template {
    String id;
    String templateName;
    long backgroundId;
    long elementsId;
    String version;
    String textColor;

    public Template(String id, String templateName, long backgroundId, long elementsId, String version, String textColor) {
        this.id = id;
        this.templateName = templateName;
        this.backgroundId = backgroundId;
        this.elementsId = elementsId;
        this.version = version;
        this.textColor = textColor;
    }
}
