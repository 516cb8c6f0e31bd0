/*
 * Spring Data repository for CMS slots by Long id. It extends the catalogable base repository and
 * is exported over Spring Data REST at the path cms_slot.
 */
package io.nemesis.platform.module.cms.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.module.cms.core.definition.CmsSlotEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(CmsSlotRepository.NAME)
@RepositoryRestResource(itemResourceRel = "cms_slot", path = "cms_slot", collectionResourceRel = "cms_slot")
public interface CmsSlotRepository extends AbstractCatalogableRepository<CmsSlotEntityDefinition, Long> {

    String NAME = "cmsSlotRepository";
}
