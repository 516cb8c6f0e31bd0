/*
 * JPA entity named product whose only mapped property is a status typed by the
 * ProductStatusDefinition interface.
 */
package io.nemesis.platform.module.restservices.querydsl.binding.parser.model;

import javax.persistence.Entity;

@Entity(name = "product")
public interface ProductDefinition {
    ProductStatusDefinition getStatus();

    void setStatus(ProductStatusDefinition status);
}
