package io.nemesis.platform.core.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A cache key: the contributors' parts, then the method's arguments.
 */
public class NemesisCacheKey extends ArrayList<Serializable> {

    private static final long serialVersionUID = 1L;

    public NemesisCacheKey(Collection<Serializable> parts) {
        super(parts);
    }
}
