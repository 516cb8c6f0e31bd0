/*
 * Persistent invoice whose only own data is a lazily loaded, nullable link to the order it belongs
 * to, kept in a purchased_order_id column.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@IdDiscriminator(92)
@Entity(name = "invoice")
public interface InvoiceEntityDefinition extends AbstractEntityDefinition {
  
  public static final String NAME = "invoice";
  
  /**
   * With no foreign-key name given, the constraint name is left to the persistence provider.
   */
  @ManyToOne(fetch = FetchType.LAZY,targetEntity = OrderEntityDefinition.class)
  @JoinColumn(name = "purchased_order_id",nullable = true,referencedColumnName = "id")
  public OrderEntityDefinition getOrder();
  
  public void setOrder(OrderEntityDefinition order);

}
