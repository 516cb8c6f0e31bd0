/*
 * Sequence entity for order codes, stored in the shared sequence table and told apart by the
 * order_code discriminator value.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractSequenceDefinition;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity(name = "order_code")
@Table(name = "sequence")
@DiscriminatorValue("order_code")
@SequenceGenerator(name = "sequence_value_generator",sequenceName = "order_code_seq", allocationSize = 100)
public interface OrderCodeSequenceDefinition extends AbstractSequenceDefinition {
	
	public static final String NAME = "order_code";

}
