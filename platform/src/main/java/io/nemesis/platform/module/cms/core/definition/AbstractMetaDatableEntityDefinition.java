package io.nemesis.platform.module.cms.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import java.util.Map;

import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.MapKeyColumn;

/**
 * An entity with HTML meta data (such as og:title), name to value.
 */
public interface AbstractMetaDatableEntityDefinition extends AbstractEntityDefinition {

    @ElementCollection
    @MapKeyColumn(name = "meta_key")
    @Column(name = "meta_value", length = 1024)
    Map<String, String> getMetaData();

    void setMetaData(Map<String, String> metaData);
}
