package io.nemesis.platform.core.repository.jpa.active;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * The base of the repositories of activatable entities.
 */
@NoRepositoryBean
public interface AbstractActivatableRepository<T, ID extends Serializable> extends JpaRepository<T, ID> {
}
