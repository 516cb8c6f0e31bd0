/*
 * Serves the storefront blog pages under a base URL taken from configuration, which defaults to
 * /blog: the entry listing, a single entry and a per-category listing. Each handler puts facade
 * results into the model and stores a CMS page looked up by a fixed code. Listings use "blogsPage"
 * and a single entry uses "blogPage". The view name is then resolved from the model by
 * getViewForPage. For a single entry, the page's metadata map is filled with Open Graph and
 * Twitter values taken from the entry.
 */
package io.nemesis.platform.module.blog.storefront.controller;

import io.nemesis.platform.facade.exception.GenericFacadeException;
import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.module.blog.facade.BlogFacade;
import io.nemesis.platform.module.blog.facade.dto.BlogEntryDtoDefinition;
import io.nemesis.platform.module.cms.facade.dto.CmsPageDtoDefinition;
import io.nemesis.platform.module.cms.storefront.controller.AbstractController;

import javax.annotation.Resource;

import org.apache.commons.text.StringEscapeUtils;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.web.PageableDefault;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@RequestMapping("${nemesis.blog.baseUrl:/blog}")
public class BlogController extends AbstractController {

  @Resource(name = "blogFacade")
  private BlogFacade blogFacade;

  /**
   * Without a sort in the request, entries are ordered by publishDate and then createdDate, newest
   * first.
   */
  @RequestMapping(method = RequestMethod.GET)
  public String blog(@PageableDefault(sort = {"publishDate", "createdDate"}, direction = Sort.Direction.DESC)
                       final Pageable pageable, final Model model) throws GenericFacadeException {
    // A not-found from the facade or the CMS lookup is only logged. Attributes added before the
    // failure stay in the model, and the view is still resolved. For example, if the latest entry
    // is missing, neither list nor CMS page is stored.
    try
    {
      model.addAttribute("latestBlogEntry", getBlogFacade().getLatestPublishedBlogEntry());
      model.addAttribute("blogEntries", getBlogFacade().getLatestPublishedBlogEntries(pageable));
      storeCmsPageInModel(model, getBlogsPage());
    }
    catch(final RequestedResourceNotFoundException nfex)
    {
      LOG.error("Cannot find blog entries.");
      LOG.error(nfex.getMessage());
    }

    return getViewForPage(model);
  }

  @RequestMapping(value = "/{blogEntryCode}", method = RequestMethod.GET)
  public String blogEntry(@PathVariable("blogEntryCode") final String blogEntryCode, final Model model)
  {
    final BlogEntryDtoDefinition blogEntryDto = getBlogFacade().getBlogEntryForCode(blogEntryCode);

    model.addAttribute("blogEntry", blogEntryDto);
    storeCmsPageInModel(model, getBlogPage(blogEntryDto));

    return getViewForPage(model);
  }

  @RequestMapping(value = "${nemesis.blog.categoryUrlPattern:/category/{blogCategoryCode}}", method = RequestMethod.GET)
  public String blogCategory(@PathVariable("blogCategoryCode") final String blogCategoryCode,
                             @PageableDefault(sort = "publishDate", direction = Sort.Direction.DESC) final Pageable pageable,
                             final Model model)
  {
    // Unlike the main listing, the default sort here is publishDate alone.
    model.addAttribute("blogEntries", getBlogFacade().getPublishedBlogEntriesForCategoryWithCode(blogCategoryCode,
            pageable));
    model.addAttribute("activeCategory", blogCategoryCode);
    storeCmsPageInModel(model, getBlogsPage());
    return getViewForPage(model);
  }

  protected CmsPageDtoDefinition getBlogsPage()
  {
    return getCmsPageFacade().getPageForCode("blogsPage");
  }

  protected CmsPageDtoDefinition getBlogPage()
  {
    return getCmsPageFacade().getPageForCode("blogPage");
  }

  /**
   * The metadata is written into the map of the page DTO that was just fetched, so the returned
   * page carries the entry's tags.
   */
  protected CmsPageDtoDefinition getBlogPage(final BlogEntryDtoDefinition blogEntryDto)
          throws RequestedResourceNotFoundException
  {
    final CmsPageDtoDefinition blogPage = getBlogPage();
    addOpengraphMetaproperties(blogPage, blogEntryDto);
    addTwitterMetadata(blogPage, blogEntryDto);
    return blogPage;
  }

  protected void addOpengraphMetaproperties(final CmsPageDtoDefinition blogPageDto,
                                             final BlogEntryDtoDefinition blogEntryDto)
  {
    // Each tag is set only when the CMS page lacks that key, so values authored on the page win.
    // Name and teaser are HTML4-escaped; "A & B" becomes "A &amp; B".
    if (!blogPageDto.getMetaData().containsKey("og:title"))
    {
      blogPageDto.getMetaData().put("og:title", StringEscapeUtils.escapeHtml4(blogEntryDto.getName()));
    }
    if (!blogPageDto.getMetaData().containsKey("og:description"))
    {
      blogPageDto.getMetaData().put("og:description", StringEscapeUtils.escapeHtml4(blogEntryDto.getTeaser()));
    }
    // The image and publish-time tags are skipped when the entry has no thumbnail or publish date.
    // The date is stored as the object itself, unescaped.
    if (!blogPageDto.getMetaData().containsKey("og:image") && blogEntryDto.getThumbnail() != null)
    {
      blogPageDto.getMetaData().put("og:image", blogEntryDto.getThumbnail().getUrl());
    }
    if (!blogPageDto.getMetaData().containsKey("og:article:published_time") && blogEntryDto.getPublishDate() != null)
    {
      blogPageDto.getMetaData().put("og:article:published_time", blogEntryDto.getPublishDate());
    }
  }

  protected void addTwitterMetadata(final CmsPageDtoDefinition blogPageDto,
                                     final BlogEntryDtoDefinition blogEntryDto)
  {
    if (!blogPageDto.getMetaData().containsKey("twitter:title"))
    {
      blogPageDto.getMetaData().put("twitter:title", StringEscapeUtils.escapeHtml4(blogEntryDto.getName()));
    }
    if (!blogPageDto.getMetaData().containsKey("twitter:description"))
    {
      blogPageDto.getMetaData().put("twitter:description", StringEscapeUtils.escapeHtml4(blogEntryDto.getTeaser()));
    }
    // The Twitter image goes under "twitter:image:src". There is no Twitter counterpart for the
    // publish time.
    if (!blogPageDto.getMetaData().containsKey("twitter:image:src") && blogEntryDto.getThumbnail() != null)
    {
      blogPageDto.getMetaData().put("twitter:image:src", blogEntryDto.getThumbnail().getUrl());
    }
  }

  public BlogFacade getBlogFacade() {
    return blogFacade;
  }
}
