/*
 * Gson maps the card_template JSON answer onto this tree: TemplateResult holds the answer code and
 * Data, Data holds one CardTemplate, and the template carries its name, version, text colour,
 * Background and ElementList. ElementList names its six Elements as fixed fields, each with a
 * Position and a Style. Every class exposes only getters, so the tree is read-only once parsed,
 * and any key missing from the JSON leaves its field null.
 */
package com.melteza.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the card_template answer: the template with its background and six elements,
 * each element with its position and style. DbTask stores it in the template tables.
 */
public class TemplateResult {
    /**
     * Kept as the raw string from the answer; it is null when the answer has no code key.
     */
    @SerializedName("code")
    private String code;

    /**
     * Null when the answer carries no data object, so a caller reaching the template checks this
     * first.
     */
    @SerializedName("data")
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Matches the JSON's data object, whose only key read here is template.
     */
    public class Data {
        @SerializedName("template")
        private CardTemplate template;

        public CardTemplate getTemplate() {
            return template;
        }
    }

    /**
     * id and version stay strings as sent, so no number parsing or range check happens here.
     */
    public class CardTemplate {
        @SerializedName("id")
        private String id;
        @SerializedName("templateName")
        private String templateName;
        @SerializedName("version")
        private String version;
        @SerializedName("textColor")
        private String textColor;
        /**
         * Null when the template has no background object.
         */
        @SerializedName("background")
        private Background background;
        @SerializedName("elements")
        private ElementList elements;

        public String getId() {
            return id;
        }

        public String getTemplateName() {
            return templateName;
        }

        public String getVersion() {
            return version;
        }

        public String getTextColor() {
            return textColor;
        }

        public Background getBackground() {
            return background;
        }

        public ElementList getElements() {
            return elements;
        }
    }

    /**
     * image holds whatever string the server sends; nothing here decodes or loads it.
     */
    public class Background {
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * Fixed keys instead of an array: each element is looked up by its JSON name, Gson ignores
     * unknown extra keys by default, and a missing key leaves its getter returning null.
     */
    public class ElementList {
        @SerializedName("name")
        private Element name;
        @SerializedName("personnelId")
        private Element personnelId;
        @SerializedName("department")
        private Element department;
        @SerializedName("designation")
        private Element designation;
        @SerializedName("personnelImage")
        private Element personnelImage;
        @SerializedName("cardNumber")
        private Element cardNumber;

        public Element getName() {
            return name;
        }

        public Element getPersonnelId() {
            return personnelId;
        }

        public Element getDepartment() {
            return department;
        }

        public Element getDesignation() {
            return designation;
        }

        public Element getPersonnelImage() {
            return personnelImage;
        }

        public Element getCardNumber() {
            return cardNumber;
        }
    }

    /**
     * visible is a boxed Boolean, so a missing key reads as null rather than false, and unboxing
     * it without a check throws NullPointerException.
     */
    public class Element {
        @SerializedName("type")
        private String type;
        @SerializedName("label")
        private String label;
        @SerializedName("content")
        private String content;
        @SerializedName("visible")
        private Boolean visible;
        @SerializedName("position")
        private Position position;
        @SerializedName("style")
        private Style style;

        public String getType() {
            return type;
        }

        public String getLabel() {
            return label;
        }

        public String getContent() {
            return content;
        }

        public Boolean getVisible() {
            return visible;
        }

        public Position getPosition() {
            return position;
        }

        public Style getStyle() {
            return style;
        }
    }

    /**
     * Coordinates stay strings exactly as sent; turning them into numbers is left to whoever reads
     * them.
     */
    public class Position {
        @SerializedName("x")
        private String x;
        @SerializedName("y")
        private String y;

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }
    }

    /**
     * fontSize and color stay strings as sent; bold, like visible, is a Boolean that is null when
     * the key is absent.
     */
    public class Style {
        @SerializedName("fontSize")
        private String fontSize;
        @SerializedName("fontFamily")
        private String fontFamily;
        @SerializedName("color")
        private String color;
        @SerializedName("bold")
        private Boolean bold;

        public String getFontSize() {
            return fontSize;
        }

        public String getFontFamily() {
            return fontFamily;
        }

        public String getColor() {
            return color;
        }

        public Boolean getBold() {
            return bold;
        }
    }
}
