/*
 * Querydsl path type for a LocalizedValue bean with a single string property, value. Instances can
 * be built from a variable name, from an existing path or from path metadata, and value is always
 * resolved relative to the metadata of the instance that owns it.
 */
package io.nemesis.platform.module.restservices.querydsl.binding.parser.model;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLocalizedValue is a Querydsl query type for LocalizedValue
 */
public class QLocalizedValue extends BeanPath<LocalizedValue> {

    private static final long serialVersionUID = 1130791637L;

    /**
     * Shared root path with the variable name localizedValue, for queries that need no alias of
     * their own.
     */
    public static final QLocalizedValue localizedValue = new QLocalizedValue("localizedValue");

    /**
     * String path to the value property, built under this instance's metadata, so it offers string
     * predicates such as eq and like.
     */
    public final StringPath value = createString("value");

    public QLocalizedValue(String variable) {
        super(LocalizedValue.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies the runtime type and metadata of the given path, so the new instance addresses the
     * same place as that path.
     */
    public QLocalizedValue(Path<? extends LocalizedValue> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLocalizedValue(PathMetadata metadata) {
        super(LocalizedValue.class, metadata);
    }

}
