package com.melteza.sdk;

interface BioTemplateStore {
    BioTemplate getTemplate(String cardNumber, int bioType);

    void saveTemplate(BioTemplate template);

    void deleteTemplates(String cardNumber);

    void addTemplate(String cardNumber, int bioType, String feature, int featureLength);
}
