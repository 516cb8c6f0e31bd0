package io.nemesis.platform.module.customerreview.facade.dto;

/**
 * A DTO of something customers review (the customer-review module's slice that the recommended
 * product DTO extends).
 */
public interface AbstractReviewableDtoDefinition {
}
