/*
 * Declares the media format repository, with the methods of AbstractRepository and a Spring Data
 * REST export at the path media_format.
 */
package io.nemesis.platform.core.repository.jpa.media;

import io.nemesis.platform.core.definition.media.MediaFormatEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * The bean is registered under the name held in NAME.
 */
@Repository(MediaFormatRepository.NAME)
@RepositoryRestResource(itemResourceRel = "media_format", path = "media_format", collectionResourceRel = "media_format")
public interface MediaFormatRepository extends AbstractRepository<MediaFormatEntityDefinition, Long> {

    String NAME = "mediaFormatRepository";
}
