/*
 * Declares the media watermark repository, with the methods of AbstractRepository and a Spring
 * Data REST export at the path media_watermark.
 */
package io.nemesis.platform.core.repository.jpa.media;

import io.nemesis.platform.core.definition.media.MediaWatermarkEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * The bean is registered under the name held in NAME.
 */
@Repository(MediaWatermarkRepository.NAME)
@RepositoryRestResource(itemResourceRel = "media_watermark", path = "media_watermark", collectionResourceRel = "media_watermark")
public interface MediaWatermarkRepository extends AbstractRepository<MediaWatermarkEntityDefinition, Long> {

    String NAME = "mediaWatermarkRepository";
}
