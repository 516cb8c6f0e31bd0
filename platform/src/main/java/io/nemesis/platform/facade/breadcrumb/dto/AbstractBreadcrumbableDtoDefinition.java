package io.nemesis.platform.facade.breadcrumb.dto;

import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

import java.util.List;

/**
 * The breadcrumb trail to what is shown.
 */
public interface AbstractBreadcrumbableDtoDefinition extends AbstractDtoDefinition {

    List<BreadcrumbDto> getBreadcrumbs();

    void setBreadcrumbs(List<BreadcrumbDto> breadcrumbs);
}
