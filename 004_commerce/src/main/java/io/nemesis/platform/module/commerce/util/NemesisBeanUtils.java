package io.nemesis.platform.module.commerce.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * Bean copying that leaves a target's property alone where the source's is null or empty.
 */
public final class NemesisBeanUtils extends BeanUtilsBean {

    private static final NemesisBeanUtils INSTANCE = new NemesisBeanUtils();

    private NemesisBeanUtils() {
    }

    public static NemesisBeanUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Copies each readable property of {@code orig} that is neither null nor empty (an empty
     * string, collection or map) onto the writable property of the same name of {@code dest}.
     */
    public void copyNotNullOrEmptyProperties(Object dest, Object orig) throws IllegalAccessException, InvocationTargetException {
        for (PropertyDescriptor property : PropertyUtils.getPropertyDescriptors(orig)) {
            String name = property.getName();
            if (!PropertyUtils.isReadable(orig, name) || !PropertyUtils.isWriteable(dest, name)) {
                continue;
            }
            try {
                Object value = PropertyUtils.getSimpleProperty(orig, name);
                if (!isNullOrEmpty(value)) {
                    PropertyUtils.setSimpleProperty(dest, name, value);
                }
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("Cannot copy property " + name, e);
            }
        }
    }

    private static boolean isNullOrEmpty(Object value) {
        return value == null || value instanceof CharSequence && ((CharSequence) value).length() == 0
                || value instanceof Collection && ((Collection<?>) value).isEmpty()
                || value instanceof Map && ((Map<?, ?>) value).isEmpty();
    }
}
