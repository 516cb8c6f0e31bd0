package io.nemesis.platform.core.bean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Beans by key, such as the cost resolver of each delivery mode, with a default for keys that
 * nothing is registered for.
 *
 * @param <K> the key
 * @param <V> the bean
 */
public class NemesisBeanRegistry<K, V> {

    private final Map<K, V> beans = new ConcurrentHashMap<>();

    private final V defaultBean;

    public NemesisBeanRegistry() {
        this(null);
    }

    public NemesisBeanRegistry(V defaultBean) {
        this.defaultBean = defaultBean;
    }

    /**
     * @return the bean registered for {@code key}, else the default bean (null when there is none)
     */
    public V get(K key) {
        V bean = key == null ? null : beans.get(key);
        return bean != null ? bean : defaultBean;
    }

    public void register(K key, V bean) {
        beans.put(key, bean);
    }
}
