package io.nemesis.platform.facade.dto;

import java.io.Serializable;

/**
 * What every DTO has: the code of the entity it shows.
 */
public interface AbstractDtoDefinition extends Serializable {

    String getCode();

    void setCode(String code);
}
