/*
 * Checks the REST resource for one media record through MockMvc with HTTP basic credentials. It
 * verifies that the HAL JSON response carries a previewUrl built from the media file name, and
 * that serving the resource leaves the stored file name as it was. Both tests look the record up
 * by code through logoMedia, so the test data must contain it.
 */
package io.nemesis.platform.module.restservices.core.processor;

import io.nemesis.platform.core.definition.media.MediaEntityDefinition;
import io.nemesis.platform.core.repository.jpa.media.MediaRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestIntegrationTest;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.transaction.annotation.Transactional;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.equalTo;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

public class MediaResourceProcessorIntegrationTest extends AbstractRepositoryRestIntegrationTest {

    /**
     * Sent as both Accept and Content-Type, and also the type the response is expected to declare.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parseMediaType("application/hal+json;charset=UTF-8");

    /**
     * Injected by bean name, so a context with several MediaRepository beans still resolves this
     * one.
     */
    @Resource(name = "mediaRepository")
    private MediaRepository mediaRepository;


    @Test
    public void testMediaPreviewUrlIsPopulated() throws Exception {

        getMockMvc().perform(
                get("/media/" + logoMedia().getId())
                        .accept(MEDIA_TYPE)
                        .contentType(MEDIA_TYPE)
                        .with(httpBasic("admin", "nimda"))
        )
                .andDo(print())
                .andExpect(status().isOk())
                .andExpect(content().contentType(MEDIA_TYPE))
                .andExpect(jsonPath("$.previewUrl", equalTo("http://localhost/m/logo.png")))
                .andDo(print());
    }

    /**
     * The request runs in the same thread and therefore inside the test transaction. Any change
     * made to the media object while the response is built is visible to the second lookup, and
     * Spring's test support rolls it back afterwards.
     */
    @Test
    @Transactional
    public void testMediaUrlIsNotBrokenAfterGet() throws Exception {

        MediaEntityDefinition media = logoMedia();
        // Fixes the starting value, so a mismatch in the later check can only come from the GET.
        assertThat(media.getFileName(), equalTo("logo.png"));

        getMockMvc().perform(
                get("/media/" + media.getId())
                        .accept(MEDIA_TYPE)
                        .contentType(MEDIA_TYPE)
                        .with(httpBasic("admin", "nimda"))
        )
                .andExpect(status().isOk())
                .andExpect(content().contentType(MEDIA_TYPE));

        // Looks the record up again instead of reusing the local variable, so the check sees what
        // the repository holds after the request.
        assertThat(logoMedia().getFileName(), equalTo("logo.png"));

    }


    /**
     * Casts the repository result, so a record with this code that is not a MediaEntityDefinition
     * makes every test fail with a ClassCastException.
     */
    private MediaEntityDefinition logoMedia() {
        return (MediaEntityDefinition) mediaRepository.findByCode("pa-logo");
    }

}
