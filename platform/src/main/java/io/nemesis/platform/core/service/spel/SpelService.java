package io.nemesis.platform.core.service.spel;

import java.util.Map;

/**
 * Evaluates Spring expressions, which may name beans as {@code @beanName}.
 */
public interface SpelService {

    String NAME = "spelService";

    /**
     * @param expression the expression
     * @param root the object that unqualified names refer to, or null
     * @param variables the variables, referred to as {@code #name}, or null
     * @return the expression's value
     */
    Object resolveExpression(String expression, Object root, Map<String, Object> variables);
}
