/*
 * Declares the employee repository: the methods of AbstractRepository, exported by Spring Data
 * REST at the path employee.
 */
package io.nemesis.platform.core.repository.jpa.user;

import io.nemesis.platform.core.definition.user.EmployeeEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * The bean is registered under the name held in NAME.
 */
@Repository(EmployeeRepository.NAME)
@RepositoryRestResource(itemResourceRel = "employee", path = "employee", collectionResourceRel = "employee")
public interface EmployeeRepository extends AbstractRepository<EmployeeEntityDefinition, Long> {

    String NAME = "employeeRepository";
}
