package io.nemesis.platform.module.brm.api.core.executor;

/**
 * A result that a rule inserts into its session; names the executor bean that acts on it.
 */
public class RuleResult {

    private final String ruleResultActionExecutorBeanName;

    public RuleResult(String ruleResultActionExecutorBeanName) {
        this.ruleResultActionExecutorBeanName = ruleResultActionExecutorBeanName;
    }

    public String getRuleResultActionExecutorBeanName() {
        return ruleResultActionExecutorBeanName;
    }
}
