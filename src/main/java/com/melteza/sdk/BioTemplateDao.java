/*
 * Data access for BioTemplate records located by card number together with a bio type number;
 * deleteTemplates clears them by card number alone.
 */
package com.melteza.sdk;

interface BioTemplateDao {
    BioTemplate getTemplate(String cardNumber, int bioType);

    void saveTemplate(BioTemplate template);

    void deleteTemplates(String cardNumber);

    void updateTemplate(String feature, int featureLength, String cardNumber, int bioType);
}
