/*
 * Gives Spring Data JPA access to blog entries, also exported over Spring Data REST at
 * "blog_entry". All three finders take "published" to mean a null publish date or a publish date
 * strictly before the given time. An entry dated exactly at that instant is therefore left out.
 */
package io.nemesis.platform.module.blog.core.repository.jpa;

import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.blog.core.definition.BlogEntryEntityDefinition;

import java.time.LocalDateTime;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(BlogEntryRepository.NAME)
@RepositoryRestResource(path = "blog_entry", itemResourceRel = "blog_entry")
public interface BlogEntryRepository extends AbstractActivatableRepository<BlogEntryEntityDefinition, Long>, AbstractCatalogableRepository<BlogEntryEntityDefinition, Long> {
    String NAME = "blogEntryRepository";

    /**
     * Hand-written JPQL expresses the join through the categories collection together with the
     * null-or-before condition; an entry matches when any of its categories equals the argument.
     */
    @Query("select be from blog_entry be inner join be.categories bec where bec = :category  and (be.publishDate is null or be.publishDate < :dateTime)")
    Page<BlogEntryEntityDefinition> findByCategoryAndPublishDateBefore(@Param("category") CategoryEntityDefinition category,
                                                                       @Param("dateTime") LocalDateTime dateTime, Pageable pageable);

    /**
     * A derived query: "PublishDateNull" takes no argument, so the single LocalDateTime binds to
     * "PublishDateBefore".
     */
    Page<BlogEntryEntityDefinition> findAllByPublishDateNullOrPublishDateBefore(LocalDateTime nowAsLocalDateTime, Pageable pageable);

    /**
     * Returns the first match in descending publish-date order, or null when no entry qualifies.
     */
    BlogEntryEntityDefinition findTopByPublishDateNullOrPublishDateBeforeOrderByPublishDateDesc(LocalDateTime nowAsLocalDateTime);
}
