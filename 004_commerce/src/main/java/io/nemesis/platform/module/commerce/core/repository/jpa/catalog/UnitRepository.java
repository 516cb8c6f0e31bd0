/*
 * Spring Data JPA repository for units with Long ids, exported over REST at path "unit", offering
 * name lookups of several shapes.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.catalog;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;

import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.QueryHints;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(UnitRepository.NAME)
@RepositoryRestResource(itemResourceRel = "unit", path = "unit")
public interface UnitRepository extends AbstractRepository<UnitEntityDefinition, Long> {
	
	String NAME = "unitRepository";
	
	/**
	 * Returns one unit; if more than one row matches, Spring Data throws
	 * IncorrectResultSizeDataAccessException.
	 */
	@QueryHints(value = { @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	UnitEntityDefinition findByNameEquals(@Param("name") String name);
	
	/**
	 * StartingWith and EndingWith add the wildcard themselves, so the caller passes the bare text;
	 * both carry the query-cache hint.
	 */
	@QueryHints(value = { @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	List<UnitEntityDefinition> findByNameIsStartingWith(@Param("name") String name);
	
	@QueryHints(value = { @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	List<UnitEntityDefinition> findByNameIsEndingWith(@Param("name") String name);	
	/**
	 * Containing wraps the text in wildcards on both sides, while Like and NotLike take the
	 * pattern as given, so callers must add their own wildcards.
	 */
	List<UnitEntityDefinition> findByNameIsContaining(@Param("name") String name);
	List<UnitEntityDefinition> findByNameLike(@Param("name") String name);
	List<UnitEntityDefinition> findByNameNotLike(@Param("name") String name);
	List<UnitEntityDefinition> findByNameIsNotNull();
	List<UnitEntityDefinition> findByNameIsNull();	
			
}
