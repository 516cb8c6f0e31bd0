/*
 * Spring Data JPA repository over product entities, also exposed through Spring Data REST at the
 * "product" path. Besides the inherited CRUD methods it adds one query for products sharing a
 * category with a given product.
 */
package io.nemesis.platform.module.recommendation.core.repository.jpa;

import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(RecommendationProductRepository.NAME)
@RepositoryRestResource(itemResourceRel = "product", path = "product", collectionResourceRel = "product")
public interface RecommendationProductRepository extends JpaRepository<ProductEntityDefinition, Long> {

    String NAME = "recommendationProductRepository";

    /**
     * The subquery collects the ids of every category of the product with the given code, and the
     * outer query keeps each other product in any of them; DISTINCT returns a product once even
     * when it shares several categories. Example: A is in categories 1 and 2, B in 1 and 2, C in
     * 3; for code A only B comes back, once. An unknown code leaves the subquery empty and the
     * page empty.
     */
    @Query(" SELECT DISTINCT product " +
            " FROM product product " +
            " JOIN product.categories category " +
            " WHERE category.id IN (SELECT sub_c.id " +
            "               FROM product sub_p " +
            "               JOIN sub_p.categories sub_c " +
            "               WHERE sub_p.code = :productCode) AND product.code != :productCode")
    Page<ProductEntityDefinition> findTopRatedProductsFromSameCategory(@Param(value = "productCode") String productCode, Pageable pageable);

}
