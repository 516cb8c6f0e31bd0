/*
 * Base class for blog module integration tests that starts a Spring context from the blog and CMS
 * test configurations on top of the platform REST test base. Before each test it runs the parent
 * setup, prepares a test session, then clears any authentication, so each test begins
 * unauthenticated.
 */
package io.nemesis.platform.module.blog;

import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.test.TestSessionUtil;
import io.nemesis.platform.facade.test.AbstractPlatformRestIntegrationTest;
import io.nemesis.platform.module.blog.config.BlogModuleTestConfig;
import io.nemesis.platform.module.cms.config.CmsModuleTestConfig;

import javax.annotation.Resource;

import org.junit.Before;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.core.context.SecurityContextHolder;

@SpringBootTest(classes = {
        BlogModuleTestConfig.class,
        CmsModuleTestConfig.class
})
public abstract class AbstractBlogModuleIntegrationTest extends AbstractPlatformRestIntegrationTest {

    @Resource(name = "sessionService")
    protected SessionService sessionService;

    @Override
    @Before
    public void setUp() {
        super.setUp();

        // The session is prepared before the authentication is cleared, so a test sees that
        // session with no user attached.
        TestSessionUtil.prepareSession();

        // reset authentication
        SecurityContextHolder.getContext().setAuthentication(null);
    }

}
