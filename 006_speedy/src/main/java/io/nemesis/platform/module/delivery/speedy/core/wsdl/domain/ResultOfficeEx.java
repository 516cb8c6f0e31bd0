/*
 * Holds the same id and name fields as ResultOffice, bound under the separate resultOfficeEx XML
 * type; an absent id reads as 0 and an absent name as null.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An office of the carrier, found by its name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultOfficeEx")
public class ResultOfficeEx {

    protected long id;
    protected String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
