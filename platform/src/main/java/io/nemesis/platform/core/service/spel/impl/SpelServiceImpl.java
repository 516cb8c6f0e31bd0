/*
 * Spring injects the bean factory through BeanFactoryAware, and each evaluation then builds its
 * own context around it, the given root and the variables.
 */
package io.nemesis.platform.core.service.spel.impl;

import io.nemesis.platform.core.service.spel.SpelService;

import java.util.Map;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.context.expression.BeanFactoryResolver;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;

/**
 * Evaluates expressions with the application's beans in reach.
 */
public class SpelServiceImpl implements SpelService, BeanFactoryAware {

    private final ExpressionParser parser = new SpelExpressionParser();

    private BeanFactory beanFactory;

    @Override
    public void setBeanFactory(BeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }

    @Override
    public Object resolveExpression(String expression, Object root, Map<String, Object> variables) {
        // A fresh context for each call keeps one call's root and variables out of the next; only
        // the parser is shared.
        StandardEvaluationContext context = new StandardEvaluationContext(root);
        context.setBeanResolver(new BeanFactoryResolver(beanFactory));
        if (variables != null) {
            context.setVariables(variables);
        }
        // The expression is parsed anew on every call, and parse or evaluation errors reach the
        // caller as SpEL throws them.
        return parser.parseExpression(expression).getValue(context);
    }
}
