/*
 * Wraps each method or class marked Catalogable in a programmatic transaction. For the outermost
 * such call, it enables a Hibernate session filter on the catalog version ids that every resolver
 * strategy returns for the Online version. Nested calls find the filter already on and leave it
 * alone, and the call that enabled it disables it in a finally block. A failure inside the wrapped
 * method is captured, the transaction is marked rollback-only, and the same throwable is rethrown
 * once the template has returned.
 */
package io.nemesis.platform.facade.aspect;

import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.service.catalog.impl.AbstractCatalogVersionIdResolverStrategy;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.hibernate.Session;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Runs a {@link Catalogable} method in a transaction whose queries find catalog content only in the
 * {@value #CATALOG_VERSION} versions of the current site's catalogs.
 */
@Aspect
public class CatalogableAspect {

    public static final String CATALOG_VERSION = "Online";

    private final EntityManager entityManager;

    private final PlatformTransactionManager transactionManager;

    private final ObjectProvider<AbstractCatalogVersionIdResolverStrategy> strategies;

    public CatalogableAspect(EntityManager entityManager, PlatformTransactionManager transactionManager,
            ObjectProvider<AbstractCatalogVersionIdResolverStrategy> strategies) {
        this.entityManager = entityManager;
        this.transactionManager = transactionManager;
        this.strategies = strategies;
    }

    @Around("@annotation(io.nemesis.platform.facade.aspect.Catalogable) || @within(io.nemesis.platform.facade.aspect.Catalogable)")
    public Object restrict(ProceedingJoinPoint joinPoint) throws Throwable {
        // The transaction callback cannot throw a Throwable, so the exception from proceed is
        // parked in this one-slot array and rethrown after the template finishes.
        Throwable[] failure = new Throwable[1];
        Object result = new TransactionTemplate(transactionManager).execute(status -> {
            Session session = entityManager.unwrap(Session.class);
            // The filter is already enabled only when an enclosing Catalogable call set it, so
            // this nested call resolves no ids and never enables or disables the filter itself.
            boolean outermost = session.getEnabledFilter(AbstractCatalogableEntityDefinition.CATALOG_VERSIONS_FILTER) == null;
            // Ids from all strategies in their order, duplicates removed: for example, strategies
            // giving [3, 5] and [5, 7] yield [3, 5, 7]. With no ids the filter is not enabled, so
            // queries are left unrestricted.
            List<Long> ids = outermost ? strategies.orderedStream().flatMap(s -> s.resolve(CATALOG_VERSION).stream())
                    .distinct().collect(Collectors.toList()) : List.of();
            if (!ids.isEmpty()) {
                session.enableFilter(AbstractCatalogableEntityDefinition.CATALOG_VERSIONS_FILTER).setParameterList("catalogVersionIds", ids);
            }
            try {
                return joinPoint.proceed();
            } catch (Throwable e) {
                failure[0] = e;
                // Marking rollback-only lets the callback return normally while the template still
                // rolls back instead of committing.
                status.setRollbackOnly();
                return null;
            } finally {
                // Disabled only when this call enabled it, so a nested return cannot remove an
                // enclosing call's filter.
                if (!ids.isEmpty()) {
                    session.disableFilter(AbstractCatalogableEntityDefinition.CATALOG_VERSIONS_FILTER);
                }
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        return result;
    }
}
