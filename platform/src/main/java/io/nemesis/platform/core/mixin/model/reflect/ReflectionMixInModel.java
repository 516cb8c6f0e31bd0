package io.nemesis.platform.core.mixin.model.reflect;

import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mixin.MixIn;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Entity;

/**
 * Resolves a definition, a mix-in of one or an enum definition to the class generated for it.
 */
public class ReflectionMixInModel {

    /**
     * The resource in which the mix-in processor lists, per compilation, the definitions it
     * generated classes for.
     */
    public static final String INDEX = "META-INF/nemesis/mixins.properties";

    private final EntityMixInConfiguration configuration;

    private final Map<Class<?>, Class<?>> targets = new ConcurrentHashMap<>();

    private volatile Map<Class<?>, Class<?>> index;

    public ReflectionMixInModel(EntityMixInConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * @return the generated class of {@code type}, or {@code type} itself when it is a class other than an enum definition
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

    /**
     * @return every definition and mix-in that a class is generated for, with that class, as the
     * mix-in processor lists them in {@value #INDEX}
     */
    public Map<Class<?>, Class<?>> getMixInTargets() {
        if (index == null) {
            Map<Class<?>, Class<?>> all = new LinkedHashMap<>();
            ClassLoader loader = ReflectionMixInModel.class.getClassLoader();
            try {
                for (URL resource : Collections.list(loader.getResources(INDEX))) {
                    Properties lines = new Properties();
                    try (InputStream in = resource.openStream()) {
                        lines.load(in);
                    }
                    for (String definition : lines.stringPropertyNames()) {
                        all.put(Class.forName(definition, false, loader), Class.forName(lines.getProperty(definition), false, loader));
                    }
                }
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read the mix-in index " + INDEX, e);
            }
            index = Collections.unmodifiableMap(all);
        }
        return index;
    }

    private Class<?> findTarget(Class<?> type) throws ClassNotFoundException {
        if (!type.isInterface() && !(type.isEnum() && type.isAnnotationPresent(MixIn.class))) {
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
