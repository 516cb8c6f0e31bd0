/*
 * Extends the AvaTax AddressesModel with a fluent builder that collects up to five address
 * locations (single location, ship-from, ship-to, order origin and order acceptance) and copies
 * them into the model's setters when built. Line items and transactions use the resulting object
 * as their address set.
 */
package io.nemesis.platform.module.tax.avalara.core.dto;

import net.avalara.avatax.rest.client.models.AddressLocationInfo;
import net.avalara.avatax.rest.client.models.AddressesModel;

public class AvalaraAddressesDto extends AddressesModel {

    /**
     * Every builder field is copied, so roles that were never set are written as null. The Builder
     * constructor is private, so callers obtain one only through newBuilder.
     */
    public AvalaraAddressesDto(Builder builder) {
        super.setSingleLocation(builder.singleLocation);
        super.setShipFrom(builder.shipFrom);
        super.setShipTo(builder.shipTo);
        super.setPointOfOrderOrigin(builder.pointOfOrderOrigin);
        super.setPointOfOrderAcceptance(builder.pointOfOrderAcceptance);
    }

    /**
     * Each with-method overwrites the previous value for its role and returns the same builder.
     * Calling build twice gives two DTOs that share the same AddressLocationInfo objects.
     */
    public static final class Builder {
        private AddressLocationInfo singleLocation;
        private AddressLocationInfo shipFrom;
        private AddressLocationInfo shipTo;
        private AddressLocationInfo pointOfOrderOrigin;
        private AddressLocationInfo pointOfOrderAcceptance;

        private Builder() {
        }

        public Builder withSingleLocation(AddressLocationInfo singleLocation) {
            this.singleLocation = singleLocation;
            return this;
        }

        public Builder withShipFrom(AddressLocationInfo shipFrom) {
            this.shipFrom = shipFrom;
            return this;
        }

        public Builder withShipTo(AddressLocationInfo shipTo) {
            this.shipTo = shipTo;
            return this;
        }

        public Builder withPointOfOrderOrigin(AddressLocationInfo pointOfOrderOrigin) {
            this.pointOfOrderOrigin = pointOfOrderOrigin;
            return this;
        }

        public Builder withPointOfOrderAcceptance(AddressLocationInfo pointOfOrderAcceptance) {
            this.pointOfOrderAcceptance = pointOfOrderAcceptance;
            return this;
        }

        public AvalaraAddressesDto build() {
            return new AvalaraAddressesDto(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
