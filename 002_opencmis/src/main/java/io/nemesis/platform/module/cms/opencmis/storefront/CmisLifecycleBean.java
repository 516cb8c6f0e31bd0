package io.nemesis.platform.module.cms.opencmis.storefront;

import java.util.Collections;

import javax.servlet.ServletContext;

import org.apache.chemistry.opencmis.commons.server.CmisServiceFactory;
import org.apache.chemistry.opencmis.server.impl.CmisRepositoryContextListener;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.web.context.ServletContextAware;

/**
 * Hands the CMIS service factory to the CMIS servlets, which find it in the servlet context, and
 * destroys it with the program.
 */
public class CmisLifecycleBean implements ServletContextAware, DisposableBean {

    private CmisServiceFactory cmisServiceFactory;

    public void setCmisServiceFactory(CmisServiceFactory cmisServiceFactory) {
        this.cmisServiceFactory = cmisServiceFactory;
    }

    @Override
    public void setServletContext(ServletContext servletContext) {
        cmisServiceFactory.init(Collections.emptyMap());
        servletContext.setAttribute(CmisRepositoryContextListener.SERVICES_FACTORY, cmisServiceFactory);
    }

    @Override
    public void destroy() {
        cmisServiceFactory.destroy();
    }
}
