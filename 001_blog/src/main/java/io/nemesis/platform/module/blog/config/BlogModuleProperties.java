/*
 * Holds the blog URL settings bound under "nemesis.blog". The auto-configuration concatenates both
 * values as they are.
 */
package io.nemesis.platform.module.blog.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Blog Module properties
 */
@ConfigurationProperties("nemesis.blog")
public class BlogModuleProperties {

    /**
     * With a trailing slash such as "/blog/", the joined URLs contain "//".
     */
    private String baseUrl = "/blog";

    /**
     * Needs a leading slash; "category" would give "/blogcategory".
     */
    private String categoryUrlPattern = "/category/{category-code}";

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getCategoryUrlPattern() {
        return categoryUrlPattern;
    }

    public void setCategoryUrlPattern(String categoryUrlPattern) {
        this.categoryUrlPattern = categoryUrlPattern;
    }
}
