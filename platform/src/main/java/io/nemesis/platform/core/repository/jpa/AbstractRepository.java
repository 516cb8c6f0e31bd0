package io.nemesis.platform.core.repository.jpa;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * The base of every repository. Repositories are typed by definitions; the mix-in repository
 * factory binds them to the generated entity classes.
 */
@NoRepositoryBean
public interface AbstractRepository<T, ID extends Serializable> extends JpaRepository<T, ID> {

    <S extends T> S findByCode(String code);
}
