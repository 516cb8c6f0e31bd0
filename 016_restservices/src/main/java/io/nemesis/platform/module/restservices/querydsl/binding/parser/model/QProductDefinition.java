/*
 * Querydsl entity path for ProductDefinition that exposes its status property. Because status is a
 * SimplePath, predicates on it are limited to equality, membership and null checks, not ordering
 * or string matching.
 */
package io.nemesis.platform.module.restservices.querydsl.binding.parser.model;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.SimplePath;

/**
 * QProductDefinition is a Querydsl query type for ProductDefinition
 */
public class QProductDefinition extends EntityPathBase<ProductDefinition> {

    private static final long serialVersionUID = 797058851L;

    /**
     * Default root path with the variable name productDefinition.
     */
    public static final QProductDefinition productDefinition = new QProductDefinition("productDefinition");

    /**
     * Path to status typed by the ProductStatusDefinition interface, so values compared against it
     * can be constants of ProductStatus or of ProductStatusDefinition.Values.
     */
    public final SimplePath<ProductStatusDefinition> status = createSimple("status", ProductStatusDefinition.class);

    public QProductDefinition(String variable) {
        super(ProductDefinition.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies the runtime type and metadata of the given path, so the new instance addresses the
     * same entity as that path.
     */
    public QProductDefinition(Path<? extends ProductDefinition> path) {
        super(path.getType(), path.getMetadata());
    }

    public QProductDefinition(PathMetadata metadata) {
        super(ProductDefinition.class, metadata);
    }

}
