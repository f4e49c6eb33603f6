package com.melteza.sdk;

interface LocalDataStore {
    void insertConfig(Template config);

    long insertRecord(Elements record);

    void insertCard(ApiCredentials card);

    void insertEntry(Typography entry);

    void insertItem(CardEntry item);

    long insertCardId(ApiCredentials card);

    long insertItemId(CardEntry item);

    long insertEntryId(Typography entry);

    Template getConfig(String type);

    Elements getRecord(long id);

    ApiCredentials getCard(long id);

    Typography getEntry(long id);

    CardEntry getItem(long id);

    void updateConfig(Template config);

    void updateRecord(Elements record);

    void deleteByKey(String key);

    void deleteRecordById(long id);

    void deleteCardById(long id);

    void deleteEntry(long id);

    void deleteItemById(long id);

    public void deletePair(long id);

    public void updatePair(KeyValuePair keyValuePair);

    public KeyValuePair getPair(long id);

    public long insertPair(KeyValuePair keyValuePair);
}
