/*
 * Carries a single taxonomy value: its identifier, raw value, display name and type, all as
 * strings.
 */
package io.nemesis.platform.module.taxonomy.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

@MixIn
public interface TaxonomyValueDtoDefinition extends AbstractDtoDefinition {


    String getId();

    void setId(String id);

    String getValue();

    void setValue(String value);

    String getName();

    void setName(String name);

    String getType();

    void setType(String type);
}
