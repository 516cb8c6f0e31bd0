/*
 * Defines paged export of products as search hits, either the whole set or only products marked
 * dirty relative to a given time. NAME holds a fixed identifier string.
 */
package io.nemesis.platform.module.commerce.facade.search;

import io.nemesis.platform.module.search.facade.dto.SearchHitDto;

import java.time.LocalDateTime;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Export of entities to external search provider (eg ElasticSearch)
 */
public interface CommerceSearchExportFacade<T extends SearchHitDto> {

   String NAME = "productSearchExportFacade";

   /**
    * Both methods return one page, so a caller walks the full result by requesting successive
    * Pageable pages.
    */
   Page<T> findProductsForExport(Pageable pageable);

   Page<T> findDirtyProductsForExport(LocalDateTime lastExport, Pageable pageable);
}
