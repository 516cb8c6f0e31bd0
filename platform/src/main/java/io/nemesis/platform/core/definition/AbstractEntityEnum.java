package io.nemesis.platform.core.definition;

/**
 * The base of an enum definition, whose constants come from the enums that are mixed into it.
 */
public interface AbstractEntityEnum {

    String name();

    /**
     * @return true when {@code other} is a constant of the same name
     */
    default boolean isSameAs(AbstractEntityEnum other) {
        return other != null && name().equals(other.name());
    }
}
