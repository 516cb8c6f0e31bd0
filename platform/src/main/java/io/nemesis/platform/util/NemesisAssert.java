package io.nemesis.platform.util;

import io.nemesis.platform.util.exception.EntityNotFoundException;
import java.util.Collection;

/**
 * Assertions beside Spring's.
 */
public final class NemesisAssert {

    private NemesisAssert() {
    }

    /**
     * @throws EntityNotFoundException when {@code collection} is empty
     * @throws IllegalArgumentException when it holds more than one element
     */
    public static void hasOnlyOneElement(Collection<?> collection) {
        if (collection == null || collection.isEmpty()) {
            throw new EntityNotFoundException("No entity found!");
        }
        if (collection.size() != 1) {
            throw new IllegalArgumentException("Expected exactly one element, found " + collection.size());
        }
    }
}
