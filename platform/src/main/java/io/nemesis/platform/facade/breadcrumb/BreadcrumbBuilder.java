package io.nemesis.platform.facade.breadcrumb;

import io.nemesis.platform.facade.breadcrumb.dto.BreadcrumbDto;

import java.util.List;

/**
 * Builds the breadcrumb trail to something.
 */
public interface BreadcrumbBuilder<T> {

    List<BreadcrumbDto> getBreadcrumbs(T source);
}
