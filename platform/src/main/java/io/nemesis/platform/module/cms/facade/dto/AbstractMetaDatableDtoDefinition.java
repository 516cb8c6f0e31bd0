package io.nemesis.platform.module.cms.facade.dto;

import java.util.Map;

/**
 * HTML meta data (such as og:title), name to value.
 */
public interface AbstractMetaDatableDtoDefinition {

    Map<String, String> getMetaData();

    void setMetaData(Map<String, String> metaData);
}
