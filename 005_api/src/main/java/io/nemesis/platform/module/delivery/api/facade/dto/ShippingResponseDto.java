/*
 * Holds one immutable result from a delivery provider: the price and currency, the
 * cash-on-delivery prices, the shipment number, an error message, a PDF URL and an optional
 * expected delivery date. The amounts are plain doubles with a separate currency code. Callers
 * combine them, as in Money.of(price, currency). A non-empty error message marks the response as a
 * failure even though it still has values.
 */
package io.nemesis.platform.module.delivery.api.facade.dto;

import java.time.LocalDate;

public class ShippingResponseDto {
    private final double price;
    private final double cdPrice;
    private final double cdComplementaryPrice;
    /**
     * A currency code string that callers pair with the double amounts.
     */
    private final String currency;
    private final String shipmentNumber;
    /**
     * When set, the cost resolver logs it and treats the response as giving no price.
     */
    private final String errorMessage;
    private final String pdfUrl;
    private final LocalDate expectedDeliveryDate;

    /**
     * Leaves expectedDeliveryDate null. Parameters follow the order shown here, not the field
     * order: currency comes second, and cdPrice and cdComplementaryPrice come last.
     */
    public ShippingResponseDto(double price, String currency, String shipmentNumber, String errorMessage, String pdfUrl, double cdPrice, double cdComplementaryPrice) {
        this(price, currency, shipmentNumber, errorMessage, pdfUrl, cdPrice, cdComplementaryPrice, null);
    }

    public ShippingResponseDto(double price, String currency, String shipmentNumber, String errorMessage, String pdfUrl, double cdPrice, double cdComplementaryPrice, LocalDate expectedDeliveryDate) {
        this.price = price;
        this.currency = currency;
        this.shipmentNumber = shipmentNumber;
        this.errorMessage = errorMessage;
        this.pdfUrl = pdfUrl;
        this.cdPrice = cdPrice;
        this.cdComplementaryPrice = cdComplementaryPrice;
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public double getPrice() {
        return price;
    }

    public double getCdPrice() {
        return cdPrice;
    }

    public double getCdComplementaryPrice() {
        return cdComplementaryPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public String getShipmentNumber() {
        return shipmentNumber;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public LocalDate getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }
}
