package io.nemesis.platform.core.repository.jpa.i18n;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * The base of the repositories of nameable entities.
 */
@NoRepositoryBean
public interface AbstractNameableRepository<T, ID extends Serializable> extends JpaRepository<T, ID> {
}
