package io.nemesis.platform.module.tax.avalara.core.dto;

import net.avalara.avatax.rest.client.models.AddressLocationInfo;

/**
 * An AddressLocationInfo filled from a Builder; only the postal code is set, the rest stays null
 * in the request.
 */
public class AvalaraAddressLocationInfoDto extends AddressLocationInfo {

    public AvalaraAddressLocationInfoDto(Builder builder) {
        super.setPostalCode(builder.postalCode);
    }

    public static final class Builder {
        private String postalCode;

        private Builder() {
        }

        public Builder withPostalCode(String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        public AvalaraAddressLocationInfoDto build() {
            return new AvalaraAddressLocationInfoDto(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
