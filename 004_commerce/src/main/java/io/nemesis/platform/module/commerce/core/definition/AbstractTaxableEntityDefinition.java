/*
 * Contract for entities linked through the abstract_taxable_tax join table to a lazily loaded list
 * of taxes.
 */
package io.nemesis.platform.module.commerce.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.TaxEntityDefinition;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;

public interface AbstractTaxableEntityDefinition extends AbstractEntityDefinition{

    String NAME = "abstract_taxable";

    /**
     * The List allows the same tax to appear twice for one owner. Without an index column
     * Hibernate handles it as a bag, and merge cascades to the taxes.
     */
    @ManyToMany(fetch = FetchType.LAZY, targetEntity = TaxEntityDefinition.class, cascade = CascadeType.MERGE)
    @JoinTable(name = "abstract_taxable_tax",
            joinColumns = {@JoinColumn(name = "abstract_taxable_id")},
            inverseJoinColumns = {@JoinColumn(name = "tax_id")})
    List<TaxEntityDefinition> getTaxes();

    void setTaxes(List<TaxEntityDefinition> taxes);
}
