package io.nemesis.platform.core.bean;

/**
 * Registers beans in a {@link NemesisBeanRegistry} when it is created.
 */
@FunctionalInterface
public interface NemesisBeanRegistryCustomizer<K, V> {

    void customize(NemesisBeanRegistry<K, V> registry);
}
