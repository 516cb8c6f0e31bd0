package io.nemesis.platform.module.brm.api.core.executor;

import io.nemesis.platform.module.brm.api.core.definition.RuleResultEntityDefinition;

/**
 * Applies a stored rule result, and takes it back.
 */
public interface RuleResultActionExecutor {

    void execute(RuleResultEntityDefinition ruleResult);

    void undo(RuleResultEntityDefinition ruleResult);
}
