/*
 * Exposes a catalogable Spring Data repository for video banner entities with Long ids. It is
 * published over Spring Data REST, with the entity's NAME as both path and item relation.
 */
package io.nemesis.platform.module.widget.video.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.module.widget.video.core.definition.VideoBannerWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(VideoBannerRepository.NAME)
@RepositoryRestResource(itemResourceRel = VideoBannerWidgetEntityDefinition.NAME,
		path = VideoBannerWidgetEntityDefinition.NAME)
public interface VideoBannerRepository extends
		AbstractCatalogableRepository<VideoBannerWidgetEntityDefinition, Long> {

	/**
	 * Bean name passed to the Repository annotation, so name-based lookups must use this value.
	 */
	public static final String NAME = "videoBannerWidgetRepository";

}
