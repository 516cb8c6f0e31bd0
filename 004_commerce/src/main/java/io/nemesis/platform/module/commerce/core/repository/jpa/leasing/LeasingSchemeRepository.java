/*
 * Plain CRUD repository for leasing schemes, registered under NAME and exported through Spring
 * Data REST at leasing_scheme, with no queries beyond the inherited ones.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.leasing;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.leasing.LeasingSchemeEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(LeasingSchemeRepository.NAME)
@RepositoryRestResource(itemResourceRel = "leasing_scheme", path = "leasing_scheme")
public interface LeasingSchemeRepository extends AbstractRepository<LeasingSchemeEntityDefinition, Long> {

    public static final String NAME = "leasingSchemeRepository";

}
