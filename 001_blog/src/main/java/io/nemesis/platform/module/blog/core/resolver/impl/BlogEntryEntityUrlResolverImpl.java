package io.nemesis.platform.module.blog.core.resolver.impl;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.resolver.impl.AbstractEntityUrlResolver;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.blog.core.definition.BlogEntryEntityDefinition;

import java.util.regex.Pattern;

import javax.cache.annotation.CacheDefaults;

import org.springframework.lang.NonNull;

/**
 * The cache name must match the one created by defaultBlogCacheCustomizer in the module
 * configuration.
 */
@CacheDefaults(cacheName = BlogEntryEntityUrlResolverImpl.CACHE_NAME)
public class BlogEntryEntityUrlResolverImpl extends AbstractEntityUrlResolver<BlogEntryEntityDefinition> {

    public static final String NAME = "blogEntryEntityUrlResolver";
    public static final String CACHE_NAME = "blogEntryUrl";

    /**
     * LITERAL makes the braces plain text rather than a regex quantifier.
     */
    private static final Pattern BLOG_ENTRY_UID_PATTERN = Pattern.compile("{blogEntryCode}", Pattern.LITERAL);

    /**
     * Default with no base prefix; the module configuration overrides it with baseUrl +
     * "/{blogEntryCode}".
     */
    private String pattern = "{blogEntryCode}";

    /**
     * Creates a new instance based on the {@link EntityService}
     *
     * @param entityService the entity service
     */
    public BlogEntryEntityUrlResolverImpl(EntityService entityService) {
        super(entityService);
    }

    /**
     * Return true if the source is a {@link BlogEntryEntityDefinition}
     * @param abstractEntityDefinition the entity
     * @return true if the entity is a blog entry
     */
    @Override
    public boolean canResolve(AbstractEntityDefinition abstractEntityDefinition) {
        // Delegates the type check to the entity service instead of using a Java instanceof check.
        return getEntityService().isEntityInstanceOf(abstractEntityDefinition, BlogEntryEntityDefinition.class);
    }

    @Override
    public String getEntityName() {
        return BlogEntryEntityDefinition.NAME;
    }

    /**
     * Resolves the url by applying the pattern
     * @param source the source model to resolve the url for
     * @return the resolved url
     */
    @Override
    protected String resolveInternal(@NonNull BlogEntryEntityDefinition source) {
        String url = getPattern();
        // Every occurrence is replaced by the entry code. The code is passed as a Matcher
        // replacement string, so "$" and "\" in it are read as replacement syntax.
        url = BLOG_ENTRY_UID_PATTERN.matcher(url).replaceAll(source.getCode());
        return url;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
}
