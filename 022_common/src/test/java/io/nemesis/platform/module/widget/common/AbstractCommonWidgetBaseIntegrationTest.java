/*
 * Base class for common widget integration tests. It starts a Spring Boot context from the widget
 * test configuration, runs each test under transactional and catalog-aware listeners, and offers a
 * shared assertion that checks a media definition against the ImageDto converted from it.
 */
package io.nemesis.platform.module.widget.common;

import io.nemesis.platform.core.definition.media.MediaEntityDefinition;
import io.nemesis.platform.core.test.CatalogableTestExecutionListener;
import io.nemesis.platform.facade.media.dto.ImageDto;
import io.nemesis.platform.module.widget.common.config.CommonWidgetTestConfig;
import io.nemesis.platform.util.test.IntegrationTest;

import java.util.Locale;

import org.junit.Assert;
import org.junit.experimental.categories.Category;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.TestExecutionListeners;
import org.springframework.test.context.junit4.AbstractJUnit4SpringContextTests;
import org.springframework.test.context.transaction.TransactionalTestExecutionListener;

@Category(IntegrationTest.class)
@TestExecutionListeners({
    TransactionalTestExecutionListener.class, CatalogableTestExecutionListener.class
})
@SpringBootTest(classes = {CommonWidgetTestConfig.class})
public abstract class AbstractCommonWidgetBaseIntegrationTest
	extends AbstractJUnit4SpringContextTests {
	// Checks the name, the alt text, the format code and the URL. The alt text is always read for
	// Locale.US, so a source with no US text must map to a null alt text.
	public void testMediaConversion(final MediaEntityDefinition source, final ImageDto target) {
		Assert.assertEquals(source.getName(), target.getName());
		Assert.assertEquals(source.getAltText(Locale.US), target.getAltText());
		// A source without a media format skips the format check, so any target format passes.
		if (source.getMediaFormat() != null) {
			Assert.assertEquals(source.getMediaFormat().getCode(), target.getFormat());
		}
		// The URL's value is not compared; it only has to be present.
		Assert.assertNotNull(target.getUrl());
	}
}
