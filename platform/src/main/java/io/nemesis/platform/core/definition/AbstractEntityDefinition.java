package io.nemesis.platform.core.definition;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * What every entity has: an id that carries the entity's id discriminator, a code, and the dates it
 * was created and last modified. {@link io.nemesis.platform.core.entity.AbstractEntity} implements it.
 */
public interface AbstractEntityDefinition extends Serializable {

    Long getId();

    void setId(Long id);

    String getCode();

    void setCode(String code);

    LocalDateTime getCreatedDate();

    void setCreatedDate(LocalDateTime createdDate);

    String getCreatedBy();

    void setCreatedBy(String createdBy);

    LocalDateTime getLastModifiedDate();

    void setLastModifiedDate(LocalDateTime lastModifiedDate);

    /**
     * @return the JPA entity name of this entity's type
     */
    String getEntityName();

    /**
     * @return true while the entity has no id
     */
    boolean isNew();

    int getIdDiscriminator();
}
