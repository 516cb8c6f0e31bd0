/*
 * Defines the "taxonomy_delegate" entity, which stores two strings: a taxonomable entity name and
 * a delegate expression.
 */
package io.nemesis.platform.module.taxonomy.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;

@Entity(name = TaxonomyDelegateEntityDefinition.NAME)
@IdDiscriminator(144)
public interface TaxonomyDelegateEntityDefinition extends AbstractEntityDefinition {

  String NAME = "taxonomy_delegate";

  @Column(name = "taxonomable_entity_name")
  String getTaxonomableEntityName();

  void setTaxonomableEntityName(final String taxonomableEntityName);

  /**
   * The column keeps the camel-case spelling "delegateExpression", so native SQL must use exactly
   * that name.
   */
  @Column(name = "delegateExpression")
  String getDelegateExpression();

  void setDelegateExpression(final String delegateExpression);
}
