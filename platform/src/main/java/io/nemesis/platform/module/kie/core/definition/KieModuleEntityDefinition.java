package io.nemesis.platform.module.kie.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * A KIE module: the rules stored for it are built into one knowledge base under its artifact id.
 */
@IdDiscriminator(170)
@Entity(name = KieModuleEntityDefinition.NAME)
public interface KieModuleEntityDefinition extends AbstractEntityDefinition {

    String NAME = "kie_module";

    @Column(name = "artifact_id", unique = true)
    String getArtifactId();

    void setArtifactId(String artifactId);
}
