/*
 * Declares the media repository: the methods of AbstractRepository, findByCode among them,
 * exported over REST at the path media.
 */
package io.nemesis.platform.core.repository.jpa.media;

import io.nemesis.platform.core.definition.media.MediaEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * Bean name taken from NAME, for injection by name.
 */
@Repository(MediaRepository.NAME)
@RepositoryRestResource(itemResourceRel = "media", path = "media", collectionResourceRel = "media")
public interface MediaRepository extends AbstractRepository<MediaEntityDefinition, Long> {

    String NAME = "mediaRepository";
}
