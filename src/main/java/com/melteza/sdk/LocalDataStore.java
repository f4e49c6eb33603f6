package com.melteza.sdk;

interface LocalDataStore {
    void insertTemplate(Template config);

    long insertElements(Elements record);

    void updatePosition(Position position);

    void updateTypography(Typography entry);

    void updateStyle(Style style);

    long insertPosition(Position position);

    long insertStyle(Style style);

    long insertTypography(Typography entry);

    Template getTemplateById(String type);

    Elements getElementsById(long id);

    Position getPositionById(long id);

    Typography getTypographyById(long id);

    Style getStyleById(long id);

    void updateTemplate(Template config);

    void updateElements(Elements record);

    void deleteTemplate(String key);

    void deleteElements(long id);

    void deletePosition(long id);

    void deleteBackground(long id);

    void deleteStyle(long id);

    public void deleteTypography(long id);

    public void updateBackground(Background background);

    public Background getBackgroundById(long id);

    public long insertBackground(Background background);
}
