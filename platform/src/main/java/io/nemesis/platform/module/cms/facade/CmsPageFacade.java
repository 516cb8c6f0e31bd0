package io.nemesis.platform.module.cms.facade;

import io.nemesis.platform.module.cms.facade.dto.CmsPageDtoDefinition;

/**
 * The pages of the CMS.
 */
public interface CmsPageFacade {

    String NAME = "cmsPageFacade";

    /**
     * @return the page with the code in the current site's content, not found if there is none
     */
    CmsPageDtoDefinition getPageForCode(String code);
}
