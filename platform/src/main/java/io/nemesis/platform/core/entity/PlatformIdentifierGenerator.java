package io.nemesis.platform.core.entity;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.IdentifierGenerator;

/**
 * Gives every entity an id that carries its type's id discriminator: {@code id = n * 1000 +
 * discriminator}, with {@code n} counting from {@link #FIRST}, so the sample data may use smaller
 * {@code n} without meeting a generated id.
 */
public class PlatformIdentifierGenerator implements IdentifierGenerator {

    public static final String NAME = "platformIdentifierGenerator";

    public static final long FIRST = 1_000_000L;

    static final int DISCRIMINATORS = 1000;

    private static final AtomicLong COUNTER = new AtomicLong(FIRST);

    @Override
    public Serializable generate(SharedSessionContractImplementor session, Object object) {
        int discriminator = object instanceof AbstractEntityDefinition ? ((AbstractEntityDefinition) object).getIdDiscriminator() : 0;
        return COUNTER.getAndIncrement() * DISCRIMINATORS + discriminator;
    }

    /**
     * @return the id discriminator that {@code id} carries
     */
    public static int getIdDiscriminator(long id) {
        return (int) (id % DISCRIMINATORS);
    }
}
