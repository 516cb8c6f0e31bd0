/*
 * Spring Data repository for packaging entities keyed by Long, published by Spring Data REST at
 * path packaging, with only the operations inherited from AbstractRepository.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.price;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.price.PackagingEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(PackagingRepository.NAME)
@RepositoryRestResource(itemResourceRel = "packaging", path = "packaging")
public interface PackagingRepository extends AbstractRepository<PackagingEntityDefinition, Long> {

    public static final String NAME = "packagingRepository";

}
