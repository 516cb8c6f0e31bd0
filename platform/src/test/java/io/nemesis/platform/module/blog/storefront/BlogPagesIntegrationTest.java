/*
 * Checks the blog module's storefront through the mock MVC of the shared blog test base. The blog
 * page and the Atom feed are fetched without logging in, since the security configuration lets
 * requests that a controller maps through. An entry is posted to the repository as the admin with
 * HTTP Basic, and its page then shows the author. The entry URL resolver is checked on its own.
 */
package io.nemesis.platform.module.blog.storefront;

import io.nemesis.platform.core.resolver.EntityUrlResolver;
import io.nemesis.platform.module.blog.AbstractBlogModuleIntegrationTest;
import io.nemesis.platform.module.blog.core.definition.BlogEntryEntityDefinition;
import io.nemesis.platform.module.blog.core.entity.BlogEntryEntity;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

import static org.hamcrest.Matchers.allOf;
import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The blog's CMS pages and feed, as a visitor who is not logged in gets them, and an entry that an
 * administrator makes.
 */
public class BlogPagesIntegrationTest extends AbstractBlogModuleIntegrationTest {

    @Resource(name = "blogEntryEntityUrlResolver")
    private EntityUrlResolver<BlogEntryEntityDefinition> blogEntryEntityUrlResolver;

    @Test
    public void theBlogPageShowsThePublishedEntriesAndItsTemplatesWidgets() throws Exception {
        // No credentials are sent. The expected strings need the site's title, its description
        // widget and a published entry with the code test-post in the test data.
        getMockMvc().perform(get("/blog"))
                .andExpect(status().isOk())
                .andExpect(content().string(allOf(containsString("<title>Polar Apparel blog</title>"),
                        containsString("News and stories from Polar Apparel."),
                        containsString("<a href=\"/blog/test-post\">Hello from the north</a>"),
                        containsString("The winter collection is here"))));
    }

    @Test
    public void theFeedIsTitledBySiteAndLinksEachEntrysPage() throws Exception {
        // The feed's title is the site's name, which differs from the page title above, and each
        // entry's id ends with the entry's page path.
        getMockMvc().perform(get("/blog.atom"))
                .andExpect(status().isOk())
                .andExpect(content().string(allOf(containsString("<title>Polar Apparel UK</title>"),
                        containsString("/blog/test-post</id>"),
                        containsString("<title>The winter collection is here</title>"))));
    }

    @Test
    @Transactional
    public void anEntryMadeByALoggedInUserShowsItsAuthor() throws Exception {
        // Repository paths need a staff group, so the post goes as the admin over HTTP Basic. The
        // JSON links the entry's catalog version by its repository URI.
        getMockMvc().perform(post("/blog_entry").with(httpBasic("admin", "nimda")).contentType(MEDIA_TYPE).content("{\"code\":\"by-admin\","
                + "\"active\":true,\"publishDate\":\"2020-01-01T10:00:00\",\"catalogVersion\":\"/catalog_version/4013\"}")).andExpect(status().isCreated());
        // The new entry's page shows the admin's display name as its author.
        getMockMvc().perform(get("/blog/by-admin")).andExpect(content().string(containsString("<span>Administrator</span>")));
    }

    @Test
    public void anEntrysUrlIsItsCodeUnderTheBlog() {
        // An unsaved entity is enough here, because the resolver builds the path from the code
        // alone.
        BlogEntryEntity entry = new BlogEntryEntity();
        entry.setCode("test-post");
        assertEquals("/blog/test-post", blogEntryEntityUrlResolver.resolve(entry));
    }
}
