package io.nemesis.platform.core.entity.listener;

import javax.persistence.PreRemove;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Records in the log each entity that is removed.
 */
public class RemoveEntityListener {

    private static final Logger LOG = LoggerFactory.getLogger(RemoveEntityListener.class);

    @PreRemove
    public void beforeRemove(Object entity) {
        LOG.info("Removing {}", entity);
    }
}
