package io.nemesis.platform.core.repository.jpa;

import java.io.Serializable;

import org.springframework.data.repository.NoRepositoryBean;
import org.springframework.data.repository.PagingAndSortingRepository;

/**
 * The base of the repositories whose entities are listed in an order.
 */
@NoRepositoryBean
public interface AbstractOrderableRepository<T, ID extends Serializable> extends PagingAndSortingRepository<T, ID> {
}
