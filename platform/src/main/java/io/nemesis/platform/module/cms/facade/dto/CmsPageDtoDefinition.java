/*
 * Mixin DTO of a CMS page: its nameable fields and meta data, plus the master template whose
 * frontend template name and slots the storefront uses to show it.
 */
package io.nemesis.platform.module.cms.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractNameableDtoDefinition;

@MixIn
public interface CmsPageDtoDefinition extends AbstractNameableDtoDefinition, AbstractMetaDatableDtoDefinition {

    CmsPageTemplateDtoDefinition getMasterTemplate();

    void setMasterTemplate(CmsPageTemplateDtoDefinition masterTemplate);
}
