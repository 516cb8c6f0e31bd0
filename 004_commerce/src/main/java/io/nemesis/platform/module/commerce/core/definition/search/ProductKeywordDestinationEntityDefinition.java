/*
 * Declares a search keyword destination entity that refers to one product.
 */
package io.nemesis.platform.module.commerce.core.definition.search;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.core.entity.listener.RemoveEntityListener;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.search.core.definition.keyword.SearchKeywordDestinationEntityDefinition;

import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.ExcludeSuperclassListeners;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.springframework.data.jpa.domain.support.AuditingEntityListener;

/**
 * Excluding superclass listeners drops those inherited from the parent destination type. Only the
 * remove listener and Spring Data's auditing listener, which fills audit fields on persist and
 * update, then run for this entity.
 */
@ExcludeSuperclassListeners
@EntityListeners({RemoveEntityListener.class, AuditingEntityListener.class})
@IdDiscriminator(358)
@Entity(name = ProductKeywordDestinationEntityDefinition.NAME)
public interface ProductKeywordDestinationEntityDefinition
        extends SearchKeywordDestinationEntityDefinition {

    String NAME = "product_keyword_destination";

    // The product link is optional, since product_id may be null, and the product loads lazily on
    // first access.
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = ProductEntityDefinition.class)
    @JoinColumn(name = "product_id", nullable = true, referencedColumnName = "id")
    ProductEntityDefinition getProduct();

    void setProduct(ProductEntityDefinition product);
}
