/*
 * Plain CRUD repository for leasing providers, registered under NAME and exported through Spring
 * Data REST at leasing_provider, with no queries beyond the inherited ones.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.leasing;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.leasing.LeasingProviderEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * The REST path and item rel are both leasing_provider.
 */
@Repository(LeasingProviderRepository.NAME)
@RepositoryRestResource(itemResourceRel = "leasing_provider", path = "leasing_provider")
public interface LeasingProviderRepository extends AbstractRepository<LeasingProviderEntityDefinition, Long> {

    public static final String NAME = "leasingProviderRepository";

}
