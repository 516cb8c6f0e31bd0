package io.nemesis.platform.module.widget.common.config;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;

/**
 * The common part of the widgets; the widget types register their own beans in their own
 * auto-configurations.
 */
@Configuration
public class CommonWidgetAutoConfiguration {

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @PostConstruct
    public void init() {
        LOG.info("Initializing [widget common] module ...");
    }
}
