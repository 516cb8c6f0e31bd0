package io.nemesis.platform.module.blog.facade;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.facade.category.dto.CategoryDtoDefinition;
import io.nemesis.platform.module.blog.facade.dto.BlogEntryDtoDefinition;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Facade for serving all the required data for the blog module.
 *
 */
public interface BlogFacade {

	/** spring bean name. */
	String NAME = "blogFacade";

	/**
	 * Get blog entry for given code.
	 * 
	 * @param code
	 *            code of the blog entry to be found
	 * @return found entry
	 */
	BlogEntryDtoDefinition getBlogEntryForCode(String code);

	/**
	 * Get the latest published blog entry - in other words get the latest
	 * article posted to the blog.
	 * 
	 * @return - returns the most recent blog entry in the blog roll
	 * or throws exception if there is no blog entries at all
	 */
	BlogEntryDtoDefinition getLatestPublishedBlogEntry();

	/**
	 * @param pageable
	 *            - pageable contains amounts of entries of the page and which
	 *            page data is fetched for
	 * @return page of published blog entries
	 */
	Page<BlogEntryDtoDefinition> getLatestPublishedBlogEntries(final Pageable pageable);

	/**
	 * @param blogCategoryCode
	 *            - blog category's code which identifies blog entries of
	 *            specific category
	 * @param pageable
	 *            - pageable contains amounts of entries of the page and which
	 *            page data is fetched for
	 * @return page of published blog entries of the given category
	 */
	Page<BlogEntryDtoDefinition> getPublishedBlogEntriesForCategoryWithCode(
			final String blogCategoryCode, final Pageable pageable);

	/**
	 * @return list of blog categories
	 */
	@CheckForNull
	List<CategoryDtoDefinition> getAllBlogCategories();

	/**
	 * @param blogCategoryCode
	 *            - blog category's code
	 * @return blog category with given code
	 */
	CategoryDtoDefinition getBlogCategory(final String blogCategoryCode);

}
