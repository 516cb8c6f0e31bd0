/*
 * Extends the AvaTax LineItemModel with a fluent builder for one line: number, quantity, amount,
 * tax code, item code, description, tax-included flag and addresses. A builder from newBuilder
 * just produces a standalone DTO. A builder obtained from LineItemListBuilder.addLineItem also
 * carries a link back to that list builder, so addLineItemToList can append the built line and
 * return the list builder for the next line. For example,
 * newBuilder().withNewList().addLineItem().withNumber("1").addLineItemToList().addLineItem().withNumber("2").addLineItemToList().build()
 * yields a list holding lines "1" and "2".
 */
package io.nemesis.platform.module.tax.avalara.core.dto;

import java.math.BigDecimal;

import net.avalara.avatax.rest.client.models.LineItemModel;

public class AvalaraLineItemDto extends LineItemModel {

    /**
     * The list-builder link is not copied into the model; it serves only the chaining. Unset
     * fields reach the model as null.
     */
    public AvalaraLineItemDto(Builder builder) {
        super.setNumber(builder.number);
        super.setQuantity(builder.quantity);
        super.setAmount(builder.amount);
        super.setTaxCode(builder.taxCode);
        super.setItemCode(builder.itemCode);
        super.setDescription(builder.description);
        super.setTaxIncluded(builder.taxIncluded);
        super.setAddresses(builder.addresses);
    }

    public static final class Builder {
        private String number;
        private BigDecimal quantity;
        private BigDecimal amount;
        private String taxCode;
        private String itemCode;
        private String description;
        /**
         * Boxed, so an unset flag is passed on as null rather than false.
         */
        private Boolean taxIncluded;
        /**
         * Typed as AvalaraAddressesDto, which is narrower than the AddressesModel the parent
         * setter accepts.
         */
        private AvalaraAddressesDto addresses;
        /**
         * Set by LineItemListBuilder.addLineItem. It stays null for builders created with
         * newBuilder.
         */
        private LineItemListBuilder lineItemListBuilder;

        private Builder() {
        }

        public Builder withNumber(String number) {
            this.number = number;
            return this;
        }

        public Builder withQuantity(BigDecimal quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder withAmount(BigDecimal amount) {
            this.amount = amount;
            return this;
        }

        public Builder withTaxCode(String taxCode) {
            this.taxCode = taxCode;
            return this;
        }

        public Builder withItemCode(String itemCode) {
            this.itemCode = itemCode;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withAddressesDto(AvalaraAddressesDto addresses) {
            this.addresses = addresses;
            return this;
        }

        public Builder withTaxIncluded(Boolean taxIncluded) {
            this.taxIncluded = taxIncluded;
            return this;
        }

        public Builder withLineItemListBuilder(LineItemListBuilder lineItemListBuilder) {
            this.lineItemListBuilder = lineItemListBuilder;
            return this;
        }

        /**
         * Builds the current line, appends it, and returns the list builder for further lines.
         * This throws NullPointerException if no list builder is linked, or if the linked one has
         * no list yet from withNewList or withList.
         */
        public LineItemListBuilder addLineItemToList() {
            lineItemListBuilder.addLineItemModel(this.build());
            return lineItemListBuilder;
        }

        public AvalaraLineItemDto build() {
            return new AvalaraLineItemDto(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
