/*
 * Value types follow an interface-plus-enum form: the nested Values enum supplies the constants,
 * and @JsonDeserialize makes Jackson read this interface type as a Values constant.
 */
package io.nemesis.platform.module.taxonomy.core.definition;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = TaxonomyValueTypeDefinition.Values.class)
@MixIn
public interface TaxonomyValueTypeDefinition
    extends AbstractEntityEnum {

  @MixIn(TaxonomyValueTypeDefinition.class)
  public enum Values implements TaxonomyValueTypeDefinition {
    TEXT,
    STRING,
    NUMBER,
    BOOLEAN,
    REFERENCE,
    DATE,
    DATETIME;
  }
}
