/*
 * Declares the media container repository, with the methods of AbstractRepository and a Spring
 * Data REST export at the path media_container.
 */
package io.nemesis.platform.core.repository.jpa.media;

import io.nemesis.platform.core.definition.media.MediaContainerEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * The bean is registered under the name held in NAME.
 */
@Repository(MediaContainerRepository.NAME)
@RepositoryRestResource(itemResourceRel = "media_container", path = "media_container", collectionResourceRel = "media_container")
public interface MediaContainerRepository extends AbstractRepository<MediaContainerEntityDefinition, Long> {

    String NAME = "mediaContainerRepository";
}
