package io.nemesis.platform.core.test;

import io.nemesis.platform.facade.aspect.Catalogable;

import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.test.context.TestContext;
import org.springframework.test.context.support.AbstractTestExecutionListener;

/**
 * Runs each {@link Catalogable} test method in a session on the sample site, whose catalogs it
 * reads.
 */
public class CatalogableTestExecutionListener extends AbstractTestExecutionListener {

    @Override
    public void beforeTestMethod(TestContext testContext) {
        if (AnnotatedElementUtils.hasAnnotation(testContext.getTestMethod(), Catalogable.class)) {
            TestSessionUtil.prepareSession();
        }
    }
}
