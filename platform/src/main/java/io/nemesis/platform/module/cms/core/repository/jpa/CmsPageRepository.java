/*
 * Spring Data repository of CMS pages with the catalog-aware queries of its base, also served over
 * REST at path cms_page; it adds no queries of its own.
 */
package io.nemesis.platform.module.cms.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.module.cms.core.definition.CmsPageEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(CmsPageRepository.NAME)
@RepositoryRestResource(itemResourceRel = "cms_page", path = "cms_page", collectionResourceRel = "cms_page")
public interface CmsPageRepository extends AbstractCatalogableRepository<CmsPageEntityDefinition, Long> {

    String NAME = "cmsPageRepository";
}
