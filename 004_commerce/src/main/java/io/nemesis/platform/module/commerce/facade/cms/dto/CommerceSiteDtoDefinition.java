/*
 * Extends the site DTO contract, applied as a mixin onto SiteDtoDefinition, with a readable and
 * writable product URL pattern.
 */
package io.nemesis.platform.module.commerce.facade.cms.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.cms.dto.SiteDtoDefinition;

@MixIn(SiteDtoDefinition.class)
public interface CommerceSiteDtoDefinition extends SiteDtoDefinition {

    String getProductUrlPattern();

    void setProductUrlPattern(String url);
}
