/*
 * Integration tests of the blog facade that call it directly and also through its REST endpoints
 * with MockMvc. They rely on preloaded data in which the category posts holds exactly one
 * published entry and the latest published entry has the code test-post. A lookup by an unknown
 * code raises RequestedResourceNotFoundException when called directly and returns a 404 status
 * over REST. The successful REST calls also write Spring REST Docs snippets under the given
 * identifiers.
 */
package io.nemesis.platform.module.blog.facade;

import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.module.blog.AbstractBlogModuleIntegrationTest;
import io.nemesis.platform.module.blog.facade.dto.BlogEntryDtoDefinition;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.is;
import static org.hamcrest.CoreMatchers.notNullValue;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

public class BlogFacadeIntegrationTest extends AbstractBlogModuleIntegrationTest {

    @Resource(name = "blogFacade")
    private BlogFacade blogFacade;

    /**
     * The test passes only if the lookup throws this exception, so a null result for an unknown
     * code would fail it.
     */
    @Test(expected = RequestedResourceNotFoundException.class)
    public void testGetBlogEntryForInvalidCode() {
        blogFacade.getBlogEntryForCode("does-not-exists");
    }

    /**
     * This is the same unknown-code lookup as the test above, but here the failure must reach the
     * client as a 404 status.
     */
    @Test
    public void testGetBlogEntryForInvalidCodeOverRest() throws Exception {
        // @formatter:off
        getMockMvc()
                .perform(
                        get("/facade/blog/entry/{code}", "some-code-that-does-not-exist")
                                .accept(MEDIA_TYPE)
                                .contentType(MEDIA_TYPE))
                .andExpect(status().isNotFound())
                .andDo(print());
        // @formatter:on
    }

    @Test
    public void testGetPublishedBlogEntriesForCategory() {
        // A first page of size 10 is larger than the single expected entry, so the page limit does
        // not trim the count checked below.
        Page<BlogEntryDtoDefinition> posts = blogFacade.getPublishedBlogEntriesForCategoryWithCode("posts", PageRequest.of(0, 10));
        assertThat(posts.getContent().size(), equalTo(1));
    }

    @Test
    public void testGetPublishedBlogEntriesForCategoryOverRest() throws Exception {
        // @formatter:off
        getMockMvc()
                .perform(
                        get("/facade/blog/published/{blogCategoryCode}", "posts")
                                .accept(MEDIA_TYPE)
                                .contentType(MEDIA_TYPE)
                )
                .andExpect(status().isOk())
                .andExpect(content().string(notNullValue()))
                .andExpect(jsonPath("$.content.size()", is(1)))
                .andDo(print())
                .andDo(document("facade/blogFacade/published/{blogCategoryCode}"));
        // @formatter:on
    }

    @Test
    public void testGetLatestPublishedBlogEntry() {
        // This expects the preloaded entry test-post to be the most recent published entry.
        BlogEntryDtoDefinition blogEntry = blogFacade.getLatestPublishedBlogEntry();

        Assert.assertNotNull(blogEntry);
        Assert.assertEquals(blogEntry.getCode(), "test-post");
    }

    @Test
    public void testGetLatestPublishedBlogEntryOverRest() throws Exception {
        // @formatter:off
        getMockMvc()
                .perform(
                        get("/facade/blog/latest/first")
                                .accept(MEDIA_TYPE)
                                .contentType(MEDIA_TYPE)
                )
                .andExpect(status().isOk())
                .andExpect(content().string(notNullValue()))
                .andExpect(jsonPath("$.code", is("test-post")))
                .andDo(print())
                .andDo(document("facade/blogFacade/latest/first"));
        // @formatter:on
    }

}
