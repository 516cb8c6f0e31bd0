/*
 * Wraps an entity mix-in configuration and turns it into a reflection-based mix-in model; each
 * build call returns a new model over the same configuration.
 */
package io.nemesis.platform.core.mixin.model;

import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;

/**
 * Builds the run-time mix-in model for a mix-in configuration.
 */
public class MixInModelBuilder {

    private final EntityMixInConfiguration configuration;

    public MixInModelBuilder(EntityMixInConfiguration configuration) {
        this.configuration = configuration;
    }

    public ReflectionMixInModel build() {
        return new ReflectionMixInModel(configuration);
    }
}
