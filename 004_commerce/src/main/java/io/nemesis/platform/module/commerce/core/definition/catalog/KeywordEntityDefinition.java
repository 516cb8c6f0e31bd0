/*
 * Declares the persisted keyword entity, which holds a single string in the keyword column. It is
 * registered under id discriminator 75, a value that no other entity in this package uses.
 */
package io.nemesis.platform.module.commerce.core.definition.catalog;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;

@IdDiscriminator(75)
@Entity(name = "keyword")
public interface KeywordEntityDefinition extends AbstractEntityDefinition {

    String NAME = "keyword";

    @Column(name = "keyword")
    String getKeyword();

    void setKeyword(String keyword);
}
