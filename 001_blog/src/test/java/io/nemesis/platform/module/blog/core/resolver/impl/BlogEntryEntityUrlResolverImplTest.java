/*
 * Unit test checking that the blog entry URL resolver returns the entry's code unchanged as its
 * URL.
 */
package io.nemesis.platform.module.blog.core.resolver.impl;

import io.nemesis.platform.module.blog.core.entity.BlogEntryEntity;

import org.junit.Test;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.is;

public class BlogEntryEntityUrlResolverImplTest {

    @Test
    public void testResolve() throws Exception {
        // The collaborator argument is null, so this test passes only while resolve builds the URL
        // from the entity alone.
        BlogEntryEntityUrlResolverImpl resolver = new BlogEntryEntityUrlResolverImpl(null);
        BlogEntryEntity blogEntryEntity = new BlogEntryEntity();
        blogEntryEntity.setCode("test-entry");

        // For the code test-entry the expected URL is exactly test-entry, with no prefix or suffix
        // added.
        String url = resolver.resolve(blogEntryEntity);
        // ensure that what we expect matches
        assertThat(url, is(equalTo("test-entry")));
    }
}
