package io.nemesis.platform.module.cms.opencmis.core.service;

import java.util.Map;

import javax.annotation.Resource;

import org.apache.chemistry.opencmis.commons.impl.server.AbstractServiceFactory;
import org.apache.chemistry.opencmis.commons.server.CallContext;
import org.apache.chemistry.opencmis.commons.server.CmisService;
import org.apache.chemistry.opencmis.commons.server.MutableCallContext;
import org.apache.chemistry.opencmis.server.support.wrapper.CallContextAwareCmisService;
import org.apache.chemistry.opencmis.server.support.wrapper.CmisServiceWrapperManager;

/**
 * ServiceFactory implementation.
 */
public class NemesisCmisServiceFactory extends AbstractServiceFactory {

    public static final String NAME = "nemesisCmisServiceFactory";

    @Resource(name = "nemesisCmisService")
    private CmisService cmisService;

    @Resource(name = NemesisCmisUserService.NAME)
    private NemesisCmisUserService userService;

    private CmisServiceWrapperManager wrapperManager = new CmisServiceWrapperManager();

    /**
     * One wrapped service per thread, reused across calls on that thread, because the wrapper
     * holds the current call context.
     */
    private ThreadLocal<CallContextAwareCmisService> threadLocalService = new ThreadLocal<>();

    /**
     * Initializes the factory.
     */
    @Override
    public void init(Map<String, String> parameters) {
        // nothing to do
    }

    /**
     * Cleans up the factory.
     */
    @Override
    public void destroy() {
        // Any getService call after destroy fails with a NullPointerException.
        threadLocalService = null;
    }

    /**
     * Returns the service object for a call.
     */
    @Override
    public CmisService getService(CallContext context) {

        // authenticate user
        userService.authenticate(context);

        // try to find the service object
        CallContextAwareCmisService service = threadLocalService.get();
        // Lazily wraps the shared cmisService once per thread; the wrapper manager must yield a
        // CallContextAwareCmisService or the cast throws.
        if (service == null) {
            service = (CallContextAwareCmisService) wrapperManager.wrap(cmisService);
            threadLocalService.set(service);
        }

        // add additional objects to the call context (if needed)
        MutableCallContext mcc = (MutableCallContext) context;
        // Assumes the context passed in is a MutableCallContext; any other implementation throws
        // ClassCastException.
        mcc.put("foo", "bar");

        // make the call context available to the service object
        service.setCallContext(context);

        // Authentication has already run above, so a failing authenticate stops the call before a
        // service is handed out.
        return service;
    }

    /**
     * Returns the underlying CMIS service object.
     */
    public CmisService getCmisService() {
        return cmisService;
    }

    /**
     * Sets the underlying CMIS service object.
     */
    public void setCmisService(CmisService cmisService) {
        this.cmisService = cmisService;
    }

    /**
     * Returns the user service object.
     */
    public NemesisCmisUserService getUserService() {
        return userService;
    }

    /**
     * Sets the user service object.
     */
    public void setUserService(NemesisCmisUserService userService) {
        this.userService = userService;
    }

    /**
     * Returns the wrapper manager.
     */
    public CmisServiceWrapperManager getWrapperManager() {
        return wrapperManager;
    }

    /**
     * Sets the wrapper manager. (If you want to add wrappers to the default
     * wrapper manager, access the instance via {@link #getWrapperManager()}).
     */
    public void setWrapperManager(CmisServiceWrapperManager wrapperManager) {
        // Replacing the manager does not affect services already wrapped and cached on existing
        // threads.
        this.wrapperManager = wrapperManager;
    }
}
