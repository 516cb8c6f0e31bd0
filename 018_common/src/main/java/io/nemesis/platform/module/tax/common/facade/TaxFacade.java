/*
 * Declares a facade that can be pinged and that calculates tax for a cart DTO, given a module
 * name.
 */
package io.nemesis.platform.module.tax.common.facade;

import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition;

public interface TaxFacade {

    String NAME = "taxFacade";

    void ping();

    void calculateTax(CartDtoDefinition cartDtoDefinition, String module);
}
