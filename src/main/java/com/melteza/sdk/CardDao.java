/*
 * Declares card storage operations: list, insert, delete, look up by number, count by template id,
 * and set the default flag or validity end.
 */
package com.melteza.sdk;

import java.util.List;

interface CardDao {
    List<CredentialEntity> getAllCards();

    void insertCard(CredentialEntity card);

    public void setAllDefault(Boolean IsDefaultCard);

    public void setDefaultByCardNumber(Boolean IsDefaultCard, String cardNumber);

    void deleteCard(String cardNumber);

    void updateValidTill(String validTill, String cardNumber);

    int countByTemplateId(String templateId);

    CredentialEntity getCardByNumber(String cardNumber);

}
