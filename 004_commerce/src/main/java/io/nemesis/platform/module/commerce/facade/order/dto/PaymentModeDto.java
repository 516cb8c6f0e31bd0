/*
 * Carries a payment mode to facade callers as a serializable bean. A code and a display name
 * identify it, the method and cost describe it, and the charge URL is held as an address string.
 * The setters store values as given without checks, so any field may be null.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeMethodDefinition;

import java.io.Serializable;

import javax.money.MonetaryAmount;

/**
 * A payment mode as the facades show it: its method, what it costs for the session's cart, and where a hosted payment is charged.
 */
public class PaymentModeDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String name;

    private PaymentModeMethodDefinition method;

    /**
     * A javax.money amount, so it carries its currency along with the number.
     */
    private MonetaryAmount cost;

    private String hopChargeUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PaymentModeMethodDefinition getMethod() {
        return method;
    }

    public void setMethod(PaymentModeMethodDefinition method) {
        this.method = method;
    }

    public MonetaryAmount getCost() {
        return cost;
    }

    public void setCost(MonetaryAmount cost) {
        this.cost = cost;
    }

    public String getHopChargeUrl() {
        return hopChargeUrl;
    }

    public void setHopChargeUrl(String hopChargeUrl) {
        this.hopChargeUrl = hopChargeUrl;
    }
}
