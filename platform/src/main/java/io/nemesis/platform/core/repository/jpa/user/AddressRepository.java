/*
 * Declares the address repository: the methods of AbstractRepository, exported by Spring Data REST
 * at the path address.
 */
package io.nemesis.platform.core.repository.jpa.user;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * Bean name taken from NAME, for injection by name.
 */
@Repository(AddressRepository.NAME)
@RepositoryRestResource(itemResourceRel = "address", path = "address", collectionResourceRel = "address")
public interface AddressRepository extends AbstractRepository<AddressEntityDefinition, Long> {

    String NAME = "addressRepository";
}
