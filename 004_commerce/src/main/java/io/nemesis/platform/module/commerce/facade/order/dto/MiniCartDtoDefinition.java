/*
 * A lighter cart view that has cart totals and entries, but no discounts or entry groups.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.core.mixin.MixIn;

@MixIn
public interface MiniCartDtoDefinition extends AbstractCartDtoDefinition, CartEntriesDtoDefinition {

}
