package io.nemesis.platform.module.search.core.extractor;

import io.nemesis.platform.core.definition.media.AbstractExhibitionableEntityDefinition;
import io.nemesis.platform.core.definition.media.MediaContainerEntityDefinition;
import io.nemesis.platform.core.service.fs.FileStorageService;

import java.util.List;

/**
 * Takes the URL of an entity's first gallery picture in a format.
 */
public class MediaGalleryExtractor<T extends AbstractExhibitionableEntityDefinition> {

    private final FileStorageService fileStorageService;

    public MediaGalleryExtractor(FileStorageService fileStorageService) {
        this.fileStorageService = fileStorageService;
    }

    /**
     * @return the URL of the first gallery picture of {@code source} in the media format
     * {@code format}, or null
     */
    public Object extract(T source, String format) {
        List<MediaContainerEntityDefinition> gallery = source.getGalleryImages();
        if (gallery == null || gallery.isEmpty() || gallery.get(0).getMedias() == null) {
            return null;
        }
        return gallery.get(0).getMedias().stream()
                .filter(media -> media.getMediaFormat() != null && format.equals(media.getMediaFormat().getCode()))
                .findFirst().map(fileStorageService::resolveMediaViewUrl).orElse(null);
    }

    public FileStorageService getFileStorageService() {
        return fileStorageService;
    }
}
