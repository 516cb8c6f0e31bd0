/*
 * Declares the JPA entity contract for a product carousel widget, extending the generic CMS
 * widget. Products are held as plain strings in a collection table, while categories are real
 * many-to-many links to category entities. Both collections load lazily.
 */
package io.nemesis.platform.module.widget.carousel.core.definition;

import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;

import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;

@IdDiscriminator(362)
@Entity(name = ProductCarouselWidgetEntityDefinition.NAME)
public interface ProductCarouselWidgetEntityDefinition extends WidgetEntityDefinition {

    /**
     * This value is the JPA entity name, and the repository's REST path and rel, and the key of
     * the carousel resource bundle all reuse it.
     */
    String NAME = "product_carousel_cms_widget";

    /**
     * Each string is stored as one row in product_carousel_product, column "product", joined on
     * "id". Because it is a Set, duplicate codes collapse and no order is kept. The mapper
     * resolves each string with findByCode.
     */
    @Column(name = "product")
    @ElementCollection(targetClass = String.class, fetch = FetchType.LAZY)
    @CollectionTable(name = "product_carousel_product", joinColumns = @JoinColumn(name = "id"))
    Set<String> getProducts();

    void setProducts(Set<String> displayedComponent);


    /**
     * The link rows live in product_carousel_category (widget_id, category_id), and the index on
     * widget_id serves lookups by widget.
     */
    @ManyToMany(fetch = FetchType.LAZY, targetEntity = CategoryEntityDefinition.class)
    @JoinTable(name = "product_carousel_category",
            joinColumns = @JoinColumn(name = "widget_id"),
            inverseJoinColumns = @JoinColumn(name = "category_id"),
            indexes = @Index(columnList = "widget_id"))
    Set<CategoryEntityDefinition> getCategories();

    void setCategories(Set<CategoryEntityDefinition> displayedComponent);
}
