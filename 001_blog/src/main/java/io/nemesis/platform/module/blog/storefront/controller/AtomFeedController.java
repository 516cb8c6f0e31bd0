/*
 * Serves Atom feeds of published blog entries, either site-wide or for one blog category. Each
 * handler loads one page of entries from the blog facade. It then has prepareResponse put the
 * posts, a feed title and the blog and feed paths into the model. Finally it returns a new
 * AtomFeedView built with the site and conversion services, which renders from that model.
 */
package io.nemesis.platform.module.blog.storefront.controller;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.facade.category.dto.CategoryDtoDefinition;
import io.nemesis.platform.facade.cms.dto.SiteDtoDefinition;
import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.module.blog.facade.BlogFacade;
import io.nemesis.platform.module.blog.facade.dto.BlogEntryDtoDefinition;

import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AtomFeedController {

  @Resource(name = "siteService")
  private SiteService<SiteEntityDefinition> siteService;

  @Autowired
  @Qualifier("platformFormattingConversionService")
  private PlatformFormattingConversionService conversionService;

  @Resource(name = "blogFacade")
  private BlogFacade blogFacade;

  @RequestMapping(value="/blog.atom", method = {RequestMethod.GET, RequestMethod.HEAD})
  public AtomFeedView listPublishedPosts(final Model model, final Pageable pageable,
                                         final HttpServletResponse response) {
    final Page<BlogEntryDtoDefinition> page = blogFacade.getLatestPublishedBlogEntries(pageable);
    // An empty category and sub-path make the paths plain "blog" and "blog.atom". The feed title
    // is then just the site name.
    prepareResponse(model, response, page.getContent(), "", "");
    return new AtomFeedView(siteService, conversionService);
  }

  @RequestMapping(value="/blog/category/{categoryCode}.atom", method = {RequestMethod.GET, RequestMethod.HEAD})
  public AtomFeedView listPublishedPostsForCategory(@PathVariable final String categoryCode,
                                           final Pageable pageable, final Model model,
                                           final HttpServletResponse response) {
    final CategoryDtoDefinition category = blogFacade.getBlogCategory(categoryCode);

    // An unknown category code fails before any entries are fetched.
    if (category == null) {
      throw new RequestedResourceNotFoundException("Cannot find category with code: " + categoryCode);
    }

    final Page<BlogEntryDtoDefinition> page = blogFacade.getPublishedBlogEntriesForCategoryWithCode(
            categoryCode, pageable);
    // The path uses the category's own code, not the raw path variable. For a category with code
    // "news" named "News", blog-path is "blog/category/news", feed-path is
    // "blog/category/news.atom" and the title is the site name followed by " News".
    prepareResponse(model, response, page.getContent(), category.getName(), "/category/" + category.getCode());
    return new AtomFeedView(siteService, conversionService);
  }

  private void prepareResponse(Model model, HttpServletResponse response, List<BlogEntryDtoDefinition> posts,
                               String category, String subPath) {
    // The encoding is set on the response here, before the view writes the feed body.
    response.setCharacterEncoding(StandardCharsets.UTF_8.name());
    model.addAttribute("posts", posts);
    SiteEntityDefinition site = siteService.getCurrentSite();
    // With no current site, no "feed-title" attribute is added at all.
    if (site != null) {
      // trim drops the trailing space left by the site name plus " " when the category is empty.
      model.addAttribute("feed-title", (conversionService.convert(site, SiteDtoDefinition.class).getName() + " " + category).trim());
    }
    String blogPath = "blog"+subPath;
    model.addAttribute("blog-path", blogPath);
    model.addAttribute("feed-path", blogPath + ".atom");
  }
}
