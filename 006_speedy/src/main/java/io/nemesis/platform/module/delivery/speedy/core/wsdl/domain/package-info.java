/**
 * Puts the XML types mapped in this package into this namespace when JAXB binds them.
 */
@XmlSchema(namespace = "http://ver01.eps.speedy.sirma.com/")
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlSchema;
