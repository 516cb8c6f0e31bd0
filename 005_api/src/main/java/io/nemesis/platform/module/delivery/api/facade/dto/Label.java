package io.nemesis.platform.module.delivery.api.facade.dto;

/**
 * Base class for containing all required data to build and process label
 */
public abstract class Label {

}
