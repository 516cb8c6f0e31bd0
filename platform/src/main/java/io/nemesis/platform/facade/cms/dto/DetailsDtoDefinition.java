package io.nemesis.platform.facade.cms.dto;

import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

/**
 * What a details page shows of its subject.
 */
public interface DetailsDtoDefinition extends AbstractDtoDefinition {
}
