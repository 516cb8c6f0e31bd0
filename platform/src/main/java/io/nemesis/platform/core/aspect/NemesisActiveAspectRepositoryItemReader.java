package io.nemesis.platform.core.aspect;

import io.nemesis.platform.core.service.filter.FilterService;

import java.util.Iterator;

import org.springframework.batch.item.data.RepositoryItemReader;

/**
 * Reads a repository page by page like Spring Batch's reader, and hands on only the entities that
 * are active now.
 */
public class NemesisActiveAspectRepositoryItemReader<T> extends RepositoryItemReader<T> {

    private final FilterService filterService;

    public NemesisActiveAspectRepositoryItemReader(FilterService filterService) {
        this.filterService = filterService;
    }

    @Override
    protected T doRead() throws Exception {
        T item = super.doRead();
        while (item != null && filterService.getActiveEntities(java.util.Collections.singletonList(item)).isEmpty()) {
            item = super.doRead();
        }
        return item;
    }
}
