/*
 * Each numeric-key insert returns the new key, while a Template carries its own String key. No
 * method spans tables, so a template is written and removed one row at a time. The keys from
 * earlier inserts are stored in the rows that refer to them, such as Typography's positionId and
 * styleId.
 */
package com.melteza.sdk;

interface TemplateDao {
    void insertTemplate(Template template);

    long insertElements(Elements elements);

    void updatePosition(Position position);

    void updateTypography(Typography typography);

    void updateStyle(Style style);

    long insertPosition(Position position);

    long insertStyle(Style style);

    long insertTypography(Typography typography);

    Template getTemplateById(String templateId);

    Elements getElementsById(long id);

    Position getPositionById(long id);

    Typography getTypographyById(long id);

    Style getStyleById(long id);

    void updateTemplate(Template template);

    void updateElements(Elements elements);

    void deleteTemplate(String templateId);

    void deleteElements(long id);

    void deletePosition(long id);

    void deleteBackground(long id);

    void deleteStyle(long id);

    public void deleteTypography(long id);

    public void updateBackground(Background background);

    public Background getBackgroundById(long id);

    public long insertBackground(Background background);
}
