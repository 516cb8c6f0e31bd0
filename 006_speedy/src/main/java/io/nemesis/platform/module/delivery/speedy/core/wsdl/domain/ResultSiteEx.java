/*
 * Wraps one ResultSite in a search answer; getSite returns null when the answer held no site
 * element.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A site that matches a filter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultSiteEx")
public class ResultSiteEx {

    protected ResultSite site;

    public ResultSite getSite() {
        return site;
    }
}
