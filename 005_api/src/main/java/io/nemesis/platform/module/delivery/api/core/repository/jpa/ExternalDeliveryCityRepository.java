/*
 * Provides the JPA repository for external delivery cities with Long ids. It is exported through
 * Spring Data REST at the city entity's name as both path and item relation. The type parameter
 * lets subtypes of the city definition reuse it.
 */
package io.nemesis.platform.module.delivery.api.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.delivery.api.core.definition.ExternalDeliveryCityEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(ExternalDeliveryCityRepository.NAME)
@RepositoryRestResource(itemResourceRel = ExternalDeliveryCityEntityDefinition.NAME, path = ExternalDeliveryCityEntityDefinition.NAME)
public interface ExternalDeliveryCityRepository<T extends ExternalDeliveryCityEntityDefinition> extends AbstractRepository<T, Long> {

    String NAME = "externalDeliveryCityRepository";
}
