package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A type of the EPS service that the program sends or reads no field of; its content is
 * left out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultOrderPickingInfo")
public class ResultOrderPickingInfo {
}
