/*
 * Declares the persistent shape of a promotion that targets products and categories. On top of the
 * base promotion it adds lazy many-to-many links to categories and to products, each stored in its
 * own join table keyed by promotion_id. It also adds two nullable count thresholds in their own
 * columns. Getters carry the mapping annotations and each setter pairs with the getter above it.
 */
package io.nemesis.platform.module.promotion.core.definition.product;

import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.PromotionEntityDefinition;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;

/**
 * The entity name repeats the NAME constant declared below, so the two must be changed together.
 */
@Entity(name = "product_promotion")
@IdDiscriminator(238)
public interface ProductPromotionEntityDefinition extends PromotionEntityDefinition {

    static final String NAME = "product_promotion";

    /**
     * Persisting or merging the promotion also persists or merges the linked categories; removing
     * the promotion leaves them in place. Both join table keys skip foreign key constraints, so stale ids can
     * remain in the join table.
     */
    @ManyToMany(fetch = FetchType.LAZY, targetEntity = CategoryEntityDefinition.class, cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
    @JoinTable(
            name = "product_promotion_category",
            joinColumns = @JoinColumn(name = "promotion_id"),
            inverseJoinColumns = @JoinColumn(name = "category_id"),
            foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT),
            inverseForeignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT)
    )
    public Set<CategoryEntityDefinition> getCategories();
    public void setCategories(Set<CategoryEntityDefinition> categories);

    /**
     * Uses the same cascade and no-constraint join settings as the categories link. Products go in
     * a separate join table, so a promotion can point at products and categories independently.
     */
    @ManyToMany(fetch = FetchType.LAZY, targetEntity = ProductEntityDefinition.class, cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
    @JoinTable(
            name = "product_promotion_product",
            joinColumns = @JoinColumn(name = "promotion_id"),
            inverseJoinColumns = @JoinColumn(name = "product_id"),
            foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT),
            inverseForeignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT)
    )
    Set<ProductEntityDefinition> getProducts();
    void setProducts(Set<ProductEntityDefinition> products);

    /**
     * Integer rather than int lets the column hold null, which stands for a threshold that has not
     * been set.
     */
    @Column(name = "active_count_threshold")
    Integer getActiveCountThreshold();
    public void setActiveCountThreshold(Integer numberOfActiveThreshold);

    /**
     * Also nullable, and independent of the active threshold: setting one never touches the other
     * column.
     */
    @Column(name = "potential_count_threshold")
    Integer getPotentialCountThreshold();
    public void setPotentialCountThreshold(Integer numberOfPotentialThreshold);


}
