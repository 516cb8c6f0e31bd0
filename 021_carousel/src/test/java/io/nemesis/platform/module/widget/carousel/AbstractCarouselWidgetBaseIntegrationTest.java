/*
 * Shared base for carousel integration tests. It boots a Spring context from the common widget,
 * commerce facade and carousel test configurations. Before each test it prepares the test session
 * and clears the current authentication.
 */
package io.nemesis.platform.module.widget.carousel;

import io.nemesis.platform.core.test.TestSessionUtil;
import io.nemesis.platform.module.commerce.facade.config.CommerceFacadeTestConfig;
import io.nemesis.platform.module.widget.carousel.config.CarouselModuleTestConfig;
import io.nemesis.platform.module.widget.common.AbstractCommonWidgetBaseIntegrationTest;
import io.nemesis.platform.module.widget.common.config.CommonWidgetTestConfig;

import org.junit.Before;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.core.context.SecurityContextHolder;

@SpringBootTest(classes = { CommonWidgetTestConfig.class, CommerceFacadeTestConfig.class,
    CarouselModuleTestConfig.class })
public abstract class AbstractCarouselWidgetBaseIntegrationTest extends AbstractCommonWidgetBaseIntegrationTest {

    @Before
    public void setUp() {
        TestSessionUtil.prepareSession();
        // Clearing the authentication makes each test run with no authenticated user, so a user
        // set by an earlier test on this thread cannot carry over.
        SecurityContextHolder.getContext().setAuthentication(null);
    }

}
