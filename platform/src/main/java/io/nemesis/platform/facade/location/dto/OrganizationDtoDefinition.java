/*
 * A mix-in DTO definition that adds the organization's legal name to the code every DTO has.
 */
package io.nemesis.platform.facade.location.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

/**
 * The organization that runs a site.
 */
@MixIn
public interface OrganizationDtoDefinition extends AbstractDtoDefinition {

    String getLegalName();

    void setLegalName(String legalName);
}
