/*
 * Setter-based bean for one client of a picking, with one exception: the phone list has no setter,
 * so callers reach it through getPhones and add to it.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The sender or the receiver of a picking.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paramClientData")
public class ParamClientData {

    /**
     * Boxed, so while it is null no client id element is written.
     */
    protected Long clientId;
    protected String partnerName;
    protected ParamAddress address;
    /**
     * Stays null until getPhones first runs, and while it is null no phone element is written.
     */
    protected List<ParamPhoneNumber> phones;
    protected String contactName;
    protected String email;

    public void setClientId(Long value) {
        this.clientId = value;
    }

    public void setPartnerName(String value) {
        this.partnerName = value;
    }

    /**
     * Stores the reference itself, so later changes to that address object still show when this
     * bean is marshalled.
     */
    public void setAddress(ParamAddress value) {
        this.address = value;
    }

    /**
     * Creates an empty ArrayList on the first call and returns the same live list afterwards; for
     * example, getPhones().add(a) then getPhones().add(b) yields two phone elements, a before b.
     */
    public List<ParamPhoneNumber> getPhones() {
        if (phones == null) {
            phones = new ArrayList<>();
        }
        return phones;
    }

    public void setContactName(String value) {
        this.contactName = value;
    }

    public void setEmail(String value) {
        this.email = value;
    }
}
