package io.nemesis.platform.module.brm.api.core.service;

import io.nemesis.platform.module.brm.api.core.executor.RuleResult;

import java.util.List;
import java.util.Map;

/**
 * Runs the rules of a KIE module.
 */
public interface BrmService {

    String NAME = "brmService";

    /**
     * Fires the rules of the module with the given artifact id in a session of the given name, on
     * the given facts and globals, and returns the results that the rules inserted.
     */
    List<RuleResult> executeRules(String artifactId, String sessionName, Map<String, Object> globals, List<Object> facts);
}
