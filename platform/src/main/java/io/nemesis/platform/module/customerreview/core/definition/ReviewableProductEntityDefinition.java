package io.nemesis.platform.module.customerreview.core.definition;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import javax.persistence.Column;

/**
 * Mixin giving products their customers' rating, by which the recommendations are sorted.
 */
@MixIn(ProductEntityDefinition.class)
public interface ReviewableProductEntityDefinition extends ProductEntityDefinition {

    String NAME = "reviewable_product";

    @Column(name = "rating")
    Double getRating();

    void setRating(Double rating);
}
