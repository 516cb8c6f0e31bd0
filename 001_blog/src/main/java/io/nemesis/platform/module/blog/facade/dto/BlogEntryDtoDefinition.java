/*
 * Describes the blog entry view object that the blog mapper fills from a blog entry entity and the
 * facade returns, combining the base DTO, metadata, breadcrumb and category contracts with
 * entry-specific properties.
 */
package io.nemesis.platform.module.blog.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.breadcrumb.dto.AbstractBreadcrumbableDtoDefinition;
import io.nemesis.platform.facade.category.dto.CategoryDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractCategorizableDtoDefinition;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.facade.media.dto.ImageDto;
import io.nemesis.platform.facade.user.dto.UserDetailsDtoDefinition;
import io.nemesis.platform.module.cms.facade.dto.AbstractMetaDatableDtoDefinition;

@MixIn
public interface BlogEntryDtoDefinition extends AbstractDtoDefinition, AbstractMetaDatableDtoDefinition, AbstractBreadcrumbableDtoDefinition, AbstractCategorizableDtoDefinition<CategoryDtoDefinition> {

	String getCode();

	void setCode(final String code);

	String getName();

	void setName(final String name);

	String getTeaser();

	void setTeaser(final String teaser);

	String getContent();

	void setContent(final String content);

	/**
	 * Filled from the entity's author account code by the author converter, not copied directly.
	 */
	UserDetailsDtoDefinition getCreatedBy();

	void setCreatedBy(final UserDetailsDtoDefinition createdBy);

	/**
	 * A formatted string, not a date: the mapper sets it from the publish date or, when that is
	 * null, the creation date.
	 */
	String getPublishDate();

	void setPublishDate(final String publishDate);

	ImageDto getPicture();

	void setPicture(final ImageDto picture);

	ImageDto getThumbnail();

	void setThumbnail(final ImageDto thumbnail);

	Integer getDefaultWidth();

	void setDefaultWidth(final Integer defaultWidth);

	Integer getDefaultHeight();

	void setDefaultHeight(final Integer defaultHeight);

}
