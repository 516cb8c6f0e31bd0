package io.nemesis.platform.util;

import java.util.Collection;

/**
 * Assertions beside Spring's.
 */
public final class NemesisAssert {

    private NemesisAssert() {
    }

    /**
     * @throws IllegalArgumentException unless {@code collection} holds exactly one element
     */
    public static void hasOnlyOneElement(Collection<?> collection) {
        if (collection == null || collection.size() != 1) {
            throw new IllegalArgumentException("Expected exactly one element, found "
                    + (collection == null ? "none" : collection.size()));
        }
    }
}
