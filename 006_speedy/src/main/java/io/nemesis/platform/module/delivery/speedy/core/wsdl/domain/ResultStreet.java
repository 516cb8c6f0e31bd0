package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A street of a site, with its type (e.g. "ul.").
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultStreet")
public class ResultStreet {

    protected String name;
    protected String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
