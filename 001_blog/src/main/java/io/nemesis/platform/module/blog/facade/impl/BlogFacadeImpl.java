/*
 * Serves blog entries and categories over REST under /blog, with each method transactional and
 * catalog-aware. Each method reads entities from the blog entry or category repository and
 * converts the results to DTOs through the platform conversion service. The latest-entry queries
 * treat an entry as published when its publish date is null or earlier than the current time. An
 * unknown entry code raises a not-found exception, while an unknown category code makes
 * getBlogCategory return null.
 */
package io.nemesis.platform.module.blog.facade.impl;

import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CategoryRepository;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.aspect.Catalogable;
import io.nemesis.platform.facade.category.dto.CategoryDtoDefinition;
import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.module.blog.core.definition.BlogEntryEntityDefinition;
import io.nemesis.platform.module.blog.core.repository.jpa.BlogEntryRepository;
import io.nemesis.platform.module.blog.facade.BlogFacade;
import io.nemesis.platform.module.blog.facade.dto.BlogEntryDtoDefinition;

import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FacadeRestResource(value = "/blog")
public class BlogFacadeImpl implements BlogFacade {

	public static final String NAME = "defaultBlogFacadeImpl";

	protected final Logger LOG = LoggerFactory.getLogger(getClass());

	@Resource(name = "blogEntryRepository")
	private BlogEntryRepository blogEntryRepository;

	@Resource(name = "categoryRepository")
	private CategoryRepository categoryRepository;

	@Autowired
	@Qualifier("platformFormattingConversionService")
	private PlatformFormattingConversionService conversionService;

	@Override
	@Transactional
	@Catalogable
	@GetMapping(value = "/entry/{code}")
	public BlogEntryDtoDefinition getBlogEntryForCode(@PathVariable final String code) {
		// Unlike the list endpoints, no publish-date condition is applied here; a null result
		// becomes a not-found exception.
		BlogEntryEntityDefinition entry = blogEntryRepository.findByCode(code);

		if (entry == null) {
			throw new RequestedResourceNotFoundException("Cannot find blog entry with code: " + code);
		}

		return conversionService.convert(entry, BlogEntryDtoDefinition.class);
	}

	@Override
	@Transactional
	@Catalogable
	@GetMapping(value = "/latest/first")
	public BlogEntryDtoDefinition getLatestPublishedBlogEntry() {
		// return the newest blog entry
		BlogEntryEntityDefinition blogEntry = blogEntryRepository
				.findTopByPublishDateNullOrPublishDateBeforeOrderByPublishDateDesc(LocalDateTime.now());

		if (blogEntry == null || blogEntry.getContent() == null) {
			throw new RequestedResourceNotFoundException("You have no blog entries!");
		} else {
			return conversionService.convert(blogEntry, BlogEntryDtoDefinition.class);
		}
	}

	@Override
	@Transactional
	@Catalogable
	@GetMapping(value = "/latest")
	public Page<BlogEntryDtoDefinition> getLatestPublishedBlogEntries(final Pageable pageable) {
		// return page of blog entries
		Page<BlogEntryEntityDefinition> blogResults =
		blogEntryRepository.findAllByPublishDateNullOrPublishDateBefore(LocalDateTime.now(), pageable);

		if(blogResults.getContent() == null){
			throw new RequestedResourceNotFoundException("You have no blog entries!");
		} else {
			// Page.map converts each entity in the page and keeps the page number, size and total
			// count of the original result.
			return blogResults.map(it -> conversionService.convert(it, BlogEntryDtoDefinition.class));
		}
	}

	@Override
	@Transactional
	@Catalogable
	@GetMapping(value = "/published/{blogCategoryCode}")
	public Page<BlogEntryDtoDefinition> getPublishedBlogEntriesForCategoryWithCode(
			@PathVariable final String blogCategoryCode, final Pageable pageable) {
		// return page of blog entries of specific category
		Page<BlogEntryEntityDefinition> blogResults =
		blogEntryRepository.findByCategoryAndPublishDateBefore(categoryRepository.findByCode(blogCategoryCode), LocalDateTime.now(), pageable);

		if(blogResults == null){
			throw new RequestedResourceNotFoundException("You have no blog entries!");
		} else {
			return blogResults.map(it -> conversionService.convert(it, BlogEntryDtoDefinition.class));
		}
	}

	@Override
	@Transactional
	@Catalogable
	@GetMapping(value = "/categories")
	public List<CategoryDtoDefinition> getAllBlogCategories() {
		// Converts every category from the repository, oldest created first.
		return conversionService.convertAll(categoryRepository.findAll(Sort.by(Sort.Direction.ASC,"createdDate")), CategoryDtoDefinition.class);
	}

	@Override
	@Transactional
	@Catalogable
	@GetMapping(value = "/category/{blogCategoryCode}")
	public CategoryDtoDefinition getBlogCategory(@PathVariable final String blogCategoryCode) {
		// An unknown code yields null rather than a not-found exception.
		CategoryEntityDefinition blogCategoryEntityDefinition = categoryRepository.findByCode(blogCategoryCode);
		return blogCategoryEntityDefinition != null ? conversionService.convert(blogCategoryEntityDefinition,
				CategoryDtoDefinition.class) : null;

	}

}
