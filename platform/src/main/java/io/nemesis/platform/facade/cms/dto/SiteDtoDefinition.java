package io.nemesis.platform.facade.cms.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractNameableDtoDefinition;

import java.util.Map;

/**
 * A site as the facades show it.
 */
@MixIn
public interface SiteDtoDefinition extends AbstractNameableDtoDefinition {

    /**
     * Named properties of the site for pages' metadata.
     */
    Map<String, String> getMetadataProperties();

    void setMetadataProperties(Map<String, String> metadataProperties);
}
