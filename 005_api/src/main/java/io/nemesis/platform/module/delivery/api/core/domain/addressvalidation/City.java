/*
 * Jackson-bound city of an address, filled through setters only. JSON properties beyond id, name,
 * postCode and country are ignored rather than causing a failure, and the country is held as a
 * nested Country object.
 */
package io.nemesis.platform.module.delivery.api.core.domain.addressvalidation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A city of an address to validate.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class City implements Serializable {

    private String id;
    private String name;
    private String postCode;
    private Country country;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setCountry(Country country) {
        this.country = country;
    }
}
