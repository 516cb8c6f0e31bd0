/*
 * Marker contract for things a cart entry can hold; it joins the stock and price contracts and
 * names the polymorphic mapping that cart entries use to reach them.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.module.commerce.core.definition.AbstractPriceableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.AbstractStockableEntityDefinition;

import org.atteo.classindex.IndexSubclasses;

@IndexSubclasses
public interface AbstractPurchasableEntityDefinition extends AbstractStockableEntityDefinition, AbstractPriceableEntityDefinition {
	public static final String NAME = "abstract_purchasable_entity";
	public static final String META_DEF_NAME = "AbstractPurchasableMetaDef";
}
