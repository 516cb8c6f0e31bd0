/*
 * Holds the media folder given at construction and builds a media file's address from its file
 * name and the current site.
 */
package io.nemesis.platform.core.service.fs.impl;

import io.nemesis.platform.core.definition.media.MediaEntityDefinition;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.fs.FileStorageService;

import java.nio.file.Path;

import javax.annotation.Resource;

/**
 * Media files in one folder on disk.
 */
public class FileStorageServiceImpl implements FileStorageService {

    private final Path root;

    @Resource(name = SiteService.NAME)
    private SiteService<?> siteService;

    public FileStorageServiceImpl(Path root) {
        this.root = root;
    }

    @Override
    public Path getRoot() {
        return root;
    }

    @Override
    public String resolveMediaViewUrl(MediaEntityDefinition media) {
        // A file name a.png becomes /media/a.png, which the site service then turns into a path
        // relative to the site.
        return siteService.getRelativePath(MEDIA_PATH + media.getFileName());
    }
}
