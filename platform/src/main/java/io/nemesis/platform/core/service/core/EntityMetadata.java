package io.nemesis.platform.core.service.core;

/**
 * What an entity id tells of its entity.
 */
public class EntityMetadata {

    private final int idDiscriminator;

    public EntityMetadata(int idDiscriminator) {
        this.idDiscriminator = idDiscriminator;
    }

    public int getIdDiscriminator() {
        return idDiscriminator;
    }
}
