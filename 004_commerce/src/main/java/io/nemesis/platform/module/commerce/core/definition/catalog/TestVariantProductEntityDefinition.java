package io.nemesis.platform.module.commerce.core.definition.catalog;

import io.nemesis.platform.core.mixin.MixIn;

import javax.persistence.Column;

/**
 * The interface Test variant product entity definition.
 */
@MixIn(VariantProductEntityDefinition.class)
public interface TestVariantProductEntityDefinition extends VariantProductEntityDefinition {

    /**
     * The type name under which this mixin variant is registered.
     */
    String NAME = "test_variant";

    /**
     * Size is stored in its own column named "size".
     */
    @Column(name = "size")
    String getSize();

    /**
     * Sets size.
     *
     * @param size the size
     */
    void setSize(String size);

}
