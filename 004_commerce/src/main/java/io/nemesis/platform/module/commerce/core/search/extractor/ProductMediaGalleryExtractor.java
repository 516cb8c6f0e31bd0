/*
 * Resolves a product's media URL in a requested format for the search index. It falls back to the
 * default variant's gallery when the parent gallery extractor finds nothing. The superclass result
 * is tried first. Only when that is null does the code search the first gallery container of the
 * default variant for a media whose format code equals the requested format. Its view URL is then
 * resolved through the file storage service that the constructor hands to the superclass.
 */
package io.nemesis.platform.module.commerce.core.search.extractor;

import com.mysema.commons.lang.Assert;

import io.nemesis.platform.core.definition.media.MediaContainerEntityDefinition;
import io.nemesis.platform.core.definition.media.MediaEntityDefinition;
import io.nemesis.platform.core.service.fs.FileStorageService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.search.core.extractor.MediaGalleryExtractor;

import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.NonNull;

public class ProductMediaGalleryExtractor extends MediaGalleryExtractor<ProductEntityDefinition> {

    public static final String NAME = "productMediaGalleryExtractor";

    protected final Logger LOG = LoggerFactory.getLogger(this.getClass());


    public ProductMediaGalleryExtractor(FileStorageService fileStorageService) {
        super(fileStorageService);
    }

    @Override
    public Object extract(@NonNull final ProductEntityDefinition source, @NonNull final String format) {
        Assert.notNull(source, "Parameter source cannot be null!");
        Assert.notNull(format, "Parameter format cannot be null!");

        // The superclass result is cast to String, so it must return a String or null, or this
        // cast throws.
        String mediaUrl = (String) super.extract(source, format);

        if (mediaUrl == null) {
            MediaContainerEntityDefinition mediaContainer = null;

            if (source.getDefaultVariant() != null && CollectionUtils.isNotEmpty(source.getDefaultVariant().getGalleryImages())) {
                // Only the first container from the collection's iterator is searched; any further
                // gallery containers are ignored.
                mediaContainer = source.getDefaultVariant().getGalleryImages().iterator().next();
            }

            if (mediaContainer != null) {
                // findAny may return any matching media, so when several share the format, which
                // URL is chosen is not fixed.
                Optional<MediaEntityDefinition> media = mediaContainer.getMedias().stream()
                        .filter(mc -> mc.getMediaFormat().getCode().equals(format))
                        .findAny();
                if (media.isPresent()) {
                    mediaUrl = getFileStorageService().resolveMediaViewUrl(media.get());
                }
            }
        }

        // Null when neither the superclass nor the default variant's first container has media in
        // this format.
        return mediaUrl;
    }
}
