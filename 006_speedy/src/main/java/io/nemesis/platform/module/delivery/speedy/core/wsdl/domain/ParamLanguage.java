package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The language of the names in an answer.
 */
@XmlType(name = "paramLanguage")
@XmlEnum
public enum ParamLanguage {

    BG
}
