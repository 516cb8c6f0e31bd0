package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * An enumeration of the EPS service that the program sends or reads no value of; its values are
 * left out.
 */
@XmlType(name = "complementaryServiceAllowance")
@XmlEnum
public enum ComplementaryServiceAllowance {
}
