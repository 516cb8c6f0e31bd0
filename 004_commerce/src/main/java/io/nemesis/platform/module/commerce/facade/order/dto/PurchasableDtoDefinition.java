/*
 * Defines anything that can sit in a cart entry: a DTO with a name, a description and images, plus
 * a URL. Cart entries hold their item through this type.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDescriptionableDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractImageableDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractNameableDtoDefinition;

@MixIn
public interface PurchasableDtoDefinition extends AbstractDtoDefinition, AbstractNameableDtoDefinition, AbstractDescriptionableDtoDefinition, AbstractImageableDtoDefinition {
    String getUrl();

    void setUrl(String url);

}
