/*
 * A plain holder of a payment card's code, number and expiry month and year, all kept as strings.
 * It is filled through its setters or copied from another card.
 */
package io.nemesis.platform.module.commerce.core.service.payment;

/**
 * What any payment card has: its code, number and expiry.
 */
public class BasicCardInfo {

    private String code;

    private String cardNumber;

    private String expirationMonth;

    private String expirationYear;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    /**
     * Copies every field of {@code orig} into this card.
     */
    public void copy(BasicCardInfo orig) {
        // All four fields are assigned directly, so the two cards share the same String objects,
        // which is harmless because strings are immutable. A null orig throws
        // NullPointerException.
        this.code = orig.code;
        this.cardNumber = orig.cardNumber;
        this.expirationMonth = orig.expirationMonth;
        this.expirationYear = orig.expirationYear;
    }
}
