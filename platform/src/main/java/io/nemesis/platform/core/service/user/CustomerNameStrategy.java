package io.nemesis.platform.core.service.user;

/**
 * Joins a customer's first and last names into the name shown, and splits one.
 */
public interface CustomerNameStrategy {

    String NAME = "customerNameStrategy";

    String getName(String firstName, String lastName);

    /**
     * @return the first and the last name in {@code name}
     */
    String[] splitName(String name);
}
