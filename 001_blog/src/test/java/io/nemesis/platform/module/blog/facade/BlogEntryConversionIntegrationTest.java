/*
 * Integration tests that convert an unsaved blog entry entity to its DTO through the platform
 * formatting conversion service, once with a publish date and once without. The inner TestData
 * class builds the entity from fixed strings and from dates formatted with the platform's
 * configured date and time format. It then checks the DTO against those same strings. When no
 * publish date is set, the DTO is expected to report the created date in its place.
 */
package io.nemesis.platform.module.blog.facade;

import io.nemesis.platform.config.properties.NemesisPlatformProperties;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.module.blog.AbstractBlogModuleIntegrationTest;
import io.nemesis.platform.module.blog.core.definition.BlogEntryEntityDefinition;
import io.nemesis.platform.module.blog.core.entity.BlogEntryEntity;
import io.nemesis.platform.module.blog.core.repository.jpa.BlogEntryRepository;
import io.nemesis.platform.module.blog.facade.dto.BlogEntryDtoDefinition;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.ConversionService;
import org.springframework.transaction.annotation.Transactional;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.is;

public class BlogEntryConversionIntegrationTest extends AbstractBlogModuleIntegrationTest {

    @Autowired
    private NemesisPlatformProperties nemesisPlatformProperties;

    @Resource(name = "i18NService")
    private I18NService i18NService;

    @Resource(name = "platformFormattingConversionService")
    private ConversionService conversionService;

    @Resource(name = "blogEntryRepository")
    private BlogEntryRepository blogEntryRepository;

    @Test
    @Transactional
    public void testConvertBlogEntryEntityToBlogEntryDto() throws Exception {
        // Each test builds a new TestData, so both dates come from a fresh reading of the current
        // time.
        TestData testData = new TestData();
        BlogEntryEntityDefinition entity = testData.newBlogEntryEntity(i18NService, true);
        BlogEntryDtoDefinition blogEntryDto = conversionService.convert(entity, BlogEntryDtoDefinition.class);
        testData.verifyBlogEntryData(blogEntryDto, true);
    }

    @Test
    @Transactional
    public void testConvertBlogEntryEntityToBlogEntryDataWithoutPublishDate() throws Exception {
        TestData testData = new TestData();
        BlogEntryEntityDefinition entity = testData.newBlogEntryEntity(i18NService, false);
        BlogEntryDtoDefinition dto = conversionService.convert(entity, BlogEntryDtoDefinition.class);
        testData.verifyBlogEntryData(dto, false);
    }

    /**
     * This is an inner class rather than a static one because FORMATTER reads the injected
     * properties when the instance is built, so it must be created inside a test, after injection.
     */
    private class TestData {

        static final String UID = "first-post-ever";

        static final String TITLE = "First Post Ever";

        static final String TEASER = "Short Description";

        static final String CONTENT = "Post content <h1>here</h1>.";

        /**
         * The pattern is the date format, a space, and then the time format; for example,
         * dd.MM.yyyy and HH:mm give the pattern "dd.MM.yyyy HH:mm".
         */
        private final DateTimeFormatter FORMATTER = new DateTimeFormatterBuilder()
                .appendPattern(nemesisPlatformProperties.getDateFormat() + " " + nemesisPlatformProperties.getTimeFormat()).toFormatter();

        /**
         * Dates are held as formatted text because the DTO's publish date is compared as a string,
         * and the formatting drops any precision the pattern leaves out.
         */
        final String CREATED_DATE = FORMATTER.format(LocalDateTime.now());

        /**
         * The publish date is one day after now, so it differs from the created date and the two
         * verification branches can tell them apart.
         */
        final String PUBLISH_DATE = FORMATTER.format(LocalDateTime.now().plusDays(1));

        BlogEntryEntityDefinition newBlogEntryEntity(I18NService i18NService, boolean publishDate) {
            BlogEntryEntityDefinition entryEntity = new BlogEntryEntity();
            entryEntity.setCode(UID);
            entryEntity.setName(i18NService.getCurrentLocale(), TITLE);
            entryEntity.setTeaser(i18NService.getCurrentLocale(), TEASER);
            entryEntity.setContent(i18NService.getCurrentLocale(), CONTENT);
            entryEntity.setCreatedBy("anonymous");
            // Parsing the formatted text back gives a time already cut to the pattern's precision,
            // so formatting it again during conversion can reproduce CREATED_DATE exactly.
            entryEntity.setCreatedDate(LocalDateTime.from(FORMATTER.parse(CREATED_DATE)));
            // publish date
            if (publishDate) {
                entryEntity.setPublishDate(LocalDateTime.from(FORMATTER.parse(PUBLISH_DATE)));
            }
            return entryEntity;
        }

        public void verifyBlogEntryData(BlogEntryDtoDefinition data, boolean publishDate) {
            assertThat(data.getCode(), is(UID));
            assertThat(data.getName(), is(TITLE));
            assertThat(data.getTeaser(), is(TEASER));
            assertThat(data.getContent(), is(CONTENT));
            // createdBy is set as a plain name on the entity but read back from the DTO as an
            // object with a username, so the conversion must map the name to a user.
            assertThat(data.getCreatedBy().getUsername(), is("anonymous"));
            if (publishDate) {
                assertThat(data.getPublishDate(), is(PUBLISH_DATE));
            } else {
                // With no publish date on the entity, the DTO is expected to fall back to the
                // created date text.
                assertThat(data.getPublishDate(), is(CREATED_DATE));
            }
        }
    }

}
