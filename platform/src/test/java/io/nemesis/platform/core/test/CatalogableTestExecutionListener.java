package io.nemesis.platform.core.test;

import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.service.catalog.impl.AbstractCatalogVersionIdResolverStrategy;
import io.nemesis.platform.facade.aspect.Catalogable;
import io.nemesis.platform.facade.aspect.CatalogableAspect;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.hibernate.Session;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.orm.jpa.EntityManagerFactoryUtils;
import org.springframework.test.context.TestContext;
import org.springframework.test.context.support.AbstractTestExecutionListener;

/**
 * Runs each {@link Catalogable} test method in a session on the sample site, whose catalogs it
 * reads: within the test's transaction, queries find catalog content only in the
 * {@value CatalogableAspect#CATALOG_VERSION} versions of the site's catalogs, as in a catalogable facade.
 */
public class CatalogableTestExecutionListener extends AbstractTestExecutionListener {

    @Override
    public void beforeTestMethod(TestContext testContext) {
        if (AnnotatedElementUtils.hasAnnotation(testContext.getTestMethod(), Catalogable.class)) {
            TestSessionUtil.prepareSession();
            EntityManager entityManager = EntityManagerFactoryUtils.getTransactionalEntityManager(
                    testContext.getApplicationContext().getBean(EntityManagerFactory.class));
            List<Long> ids = testContext.getApplicationContext().getBeanProvider(AbstractCatalogVersionIdResolverStrategy.class).orderedStream()
                    .flatMap(s -> s.resolve(CatalogableAspect.CATALOG_VERSION).stream()).distinct().collect(Collectors.toList());
            if (entityManager != null && !ids.isEmpty()) {
                entityManager.unwrap(Session.class).enableFilter(AbstractCatalogableEntityDefinition.CATALOG_VERSIONS_FILTER)
                        .setParameterList("catalogVersionIds", ids);
            }
        }
    }
}
