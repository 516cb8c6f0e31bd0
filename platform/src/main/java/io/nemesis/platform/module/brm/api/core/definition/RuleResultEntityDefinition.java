package io.nemesis.platform.module.brm.api.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import javax.persistence.Column;

/**
 * A stored rule result, with the name of the executor bean that applies it.
 */
public interface RuleResultEntityDefinition extends AbstractEntityDefinition {

    @Column(name = "rule_result_action_executor_bean_name")
    String getRuleResultActionExecutorBeanName();

    void setRuleResultActionExecutorBeanName(String ruleResultActionExecutorBeanName);
}
