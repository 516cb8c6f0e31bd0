/*
 * Declares a variant type as a set of variant attribute descriptors. Products refer to a type
 * through their own variant_type_id column.
 */
package io.nemesis.platform.module.commerce.core.definition.catalog;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OrderColumn;

@IdDiscriminator(82)
@Entity(name = "variant_type")
public interface VariantTypeEntityDefinition extends AbstractEntityDefinition {

    String NAME = "variant_type";

    /**
     * The join table variant_type_variant_attribute holds pairs of variant_type_id and
     * variant_attribute_id, with an index on variant_type_id and a position column named
     * variant_attribute_order. PERSIST, MERGE and REFRESH cascade to the attributes, but REMOVE
     * does not, so deleting a type leaves its attribute rows in place.
     */
    @OrderColumn(name = "variant_attribute_order")
    @ManyToMany(fetch = FetchType.LAZY, targetEntity = VariantAttributeDescriptorEntityDefinition.class, cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
    @JoinTable(name = "variant_type_variant_attribute", joinColumns = @JoinColumn(name = "variant_type_id"),
            inverseJoinColumns = @JoinColumn(name = "variant_attribute_id"),
            indexes = @Index(columnList = "variant_type_id"))
    Set<VariantAttributeDescriptorEntityDefinition> getAttributes();

    void setAttributes(Set<VariantAttributeDescriptorEntityDefinition> attributes);
}
