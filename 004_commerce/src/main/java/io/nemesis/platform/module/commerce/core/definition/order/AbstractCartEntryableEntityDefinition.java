/*
 * Contract for entities that may point at one cart entry: any type extending it gets a lazily
 * loaded, nullable many-to-one link stored in an "entry" column that refers to the entry's id.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

public interface AbstractCartEntryableEntityDefinition extends AbstractEntityDefinition {

	public static final String NAME = "abstract_cart_entryable_entity";

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = CartEntryEntityDefinition.class)
	@JoinColumn(name = "entry", nullable = true, referencedColumnName = "id")
	public CartEntryEntityDefinition getCartEntry();

	public void setCartEntry(CartEntryEntityDefinition entry);
}
