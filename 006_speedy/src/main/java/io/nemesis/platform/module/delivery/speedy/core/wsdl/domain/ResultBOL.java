/*
 * Holds a bill-of-lading answer that JAXB fills from its fields; the program reads the generated
 * parcels and the amounts.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A bill of lading: the parcels it made and its amounts.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultBOL")
public class ResultBOL {

    protected List<ResultParcelInfo> generatedParcels;
    protected ResultAmounts amounts;

    /**
     * Creates an empty list on first call when none was read, so callers never get null; the list
     * returned is the field itself.
     */
    public List<ResultParcelInfo> getGeneratedParcels() {
        if (generatedParcels == null) {
            generatedParcels = new ArrayList<>();
        }
        return generatedParcels;
    }

    public ResultAmounts getAmounts() {
        return amounts;
    }
}
