package io.nemesis.platform.core.service.fs;

import io.nemesis.platform.core.definition.media.MediaEntityDefinition;

import java.nio.file.Path;

/**
 * Keeps the files of media in a folder, which the setting {@code nemesis.platform.media-folder}
 * names, and serves them under {@link #MEDIA_PATH}.
 */
public interface FileStorageService {

    String NAME = "fileStorageService";

    String MEDIA_PATH = "/media/";

    /**
     * @return the folder the media files are in
     */
    Path getRoot();

    /**
     * @return the path at which the file of {@code media} is served
     */
    String resolveMediaViewUrl(MediaEntityDefinition media);
}
