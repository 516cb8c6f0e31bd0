/*
 * Jackson-bound address with setters only; ignoreUnknown makes deserialization skip JSON
 * properties that have no matching field instead of failing. The city is kept as a nested City
 * object.
 */
package io.nemesis.platform.module.delivery.api.core.domain.addressvalidation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * An address to validate: city, street and number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Address implements Serializable {

    private City city;
    private String street;
    private String num;

    public void setCity(City city) {
        this.city = city;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
