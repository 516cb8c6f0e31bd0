/*
 * Holds full card details on top of the data inherited from BasicCardInfo, as plain mutable fields
 * with getters and setters, plus a field-by-field copy that fills this object from another one.
 */
package io.nemesis.platform.module.commerce.core.service.payment;

import io.nemesis.platform.module.commerce.core.definition.order.CreditCardTypeDefinition;

public class CardInfo extends BasicCardInfo {
    private String cardHolderFullName;
    private String issueNumber;
    private CreditCardTypeDefinition cardType;
    private BillingInfo billingInfo;
    private String cv2Number;

    public String getCardHolderFullName() {
        return cardHolderFullName;
    }

    public void setCardHolderFullName(String cardHolderFullName) {
        this.cardHolderFullName = cardHolderFullName;
    }

    public String getIssueNumber() {
        return issueNumber;
    }

    public void setIssueNumber(String issueNumber) {
        this.issueNumber = issueNumber;
    }

    public CreditCardTypeDefinition getCardType() {
        return cardType;
    }

    public void setCardType(CreditCardTypeDefinition cardType) {
        this.cardType = cardType;
    }

    public BillingInfo getBillingInfo() {
        return billingInfo;
    }

    public void setBillingInfo(BillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }

    public String getCv2Number() {
        return cv2Number;
    }

    public void setCv2Number(String cv2Number) {
        this.cv2Number = cv2Number;
    }

    /**
     * Runs the superclass copy first, then assigns the five fields declared here by reference, so
     * both objects share the same CreditCardTypeDefinition and BillingInfo instances afterwards;
     * orig must not be null.
     */
    public void copy(CardInfo orig) {
        super.copy(orig);
        this.cardHolderFullName = orig.cardHolderFullName;
        this.issueNumber = orig.issueNumber;
        this.cardType = orig.cardType;
        this.billingInfo = orig.billingInfo;
        this.cv2Number = orig.cv2Number;
    }
}
