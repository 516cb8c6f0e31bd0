/*
 * Holds one country code read from JSON. Unknown properties are ignored, so payloads carrying
 * other fields still deserialize into just code3.
 */
package io.nemesis.platform.module.delivery.api.core.domain.addressvalidation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Country implements Serializable {

    private String code3;

    public String getCode3() {
        return code3;
    }

    public void setCode3(String code3) {
        this.code3 = code3;
    }
}
