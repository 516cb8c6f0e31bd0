/*
 * Renders the blog posts held in the Spring MVC model as an Atom feed. The AbstractAtomFeedView
 * base class calls buildFeedMetadata for the feed header and buildFeedEntries for the entries, and
 * both read the same model keys. Every id and link is built by the site service's absolute-URL
 * call, so the feed id matches the blog page link and each entry id matches its own page link.
 */
package io.nemesis.platform.module.blog.storefront.controller;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.blog.facade.dto.BlogEntryDtoDefinition;

import com.rometools.rome.feed.atom.Content;
import com.rometools.rome.feed.atom.Entry;
import com.rometools.rome.feed.atom.Feed;
import com.rometools.rome.feed.atom.Link;
import com.rometools.rome.feed.atom.Person;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.view.feed.AbstractAtomFeedView;

/**
 * The Atom feed of the model's {@code posts}, titled {@code feed-title}, for the blog page at
 * {@code blog-path} and itself at {@code feed-path}; each entry links to its page, {@code blog/<code>}.
 */
public class AtomFeedView extends AbstractAtomFeedView {

    /**
     * Turns site-relative paths into the absolute URLs used for every id and link.
     */
    private final SiteService<SiteEntityDefinition> siteService;

    /**
     * Used only by published() to read a post's publish date as a LocalDateTime.
     */
    private final PlatformFormattingConversionService conversionService;

    public AtomFeedView(SiteService<SiteEntityDefinition> siteService, PlatformFormattingConversionService conversionService) {
        this.siteService = siteService;
        this.conversionService = conversionService;
    }

    @Override
    protected void buildFeedMetadata(Map<String, Object> model, Feed feed, HttpServletRequest request) {
        // The blog page URL is both the feed id and the feed's alternate link.
        String blogUrl = url((String) model.get("blog-path"));
        feed.setId(blogUrl);
        feed.setTitle((String) model.get("feed-title"));
        feed.setAlternateLinks(List.of(link("alternate", blogUrl)));
        feed.setOtherLinks(List.of(link("self", url((String) model.get("feed-path")))));
        // The feed's updated time is the latest publish date among the posts, and posts without
        // one are skipped. Of two dated posts, the later date wins. If no post has a date, the
        // updated time stays unset.
        posts(model).stream().map(this::published).filter(date -> date != null).max(Date::compareTo).ifPresent(feed::setUpdated);
    }

    @Override
    protected List<Entry> buildFeedEntries(Map<String, Object> model, HttpServletRequest request, HttpServletResponse response) {
        List<Entry> entries = new ArrayList<>();
        for (BlogEntryDtoDefinition post : posts(model)) {
            Entry entry = new Entry();
            String entryUrl = url("blog/" + post.getCode());
            entry.setId(entryUrl);
            entry.setTitle(post.getName());
            entry.setAlternateLinks(List.of(link("alternate", entryUrl)));
            entry.setPublished(published(post));
            // Entries have no separate modification time, so updated repeats published.
            entry.setUpdated(entry.getPublished());
            // A post without a creator gets no author element.
            if (post.getCreatedBy() != null) {
                Person author = new Person();
                author.setName(post.getCreatedBy().getDisplayName());
                entry.setAuthors(List.of(author));
            }
            entry.setSummary(html(post.getTeaser()));
            entry.setContents(List.of(html(post.getContent())));
            entries.add(entry);
        }
        return entries;
    }

    @SuppressWarnings("unchecked")
    private static List<BlogEntryDtoDefinition> posts(Map<String, Object> model) {
        // A model without a posts key gives an empty list, so the feed has no entries.
        return (List<BlogEntryDtoDefinition>) model.getOrDefault("posts", List.of());
    }

    /**
     * The entry's publish date (its created date if it has none), in the platform's format.
     */
    private Date published(BlogEntryDtoDefinition post) {
        LocalDateTime published = conversionService.convert(post.getPublishDate(), LocalDateTime.class);
        // A null conversion result stays null. Otherwise the local time is read in the server's
        // default zone.
        return published == null ? null : Date.from(published.atZone(ZoneId.systemDefault()).toInstant());
    }

    private String url(String path) {
        // Every path uses the same fixed flags, so the feed, self and entry URLs are built alike.
        return siteService.getAbsoluteUrl(path, null, true, false, true);
    }

    private static Link link(String rel, String href) {
        Link link = new Link();
        link.setRel(rel);
        link.setHref(href);
        return link;
    }

    private static Content html(String value) {
        Content content = new Content();
        content.setType(Content.HTML);
        content.setValue(value);
        return content;
    }
}
