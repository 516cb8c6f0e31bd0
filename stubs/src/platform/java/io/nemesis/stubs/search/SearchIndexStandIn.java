package io.nemesis.stubs.search;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import io.nemesis.platform.module.search.facade.dto.SearchHitDto;
import org.springframework.batch.item.ItemWriter;

/**
 * Stand-in for the search server that the search export job feeds, an outside engine that is not
 * rebuilt here: it keeps the exported documents in memory, one per code, a later export replacing
 * an earlier one.
 */
public class SearchIndexStandIn implements ItemWriter<SearchHitDto> {

    public static final String NAME = "searchIndexWriter";

    private final Map<String, SearchHitDto> documents = new ConcurrentSkipListMap<>();

    @Override
    public void write(List<? extends SearchHitDto> items) {
        items.forEach(item -> documents.put(item.getCode(), item));
    }

    public Map<String, SearchHitDto> getDocuments() {
        return documents;
    }
}
