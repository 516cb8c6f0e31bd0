package io.nemesis.platform.module.cms.opencmis.core.service;

import org.apache.chemistry.opencmis.commons.server.CallContext;

/**
 * Describes service which will authenticate user in OpenCMIS module
 */
public interface NemesisCmisUserService {

    /**
     * Bean name used by the service factory to inject the user service.
     */
    String NAME = "nemesisCmisUserService";

    /**
     * Called by the service factory for every request before a service is returned.
     */
    String authenticate(CallContext context);
}
