/*
 * Reads one attribute of a variant product by name through reflection, trying several strategies
 * in a fixed order. Map-typed properties are read through a getter that takes a Locale, passed the
 * current locale; other properties are read through bean getters. If no getter exists, the
 * protected doTryAdditionalLookup hook runs next, then the dynamic attribute map of entities
 * implementing AbstractDynamicEntityDefinition. Reflection failures are logged and give null.
 */
package io.nemesis.platform.module.commerce.core.service.variant.impl;

import io.nemesis.platform.core.definition.dynamic.AbstractDynamicEntityDefinition;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.variant.VariantsService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.thymeleaf.util.StringUtils;

public class VariantsServiceImpl implements VariantsService {
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Lazy @Autowired @Qualifier("i18NService") private I18NService i18NService;
    @Resource(name="entityService") private EntityService entityService;

    @Override
    public Object getVariantAttributeValue(final VariantProductEntityDefinition variant, final String qualifier) {
        try {
            Class<VariantProductEntityDefinition> entityClass = entityService.getEntityClass(variant);

            // Handle retrieving values from Map types
            Class<?> propertyClass = BeanUtils.findPropertyType(qualifier, entityClass);
            // Spring's findPropertyType falls back to Object.class for an unknown qualifier, so
            // such names skip this branch and reach the getter lookup below.
            if (Map.class.isAssignableFrom(propertyClass)) {
                // For qualifier "name" this looks for an accessible getName(Locale).
                Method localizedGetMethod = MethodUtils.getAccessibleMethod(entityClass, "get" + StringUtils.capitalize(qualifier),
                        Locale.class);
                if (localizedGetMethod != null) {
                    // returns the value for the current locale
                    return localizedGetMethod.invoke(variant, i18NService.getCurrentLocale());
                }

                // A Map property without a Locale-taking getter gives null rather than the whole
                // map.
                return null;
            }

            try {
                return PropertyUtils.getProperty(variant, qualifier);
            }
            catch (NoSuchMethodException nsme) {
                // Try additional lookup by overriding the doTryAdditionalLookup() method in an extension
                Object result = doTryAdditionalLookup(entityClass, variant, qualifier);
                // A non-null hook result ends the lookup; null means not found, so the dynamic
                // check runs next.
                if (result != null) {
                    return result;
                }

                // Interfaces are matched by name across every interface the entity class
                // implements.
                if (ClassUtils.getAllInterfaces(entityClass).stream().anyMatch(i -> i.getName().equals(AbstractDynamicEntityDefinition.class.getName()))) {
                    return ((Map<String, Object>) MethodUtils.getAccessibleMethod(entityClass, "getDynamicAttribute")
                            .invoke(variant)).get(qualifier);
                }

                // The rethrown exception is caught by the outer handler, logged, and the method
                // returns null.
                throw nsme;
            }


        } catch (IllegalAccessException |
                InvocationTargetException |
                NoSuchMethodException e) {
            // All three reflection failures end here, so callers cannot tell a missing attribute
            // from a stored null.
            LOG.error(e.getMessage(), e);
        }

        return null;
    }

    /**
     * Extension point for subclasses; return a non-null value to answer a qualifier that has no
     * bean getter.
     */
    protected Object doTryAdditionalLookup(final Class<VariantProductEntityDefinition> entityClass, final VariantProductEntityDefinition variant, final String qualifier) {
        return null;
    }
}
