package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * What the receiver may do before paying (open or test the parcel); none is asked for.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paramOptionsBeforePayment")
public class ParamOptionsBeforePayment {
}
