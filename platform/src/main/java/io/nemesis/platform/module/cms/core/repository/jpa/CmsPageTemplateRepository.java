/*
 * Repository of page templates, served over REST at path cms_template. findAllByCatalogVersion is
 * a derived query returning every template of one catalog version, or an empty list; its Param
 * name lets the REST search resource take the version as the catalogVersion request parameter.
 */
package io.nemesis.platform.module.cms.core.repository.jpa;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.module.cms.core.definition.CmsPageTemplateEntityDefinition;

import java.util.List;

import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(CmsPageTemplateRepository.NAME)
@RepositoryRestResource(itemResourceRel = "cms_template", path = "cms_template", collectionResourceRel = "cms_template")
public interface CmsPageTemplateRepository extends AbstractCatalogableRepository<CmsPageTemplateEntityDefinition, Long> {

    String NAME = "cmsPageTemplateRepository";

    List<CmsPageTemplateEntityDefinition> findAllByCatalogVersion(@Param("catalogVersion") CatalogVersionEntityDefinition catalogVersion);
}
