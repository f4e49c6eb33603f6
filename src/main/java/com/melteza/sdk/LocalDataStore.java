package com.melteza.sdk;

interface LocalDataStore {
    void insertTemplate(Template config);

    long insertElements(Elements record);

    void updatePosition(ApiCredentials card);

    void updateTypography(Typography entry);

    void updateStyle(CardEntry item);

    long insertPosition(ApiCredentials card);

    long insertStyle(CardEntry item);

    long insertTypography(Typography entry);

    Template getTemplateById(String type);

    Elements getElementsById(long id);

    ApiCredentials getPositionById(long id);

    Typography getTypographyById(long id);

    CardEntry getStyleById(long id);

    void updateTemplate(Template config);

    void updateElements(Elements record);

    void deleteTemplate(String key);

    void deleteElements(long id);

    void deletePosition(long id);

    void deleteBackground(long id);

    void deleteStyle(long id);

    public void deleteTypography(long id);

    public void updateBackground(KeyValuePair keyValuePair);

    public KeyValuePair getBackgroundById(long id);

    public long insertBackground(KeyValuePair keyValuePair);
}
