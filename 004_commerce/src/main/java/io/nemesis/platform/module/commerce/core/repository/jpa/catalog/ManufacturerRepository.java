/*
 * Spring Data JPA repository for manufacturer entities with Long ids, exported over REST at path
 * "manufacturer" and registered under the bean name held in NAME.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.catalog;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.catalog.ManufacturerEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(ManufacturerRepository.NAME)
@RepositoryRestResource(itemResourceRel = "manufacturer", path = "manufacturer")
public interface ManufacturerRepository extends AbstractRepository<ManufacturerEntityDefinition, Long> {
	String NAME = "manufacturerRepository";
}
