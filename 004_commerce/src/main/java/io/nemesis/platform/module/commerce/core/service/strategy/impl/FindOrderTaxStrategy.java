/*
 * Looks up taxes for a cart or for one cart entry: either the cart's own tax list, or the taxes
 * held by the entry's entity when entityService reports that entity as taxable.
 */
package io.nemesis.platform.module.commerce.core.service.strategy.impl;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.AbstractTaxableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.TaxEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.strategy.FindTaxStrategy;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

/**
 * Find and return {@link TaxEntityDefinition} when talking to a {@link CartEntityDefinition}
 */
public class FindOrderTaxStrategy implements FindTaxStrategy {

	public static final String NAME = "defaultFindOrderTaxStrategy";

	@Resource(name = "entityService")
	private EntityService entityService;

	@Override
	public List<TaxEntityDefinition> findTax(CartEntityDefinition cart) {
		// The cart's tax list is returned as the cart holds it, with no filtering.
		return cart.getTaxes();
	}

	@Override
	public List<TaxEntityDefinition> findTax(CartEntryEntityDefinition entry) {
		// A non-taxable entity yields an empty list; a taxable one returns its own tax list
		// directly, without the active filtering or variant fallback that the discount lookup
		// applies.
		return entityService.isEntityInstanceOf(entry.getEntity(), AbstractTaxableEntityDefinition.class) ? ((AbstractTaxableEntityDefinition) entry.getEntity()).getTaxes() : Collections.emptyList();
	}

}
