/*
 * Extends the AvaTax CreateTransactionModel with a fluent builder for the header of a transaction
 * request: document code, company code, document type, date, customer code, addresses and line
 * items. The builder gathers the values, and the constructor copies them into the model's setters.
 */
package io.nemesis.platform.module.tax.avalara.core.dto;

import java.util.ArrayList;
import java.util.Date;

import net.avalara.avatax.rest.client.enums.DocumentType;
import net.avalara.avatax.rest.client.models.AddressesModel;
import net.avalara.avatax.rest.client.models.CreateTransactionModel;
import net.avalara.avatax.rest.client.models.LineItemModel;

public class AvalaraCreateTransactionDto extends CreateTransactionModel {

    /**
     * documentCode is passed to setCode and addressesModel to setAddresses. Any field left unset
     * on the builder reaches the model as null.
     */
    public AvalaraCreateTransactionDto(Builder builder) {
        super.setCode(builder.documentCode);
        super.setCompanyCode(builder.companyCode);
        super.setType(builder.type);
        // The builder's own Date copy is handed over, so DTOs built twice from one builder share
        // that Date object.
        super.setDate(builder.date);
        super.setCustomerCode(builder.customerCode);
        super.setAddresses(builder.addressesModel);
        super.setLines(builder.lineItemModels);
    }

    public static final class Builder {
        private String documentCode;
        private String companyCode;
        private DocumentType type;
        private Date date;
        private String customerCode;
        private AddressesModel addressesModel;
        private ArrayList<LineItemModel> lineItemModels;

        private Builder() {
        }

        public Builder withDocumentCode(String documentCode) {
            this.documentCode = documentCode;
            return this;
        }

        public Builder withCompanyCode(String companyCode) {
            this.companyCode = companyCode;
            return this;
        }

        public Builder withDocumentType(DocumentType type) {
            this.type = type;
            return this;
        }

        /**
         * The Date is copied, so later changes to the caller's Date do not alter the builder. A
         * null argument throws NullPointerException from getTime.
         */
        public Builder withDate(Date date) {
            this.date = new Date(date.getTime());
            return this;
        }

        public Builder withCustomerCode(String customerCode) {
            this.customerCode = customerCode;
            return this;
        }

        public Builder withAddressModel(AddressesModel addressesModel) {
            this.addressesModel = addressesModel;
            return this;
        }

        /**
         * The list is kept by reference, not copied. Items added to it afterwards, for example
         * through the LineItemListBuilder whose build returns its own internal list, also show up
         * in the transaction.
         */
        public Builder withLineItemModels(ArrayList<LineItemModel> lineItemModels) {
            this.lineItemModels = lineItemModels;
            return this;
        }

        public AvalaraCreateTransactionDto build() {
            return new AvalaraCreateTransactionDto(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
