/*
 * Read-only site that JAXB fills field by field from an answer; an absent id reads as 0, and an
 * absent name, region or post code reads as null, so callers should allow null.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A site (city or village).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultSite")
public class ResultSite {

    protected long id;
    protected String name;
    protected String region;
    protected String postCode;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }

    public String getPostCode() {
        return postCode;
    }
}
