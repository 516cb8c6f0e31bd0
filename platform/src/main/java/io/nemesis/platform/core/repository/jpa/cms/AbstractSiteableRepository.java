package io.nemesis.platform.core.repository.jpa.cms;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * The base of the repositories of entities that belong to a site.
 */
@NoRepositoryBean
public interface AbstractSiteableRepository<T, ID extends Serializable> extends JpaRepository<T, ID> {
}
