package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A filter of sites (cities): the country and the text that their names start with.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paramFilterSite")
public class ParamFilterSite {

    protected Long countryId;
    protected String searchString;

    public void setCountryId(Long value) {
        this.countryId = value;
    }

    public void setSearchString(String value) {
        this.searchString = value;
    }
}
