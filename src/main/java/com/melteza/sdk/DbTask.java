/*
 * Runs one database operation on cards, card templates or biometric templates as a Runnable,
 * chosen by the CardCommand fixed at construction and reported through the CredentialCallback. The
 * constructor supplies the operands for the lookup-style commands. setCardData must be called
 * before ADD_CARD runs, and setBioTemplate before ADD_BIOTEMPLATE, because those commands read
 * only the fields these setters fill. ADD_CARD stores the card, and importTemplate then writes the
 * card's display template as a tree of rows linked by the ids of rows saved before them.
 * deleteTemplate reads that same tree and removes it, and DELETE_CARD calls it only for the last
 * card that uses the template.
 */
package com.melteza.sdk;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

class DbTask implements Runnable {
    /**
     * Set only by setCardData. When it is not null, ADD_CARD reports onCredentialActivation(0)
     * through it.
     */
    private CredentialActivationCallback activationCallback = null;
    /**
     * Filled by setBioTemplate and read by ADD_BIOTEMPLATE, including when UPDATE_CARD falls
     * through into that case.
     */
    private BioTemplate bioTemplate;
    private Context context;
    /**
     * Filled by setCardData. ADD_CARD builds the stored card and its keys from it.
     */
    private CardActivationResult.CardDetail cardDetail;
    private final AppDatabase database;
    /**
     * Operand of SET_DEFAULT, DELETE_CARD, UPDATE_CARD and GET_BIOTEMPLATE. ADD_CARD takes the
     * card number from cardDetail instead.
     */
    private final String cardNumber;
    private final CardCommand command;
    /**
     * Read only by GET_BIOTEMPLATE.
     */
    private final int bioType;
    private final CredentialCallback listener;
    /**
     * The new expiry value written by UPDATE_CARD.
     */
    private final String validTill;


    /**
     * Template definition imported during ADD_CARD. When it is null, importTemplate does nothing.
     */
    private TemplateResult.Data templateData;

    public DbTask(AppDatabase database, String cardNumber, CardCommand command, String validTill, int bioType, CredentialCallback listener) {
        this.database = database;
        this.cardNumber = cardNumber;
        this.command = command;
        this.validTill = validTill;
        this.bioType = bioType;
        this.listener = listener;
    }
    /**
     * Upsert used by importTemplate. An existingId of 0 means no row exists yet, so the object is
     * inserted and the id returned by insertBackground becomes the new reference. Any other value
     * overwrites that row after the object is given that id, and the same id is returned.
     * savePosition, saveStyle, saveTypography and saveElements follow the same rule.
     */
    private long saveBackground(AppDatabase db, Background background, long existingId) {
        if (existingId != 0) {
            background.id = existingId;
            db.templateDao().updateBackground(background);
            return existingId;
        } else {
            return db.templateDao().insertBackground(background);
        }
    }

    private long saveTypography(AppDatabase db, Typography typography, long existingId) {
        if (existingId != 0) {
            typography.id = existingId;
            db.templateDao().updateTypography(typography);
            return existingId;
        } else {
            return db.templateDao().insertTypography(typography);
        }
    }

    private long saveElements(AppDatabase db, Elements elements, long existingId) {
        if (existingId != 0) {
            elements.id = existingId;
            db.templateDao().updateElements(elements);
            return existingId;
        } else {
            return db.templateDao().insertElements(elements);
        }
    }
    private long savePosition(AppDatabase db, Position position, long existingId) {
        if (existingId != 0) {
            position.id = existingId;
            db.templateDao().updatePosition(position);
            return existingId;
        } else {
            return db.templateDao().insertPosition(position);
        }
    }
    private long saveStyle(AppDatabase db, Style style, long existingId) {
        if (existingId != 0) {
            style.id = existingId;
            db.templateDao().updateStyle(style);
            return existingId;
        } else {
            return db.templateDao().insertStyle(style);
        }
    }
    /**
     * Template rows are keyed by a String id, so null rather than 0 marks the insert case. Nothing
     * is returned, because the id comes from the imported data and not from the insert.
     */
    private void saveTemplate(AppDatabase db, Template template, String existingId) {
        if (existingId != null) {
            template.id = existingId;
            db.templateDao().updateTemplate(template);
        } else {
            db.templateDao().insertTemplate(template);
        }
    }
    /**
     * Rewrites the stored template tree for templateId from templateData. When a Template row
     * already exists, its child row ids are collected and reused, so importing the same template
     * again updates rows in place instead of adding a second tree. Otherwise every id stays 0 and
     * every save inserts.
     */
    private void importTemplate(AppDatabase db, String templateId) {
        if (templateData != null) {
            Template templateRow = db.templateDao().getTemplateById(templateId);
            long backgroundRefId = 0;
            long elementsId = 0;
            long nameId = 0;
            long designationId = 0;
            long departmentId = 0;
            long personnelIdId = 0;
            long personnelImageId = 0;
            long cardNumberId = 0;
            long nameStyleId = 0;
            long personnelIdStyleId = 0;
            long departmentStyleId = 0;
            long designationStyleId = 0;
            long personnelImageStyleId = 0;
            long cardNumberStyleId = 0;
            long nameTypographyPositionId = 0;
            long personnelIdTypographyPositionId = 0;
            long departmentTypographyPositionId = 0;
            long designationTypographyPositionId = 0;
            long personnelImageTypographyPositionId = 0;
            long cardNumberTypographyPositionId = 0;
            // Walks from Template to its Background and Elements, then to the six Typography rows,
            // then to each one's Style and Position. Each lookup is dereferenced at once, so this
            // branch expects the full tree written by an earlier import to be present.
            if (templateRow != null) {
                backgroundRefId = db.templateDao().getBackgroundById(templateRow.backgroundId).id;
                Elements existingElements = db.templateDao().getElementsById(templateRow.elementsId);
                elementsId = existingElements.id;
                Typography nameTypo = db.templateDao().getTypographyById(existingElements.name);
                nameId = nameTypo.id;
                Typography designationTypo = db.templateDao().getTypographyById(existingElements.designation);
                designationId = designationTypo.id;
                Typography departmentTypo = db.templateDao().getTypographyById(existingElements.department);
                departmentId = departmentTypo.id;
                Typography personnelIdTypo = db.templateDao().getTypographyById(existingElements.personnelId);
                personnelIdId = personnelIdTypo.id;
                Typography personnelImageTypo = db.templateDao().getTypographyById(existingElements.personnelImage);
                personnelImageId = personnelImageTypo.id;
                Typography cardNumberTypo = db.templateDao().getTypographyById(existingElements.cardNumber);
                cardNumberId = cardNumberTypo.id;
                nameStyleId = db.templateDao().getStyleById(nameTypo.styleId).id;
                personnelIdStyleId = db.templateDao().getStyleById(personnelIdTypo.styleId).id;
                departmentStyleId = db.templateDao().getStyleById(departmentTypo.styleId).id;
                designationStyleId = db.templateDao().getStyleById(designationTypo.styleId).id;
                personnelImageStyleId = db.templateDao().getStyleById(personnelImageTypo.styleId).id;
                cardNumberStyleId = db.templateDao().getStyleById(cardNumberTypo.styleId).id;
                nameTypographyPositionId = db.templateDao().getPositionById(nameTypo.positionId).id;
                personnelIdTypographyPositionId = db.templateDao().getPositionById(personnelIdTypo.positionId).id;
                departmentTypographyPositionId = db.templateDao().getPositionById(departmentTypo.positionId).id;
                designationTypographyPositionId = db.templateDao().getPositionById(designationTypo.positionId).id;
                personnelImageTypographyPositionId= db.templateDao().getPositionById(personnelImageTypo.positionId).id;
                cardNumberTypographyPositionId= db.templateDao().getPositionById(cardNumberTypo.positionId).id;
            }
            // Saves follow the foreign keys from the bottom up: Position and Style ids must exist
            // before the Typography rows that point at them, Typography ids before Elements, and
            // Background and Elements before Template. A first import of a template makes 6
            // Position, 1 Background, 6 Style, 6 Typography, 1 Elements and 1 Template row, 21
            // inserts in all.
            long nameTypographyPositionRowId = savePosition(db,new Position(templateData.getTemplate().getElements().getName().getPosition().getX(), templateData.getTemplate().getElements().getName().getPosition().getY()), nameTypographyPositionId);
            long designationTypographyPositionRowId = savePosition(db,new Position(templateData.getTemplate().getElements().getDesignation().getPosition().getX(), templateData.getTemplate().getElements().getDesignation().getPosition().getY()), designationTypographyPositionId);
            long personnelIdTypographyPositionRowId = savePosition(db,new Position(templateData.getTemplate().getElements().getPersonnelId().getPosition().getX(), templateData.getTemplate().getElements().getPersonnelId().getPosition().getY()), personnelIdTypographyPositionId);
            long departmentTypographyPositionRowId = savePosition(db,new Position(templateData.getTemplate().getElements().getDepartment().getPosition().getX(), templateData.getTemplate().getElements().getDepartment().getPosition().getY()), departmentTypographyPositionId);
            long personnelImageTypographyPositionRowId = savePosition(db,new Position(templateData.getTemplate().getElements().getPersonnelImage().getPosition().getX(), templateData.getTemplate().getElements().getPersonnelImage().getPosition().getY()), personnelImageTypographyPositionId);
            long cardNumberTypographyPositionRowId = savePosition(db,new Position(templateData.getTemplate().getElements().getCardNumber().getPosition().getX(), templateData.getTemplate().getElements().getCardNumber().getPosition().getY()), cardNumberTypographyPositionId);
            long backgroundRowId = saveBackground(db,new Background(templateData.getTemplate().getBackground().getName(), templateData.getTemplate().getBackground().getImage()), backgroundRefId);
            // A null font size or font family is stored as an empty string, and any other value as
            // its toString(). Color and bold are passed through unchanged.
            long nameStyleRowId = saveStyle(db,new Style((templateData.getTemplate().getElements().getName().getStyle().getFontSize()!=null)?templateData.getTemplate().getElements().getName().getStyle().getFontSize().toString():"",(templateData.getTemplate().getElements().getName().getStyle().getFontFamily()!= null)?templateData.getTemplate().getElements().getName().getStyle().getFontFamily().toString():"", templateData.getTemplate().getElements().getName().getStyle().getColor(), templateData.getTemplate().getElements().getName().getStyle().getBold()), nameStyleId);
            long designationStyleRowId = saveStyle(db,new Style((templateData.getTemplate().getElements().getDesignation().getStyle().getFontSize()!=null)?templateData.getTemplate().getElements().getDesignation().getStyle().getFontSize().toString():"",(templateData.getTemplate().getElements().getDesignation().getStyle().getFontFamily()!=null)?templateData.getTemplate().getElements().getDesignation().getStyle().getFontFamily().toString():"", templateData.getTemplate().getElements().getDesignation().getStyle().getColor(), templateData.getTemplate().getElements().getDesignation().getStyle().getBold()), designationStyleId);
            long personnelIdStyleRowId = saveStyle(db,new Style((templateData.getTemplate().getElements().getPersonnelId().getStyle().getFontSize()!=null)?templateData.getTemplate().getElements().getPersonnelId().getStyle().getFontSize().toString():"",(templateData.getTemplate().getElements().getPersonnelId().getStyle().getFontFamily()!=null)?templateData.getTemplate().getElements().getPersonnelId().getStyle().getFontFamily().toString():"", templateData.getTemplate().getElements().getPersonnelId().getStyle().getColor(), templateData.getTemplate().getElements().getPersonnelId().getStyle().getBold()), personnelIdStyleId);
            long departmentStyleRowId = saveStyle(db,new Style((templateData.getTemplate().getElements().getDepartment().getStyle().getFontSize()!=null)?templateData.getTemplate().getElements().getDepartment().getStyle().getFontSize().toString():"",(templateData.getTemplate().getElements().getDepartment().getStyle().getFontFamily()!=null)?templateData.getTemplate().getElements().getDepartment().getStyle().getFontFamily().toString():"", templateData.getTemplate().getElements().getDepartment().getStyle().getColor(), templateData.getTemplate().getElements().getDepartment().getStyle().getBold()), departmentStyleId);
            // The personnel-image Style is always written with empty strings and false and never
            // reads a style from templateData. Its Typography below also gets empty content.
            long personnelImageStyleRowId = saveStyle(db,new Style("","", "", false), personnelImageStyleId);
            long cardNumberStyleRowId = saveStyle(db,new Style((templateData.getTemplate().getElements().getCardNumber().getStyle().getFontSize()!=null)?templateData.getTemplate().getElements().getCardNumber().getStyle().getFontSize().toString():"",(templateData.getTemplate().getElements().getCardNumber().getStyle().getFontFamily()!=null)?templateData.getTemplate().getElements().getCardNumber().getStyle().getFontFamily().toString():"", templateData.getTemplate().getElements().getCardNumber().getStyle().getColor(), templateData.getTemplate().getElements().getCardNumber().getStyle().getBold()), cardNumberStyleId);
            long designationInsertId = saveTypography(db,new Typography(templateData.getTemplate().getElements().getDesignation().getType(), templateData.getTemplate().getElements().getDesignation().getLabel(), templateData.getTemplate().getElements().getDesignation().getContent(), templateData.getTemplate().getElements().getDesignation().getVisible(), designationTypographyPositionRowId, designationStyleRowId), designationId);
            long nameInsertId = saveTypography(db,new Typography(templateData.getTemplate().getElements().getName().getType(), templateData.getTemplate().getElements().getName().getLabel(), templateData.getTemplate().getElements().getName().getContent(), templateData.getTemplate().getElements().getName().getVisible(), nameTypographyPositionRowId, nameStyleRowId),nameId);
            long personnelIdInsertId = saveTypography(db,new Typography(templateData.getTemplate().getElements().getPersonnelId().getType(), templateData.getTemplate().getElements().getPersonnelId().getLabel(), templateData.getTemplate().getElements().getPersonnelId().getContent(), templateData.getTemplate().getElements().getPersonnelId().getVisible(), personnelIdTypographyPositionRowId, personnelIdStyleRowId), personnelIdId);
            long departmentInsertId = saveTypography(db,new Typography(templateData.getTemplate().getElements().getDepartment().getType(), templateData.getTemplate().getElements().getDepartment().getLabel(), templateData.getTemplate().getElements().getDepartment().getContent(), templateData.getTemplate().getElements().getDepartment().getVisible(), departmentTypographyPositionRowId, departmentStyleRowId),  departmentId);
            long personnelImageInsertId = saveTypography(db,new Typography(templateData.getTemplate().getElements().getPersonnelImage().getType(), templateData.getTemplate().getElements().getPersonnelImage().getLabel(), "", templateData.getTemplate().getElements().getPersonnelImage().getVisible(), personnelImageTypographyPositionRowId, personnelImageStyleRowId),personnelImageId);
            long cardNumberInsertId = saveTypography(db,new Typography(templateData.getTemplate().getElements().getCardNumber().getType(), templateData.getTemplate().getElements().getCardNumber().getLabel(), templateData.getTemplate().getElements().getCardNumber().getContent(), templateData.getTemplate().getElements().getCardNumber().getVisible(), cardNumberTypographyPositionRowId, cardNumberStyleRowId), cardNumberId);
            // Arguments are in the order name, personnelId, department, designation,
            // personnelImage, cardNumber. This follows the Elements columns, not the order in
            // which the Typography rows were saved.
            long elementsInsertId = saveElements(db,new Elements(nameInsertId, personnelIdInsertId, departmentInsertId, designationInsertId, personnelImageInsertId, cardNumberInsertId), elementsId);
            // The Template id comes from templateData, not from the templateId argument. The
            // existing row's id is passed only when a row was found, so the template is updated
            // rather than inserted.
            saveTemplate(db,new Template(templateData.getTemplate().getId(), templateData.getTemplate().getTemplateName(), backgroundRowId,elementsInsertId, templateData.getTemplate().getVersion(), templateData.getTemplate().getTextColor()), templateRow != null ? templateRow.id : null);
        }

    }
    /**
     * Removes the template tree that importTemplate writes. A null id does nothing, and an id with
     * no Template row only logs.
     */
    private void deleteTemplate(AppDatabase db, String id) {
        if(id!=null) {
            Template templateRow = db.templateDao().getTemplateById(id);
            if (templateRow != null) {
                // Every row is read before any is deleted, because the references to the child
                // rows live in the Template, Elements and Typography rows, which are removed
                // first.
                Background background = db.templateDao().getBackgroundById(templateRow.backgroundId);
                Elements existingElements = db.templateDao().getElementsById(templateRow.elementsId);
                Typography nameTypo = db.templateDao().getTypographyById(existingElements.name);
                Typography personnelIdTypo = db.templateDao().getTypographyById(existingElements.personnelId);
                Typography departmentTypo = db.templateDao().getTypographyById(existingElements.department);
                Typography designationTypo = db.templateDao().getTypographyById(existingElements.designation);
                Typography personnelImageTypo = db.templateDao().getTypographyById(existingElements.personnelImage);
                Typography cardNumberTypo = db.templateDao().getTypographyById(existingElements.cardNumber);
                Style nameStyle = db.templateDao().getStyleById(nameTypo.styleId);
                Style personnelIdStyle = db.templateDao().getStyleById(personnelIdTypo.styleId);
                Style departmentStyle = db.templateDao().getStyleById(departmentTypo.styleId);
                Style designationStyle = db.templateDao().getStyleById(designationTypo.styleId);
                Style personnelImageStyle = db.templateDao().getStyleById(personnelImageTypo.styleId);
                Style cardNumberStyle = db.templateDao().getStyleById(cardNumberTypo.styleId);
                Position namePosition = db.templateDao().getPositionById(nameTypo.positionId);
                Position personnelIdPosition = db.templateDao().getPositionById(personnelIdTypo.positionId);
                Position departmentPosition = db.templateDao().getPositionById(departmentTypo.positionId);
                Position designationPosition = db.templateDao().getPositionById(designationTypo.positionId);
                Position personnelImagePosition = db.templateDao().getPositionById(personnelImageTypo.positionId);
                Position cardNumberPosition = db.templateDao().getPositionById(cardNumberTypo.positionId);
                // Rows are removed from the referencing side first: Template, then Elements, then
                // the Typography rows, and only then the Background, Position and Style rows they
                // point to. This way no remaining row refers to a deleted one at any step.
                db.templateDao().deleteTemplate(templateRow.id);
                db.templateDao().deleteElements(existingElements.id);
                db.templateDao().deleteTypography(nameTypo.id);
                db.templateDao().deleteTypography(personnelIdTypo.id);
                db.templateDao().deleteTypography(departmentTypo.id);
                db.templateDao().deleteTypography(designationTypo.id);
                db.templateDao().deleteTypography(personnelImageTypo.id);
                db.templateDao().deleteTypography(cardNumberTypo.id);
                db.templateDao().deleteBackground(background.id);
                db.templateDao().deletePosition(namePosition.id);
                db.templateDao().deletePosition(personnelIdPosition.id);
                db.templateDao().deletePosition(departmentPosition.id);
                db.templateDao().deletePosition(designationPosition.id);
                db.templateDao().deletePosition(personnelImagePosition.id);
                db.templateDao().deletePosition(cardNumberPosition.id);
                db.templateDao().deleteStyle(nameStyle.id);
                db.templateDao().deleteStyle(personnelIdStyle.id);
                db.templateDao().deleteStyle(departmentStyle.id);
                db.templateDao().deleteStyle(designationStyle.id);
                db.templateDao().deleteStyle(personnelImageStyle.id);
                db.templateDao().deleteStyle(cardNumberStyle.id);
            }
            LogHelper.d("Template deleted");
        }
    }
    /**
     * Must be called before ADD_CARD runs, because that case dereferences cardDetail. templateData
     * and activationCallback may be null, which skips the template import or the activation
     * callback.
     */
    public void setCardData(Context context, CardActivationResult.CardDetail cardDetail, TemplateResult.Data templateData, CredentialActivationCallback activationCallback) {
        this.context = context;
        this.cardDetail = cardDetail;
        this.activationCallback = activationCallback;
        this.templateData = templateData;
    }
    /**
     * Must be called before ADD_BIOTEMPLATE runs, or before UPDATE_CARD runs without a listener,
     * since both reach the bioTemplate.cardNumber access.
     */
    public void setBioTemplate(Context context, BioTemplate bioTemplate) {
        this.context = context;
        this.bioTemplate = bioTemplate;
    }

    /**
     * Each run performs one command, and its callbacks fire on the thread running the task. An
     * exception from a DAO call ends run before the remaining callbacks for that command.
     */
    @Override
    public void run() {
        ArrayList<Credential> result;
        List<CredentialEntity> cards;
        CredentialEntity card;
        switch (command) {
            case GET_LIST:
                // Each card becomes a Credential. When the card's template row exists, the
                // Credential also carries the Background image and the Template text colour;
                // otherwise both are null.
                cards = database.cardDao().getAllCards();
                result = new ArrayList<>();
                int index = 0;
                for (int i = 0; i < cards.size(); i++) {
                    // Records the last card flagged default. If no card is flagged, index stays 0.
                    if (cards.get(i).isDefault) index = i;
                    Template template = database.templateDao().getTemplateById(cards.get(i).cardTemplateId);
                    String background = null, textColor = null;
                    if(template != null) {
                        background = database.templateDao().getBackgroundById(template.backgroundId).image;
                        textColor = template.textColor;
                    }

                    result.add(new Credential(cards.get(i).cardNumber, cards.get(i).validFrom, cards.get(i).validTill, cards.get(i).cardType,
                            cards.get(i).firstName, cards.get(i).lastName, cards.get(i).empCode, cards.get(i).department, cards.get(i).title, cards.get(i).email,
                            cards.get(i).mobile, cards.get(i).profilePhoto, cards.get(i).isDefault, cards.get(i).displayCardNumber, cards.get(i).siteCode,
                            cards.get(i).wiegandBits, cards.get(i).customerType, cards.get(i).hexCardNumber, cards.get(i).bioTypes, cards.get(i).cardTemplateId, background, textColor));
                }
                // Swaps the default card into first place. For cards A, B, C with B default, index
                // is 1 and the list becomes B, A, C. An index of 0 means the first card is the
                // default or no card is, and the list keeps its order.
                if (!result.isEmpty() && index != 0)
                    Collections.swap(result, 0, index);
                if (listener != null) listener.onCredentials(result);
                break;
            case ADD_CARD:
                // bioTypes are stored as Gson's JSON text, or as an empty string when the card has
                // none.
                String bioTypes = cardDetail.getBioTypes()!=null?new Gson().toJson(cardDetail.getBioTypes()):"";
                CredentialEntity credential = new CredentialEntity(cardDetail.getCardNumber(), cardDetail.getValidFrom(), cardDetail.getValidTill(),cardDetail.getCardType(), cardDetail.getActivationCode(),cardDetail.getFirstName(),cardDetail.getLastName(),cardDetail.getEmpCode(),cardDetail.getDepartment(),cardDetail.getTitle(),cardDetail.getEmail(),cardDetail.getMobile(),cardDetail.getProfilePhoto(),cardDetail.isDefault,cardDetail.getDisplayCardNumber(),cardDetail.getSiteCode(),cardDetail.getWiegandBits(),cardDetail.getCustomerType(),cardDetail.getHexCardNumber(),bioTypes, cardDetail.getCardTemplateId());
                // The card is inserted before importTemplate runs. The listener gets status 0
                // before the keys are saved and before the activation callback reports 0, and this
                // path has no failure status.
                database.cardDao().insertCard(credential);
                importTemplate(database, credential.cardTemplateId);
                if (listener != null) listener.onStatus(0);
                CardKeyUtils.saveCredentialKeys(context, cardDetail.getVersion(), cardDetail.getCardNumber(), cardDetail.getBleKey(),cardDetail.getNfcKey(),cardDetail.getQrKey(),cardDetail.getConnectKey());
                if (activationCallback != null) activationCallback.onCredentialActivation(0);
                break;
            case SET_DEFAULT:
                // Status 1 means no card has this number, and nothing is changed.
                card = database.cardDao().getCardByNumber(cardNumber);
                if (card == null) {
                    if (listener != null) listener.onStatus(1);
                    break;
                }
                // The flag is cleared across all cards before it is set on this one, so this card
                // becomes the default that GET_LIST moves to the front.
                database.cardDao().setAllDefault(false);
                database.cardDao().setDefaultByCardNumber(true, cardNumber);
                if (listener != null) listener.onStatus(0);
                break;
            case DELETE_CARD:
                card = database.cardDao().getCardByNumber(cardNumber);
                if (card == null) {
                    if (listener != null) listener.onStatus(1);
                    break;
                }
                // The card's biometric templates go first, then its card template, then the card
                // row itself.
                database.bioTemplateDao().deleteTemplates(cardNumber);
                // The count is taken while the card row still exists, so 1 means this card is the
                // template's only user. With two cards on template T, deleting the first finds 2
                // and keeps T; deleting the second later finds 1 and removes T.
                if(database.cardDao().countByTemplateId(card.cardTemplateId) == 1) deleteTemplate(database, card.cardTemplateId);
                database.cardDao().deleteCard(cardNumber);
                if (listener != null) listener.onStatus(0);
                break;
            case UPDATE_CARD:
                card = database.cardDao().getCardByNumber(cardNumber);
                // Status 1 here means no card with this number, or the card's validTill already equals
                // the new validTill, and nothing is written.
                if (card == null || Objects.equals(card.validTill, validTill)) {
                    if (listener != null) listener.onStatus(1);
                    break;
                }
                // Writes only validTill and leaves the other stored card fields as they are.
                database.cardDao().updateValidTill(validTill, cardNumber);
                if (listener != null) {
                    listener.onStatus(0);
                    break;
                }
                // without a listener, execution continues into ADD_BIOTEMPLATE
            case ADD_BIOTEMPLATE:
                // Upsert keyed by card number and bio type. A new pair saves the whole
                // BioTemplate, while an existing pair has only feature and featureLength
                // overwritten.
                if(database.bioTemplateDao().getTemplate(bioTemplate.cardNumber, bioTemplate.bioType) == null) database.bioTemplateDao().saveTemplate(bioTemplate);
                else database.bioTemplateDao().updateTemplate(bioTemplate.feature, bioTemplate.featureLength, bioTemplate.cardNumber, bioTemplate.bioType);
                if (listener == null) break;
                listener.onStatus(0);
                break;
            case GET_BIOTEMPLATE:
                // This local variable shadows the bioTemplate field. The lookup uses the
                // constructor's cardNumber and bioType, and a missing template is passed to
                // onTemplate as null.
                BioTemplate bioTemplate = database.bioTemplateDao().getTemplate(cardNumber, bioType);
                if (listener != null) listener.onTemplate(bioTemplate);
                break;
            // Any other command does nothing and sends no callback.
            default:
                break;
        }
    }
}
