/*
 * Declares the site repository: the methods of AbstractRepository, findByCode among them, exported
 * over REST at the path site.
 */
package io.nemesis.platform.core.repository.jpa.cms;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(SiteRepository.NAME)
@RepositoryRestResource(itemResourceRel = "site", path = "site", collectionResourceRel = "site")
public interface SiteRepository extends AbstractRepository<SiteEntityDefinition, Long> {

    String NAME = "siteRepository";
}
