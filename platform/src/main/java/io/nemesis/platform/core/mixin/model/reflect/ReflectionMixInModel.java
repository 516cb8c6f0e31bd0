package io.nemesis.platform.core.mixin.model.reflect;

import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mixin.MixIn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Entity;

/**
 * Resolves a definition, a mix-in of one or an enum definition to the class generated for it.
 */
public class ReflectionMixInModel {

    private final EntityMixInConfiguration configuration;

    private final Map<Class<?>, Class<?>> targets = new ConcurrentHashMap<>();

    public ReflectionMixInModel(EntityMixInConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * @return the generated class of {@code type}, or {@code type} itself when it is a class
     * @throws ClassNotFoundException when {@code type} is an interface that no class is generated for
     */
    public Class<?> resolveTarget(Class<?> type) throws ClassNotFoundException {
        Class<?> target = targets.get(type);
        if (target == null) {
            target = findTarget(type);
            targets.put(type, target);
        }
        return target;
    }

    private Class<?> findTarget(Class<?> type) throws ClassNotFoundException {
        if (!type.isInterface()) {
            return type;
        }
        MixIn mixIn = type.getAnnotation(MixIn.class);
        if (mixIn != null && mixIn.value() != Void.class && mixIn.value() != type) {
            return resolveTarget(mixIn.value());
        }
        if (mixIn == null && !type.isAnnotationPresent(Entity.class)) {
            throw new ClassNotFoundException("No class is generated for " + type.getName());
        }
        return Class.forName(configuration.getTargetClassName(type), true, type.getClassLoader());
    }
}
