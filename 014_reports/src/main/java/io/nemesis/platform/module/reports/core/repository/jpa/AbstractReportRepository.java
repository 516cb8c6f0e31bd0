/*
 * Spring Data repository for reports under the bean name abstractReportRepository, which
 * ReportFacadeImpl injects by that name. Spring Data REST also exports it at path "report".
 */
package io.nemesis.platform.module.reports.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.reports.core.definition.AbstractReportEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(AbstractReportRepository.NAME)
@RepositoryRestResource(itemResourceRel = "report", path = "report")
public interface AbstractReportRepository extends AbstractRepository<AbstractReportEntityDefinition, Long> {

    public static final String NAME = "abstractReportRepository";


}
