/*
 * Extends the commerce cart service so that cart entries flagged as free count for zero units and
 * are left out of the purchasable entries, while other entries keep the parent's behaviour.
 */
package io.nemesis.platform.module.promotion.core.service.cart.impl;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.checkout.impl.CartServiceImpl;
import io.nemesis.platform.module.promotion.core.definition.order.PromotionableCartEntryEntityDefinition;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.BooleanUtils;
import org.springframework.lang.NonNull;

public class PromotionCartServiceImpl extends CartServiceImpl {

    public static final String NAME = "promotionCartService";

    /**
     * Injected by bean name and used only by getPurchasableCartEntries.
     */
    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

    @Override
    public Long getEntryTotalUnitCount(final CartEntryEntityDefinition entry) {
        // The cast assumes every entry passed in is a promotionable entry, and any other entry
        // type raises ClassCastException.
        if (BooleanUtils.isTrue(((PromotionableCartEntryEntityDefinition)entry).isFree())) {
            return 0L;
        }

        return super.getEntryTotalUnitCount(entry);
    }

    @Override
    public List<CartEntryEntityDefinition> getPurchasableCartEntries(@NonNull final CartEntityDefinition cartEntity) {
        // Entries are converted through the conversion service rather than cast, and only non-free
        // ones are kept, so three entries with one free yield a list of two.
        final List<PromotionableCartEntryEntityDefinition> cartEntries = conversionService.convertAll(cartEntity.getEntries(), PromotionableCartEntryEntityDefinition.class);
        // As in getEntryTotalUnitCount, a null free flag is treated as not free.
        return cartEntries.stream().filter((c) -> !BooleanUtils.isTrue(c.isFree())).collect(Collectors.toList());
    }
}
