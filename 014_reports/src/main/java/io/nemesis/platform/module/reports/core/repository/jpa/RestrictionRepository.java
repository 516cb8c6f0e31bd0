/*
 * Spring Data repository for report restrictions, registered as restrictionRepository and exported
 * by Spring Data REST at path "report_restriction", so restrictions can be reached apart from
 * their report.
 */
package io.nemesis.platform.module.reports.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.reports.core.definition.RestrictionEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(RestrictionRepository.NAME)
@RepositoryRestResource(itemResourceRel = "report_restriction", path = "report_restriction")
public interface RestrictionRepository extends AbstractRepository<RestrictionEntityDefinition, Long> {

    public static final String NAME = "restrictionRepository";
}
