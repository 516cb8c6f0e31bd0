/*
 * Serves the CMIS repository services over a directory tree below the platform's file storage:
 * sub-directories answer as CMIS folders and regular files as unversioned documents. Each request
 * turns an object id into a path through path and existing, which decode the id and keep the
 * result inside the root folder, and turns paths back into ids through id, so renaming a file
 * changes its id. Write operations first call checkWritable against the per-user read-only map,
 * and replies are built by compileObjectData from compileProperties and compileAllowableActions.
 * Type questions go to the type manager; copying, moving, bulk updates, ACLs, descendants and
 * queries throw not-supported.
 */
package io.nemesis.platform.module.cms.opencmis.core.repository.impl;

import io.nemesis.platform.core.service.fs.FileStorageService;
import io.nemesis.platform.module.cms.opencmis.core.repository.NemesisCmisRepository;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.chemistry.opencmis.commons.PropertyIds;
import org.apache.chemistry.opencmis.commons.data.Acl;
import org.apache.chemistry.opencmis.commons.data.AllowableActions;
import org.apache.chemistry.opencmis.commons.data.BulkUpdateObjectIdAndChangeToken;
import org.apache.chemistry.opencmis.commons.data.ContentStream;
import org.apache.chemistry.opencmis.commons.data.FailedToDeleteData;
import org.apache.chemistry.opencmis.commons.data.ObjectData;
import org.apache.chemistry.opencmis.commons.data.ObjectInFolderContainer;
import org.apache.chemistry.opencmis.commons.data.ObjectInFolderData;
import org.apache.chemistry.opencmis.commons.data.ObjectInFolderList;
import org.apache.chemistry.opencmis.commons.data.ObjectList;
import org.apache.chemistry.opencmis.commons.data.ObjectParentData;
import org.apache.chemistry.opencmis.commons.data.Properties;
import org.apache.chemistry.opencmis.commons.data.PropertyData;
import org.apache.chemistry.opencmis.commons.data.RepositoryInfo;
import org.apache.chemistry.opencmis.commons.definitions.TypeDefinition;
import org.apache.chemistry.opencmis.commons.definitions.TypeDefinitionContainer;
import org.apache.chemistry.opencmis.commons.definitions.TypeDefinitionList;
import org.apache.chemistry.opencmis.commons.enums.Action;
import org.apache.chemistry.opencmis.commons.enums.BaseTypeId;
import org.apache.chemistry.opencmis.commons.enums.CapabilityAcl;
import org.apache.chemistry.opencmis.commons.enums.CapabilityChanges;
import org.apache.chemistry.opencmis.commons.enums.CapabilityContentStreamUpdates;
import org.apache.chemistry.opencmis.commons.enums.CapabilityJoin;
import org.apache.chemistry.opencmis.commons.enums.CapabilityOrderBy;
import org.apache.chemistry.opencmis.commons.enums.CapabilityQuery;
import org.apache.chemistry.opencmis.commons.enums.CapabilityRenditions;
import org.apache.chemistry.opencmis.commons.enums.VersioningState;
import org.apache.chemistry.opencmis.commons.exceptions.CmisConstraintException;
import org.apache.chemistry.opencmis.commons.exceptions.CmisContentAlreadyExistsException;
import org.apache.chemistry.opencmis.commons.exceptions.CmisInvalidArgumentException;
import org.apache.chemistry.opencmis.commons.exceptions.CmisNameConstraintViolationException;
import org.apache.chemistry.opencmis.commons.exceptions.CmisNotSupportedException;
import org.apache.chemistry.opencmis.commons.exceptions.CmisObjectNotFoundException;
import org.apache.chemistry.opencmis.commons.exceptions.CmisPermissionDeniedException;
import org.apache.chemistry.opencmis.commons.exceptions.CmisStorageException;
import org.apache.chemistry.opencmis.commons.impl.MimeTypes;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.AbstractPropertyData;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.AllowableActionsImpl;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.ContentStreamImpl;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.FailedToDeleteDataImpl;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.ObjectDataImpl;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.ObjectInFolderDataImpl;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.ObjectInFolderListImpl;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.ObjectParentDataImpl;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.PropertiesImpl;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.PropertyBooleanImpl;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.PropertyDateTimeImpl;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.PropertyIdImpl;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.PropertyIntegerImpl;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.PropertyStringImpl;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.RepositoryCapabilitiesImpl;
import org.apache.chemistry.opencmis.commons.impl.dataobjects.RepositoryInfoImpl;
import org.apache.chemistry.opencmis.commons.server.CallContext;
import org.apache.chemistry.opencmis.commons.server.ObjectInfoHandler;
import org.apache.chemistry.opencmis.commons.spi.Holder;
import org.apache.commons.io.input.BoundedInputStream;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.VFS;

/**
 * A CMIS repository over a folder of the platform's file storage: its sub-folders are CMIS folders,
 * its files documents (not versioned). An object's id is its path relative to the root folder,
 * Base64-encoded; the root folder's id is {@value #ROOT_ID}. Every user may write unless marked
 * read-only.
 */
public class NemesisCmisRepositoryImpl implements NemesisCmisRepository {

    /**
     * The at sign lies outside the URL-safe Base64 alphabet that id uses, so no encoded path can
     * equal this id; path checks for it before decoding.
     */
    public static final String ROOT_ID = "@root@";

    /**
     * Used as both the id and the display name in getRepositoryInfo.
     */
    private final String repositoryId;

    /**
     * Name of the repository's folder, resolved against the file storage's root each time root()
     * is called; the folder is created there when missing.
     */
    private final String rootFolder;

    private final NemesisCmisTypeManager typeManager;

    private final FileStorageService fileStorageService;

    /**
     * Users without an entry may write. setUserReadWrite stores FALSE rather than removing the
     * entry, which checkWritable and compileAllowableActions treat the same as no entry. The
     * concurrent map lets these setters run while requests read it.
     */
    private final Map<String, Boolean> readOnlyByUser = new ConcurrentHashMap<>();

    public NemesisCmisRepositoryImpl(String repositoryId, String rootFolder, NemesisCmisTypeManager typeManager,
                                     FileStorageService fileStorageService) {
        this.repositoryId = repositoryId;
        this.rootFolder = rootFolder;
        this.typeManager = typeManager;
        this.fileStorageService = fileStorageService;
    }

    @Override
    public String getRepositoryId() {
        return repositoryId;
    }

    /**
     * Goes through root(), so the folder exists before Commons VFS resolves its file URI; VFS
     * failures surface as CMIS storage errors.
     */
    @Override
    public FileObject getRootDirectoryPath() {
        try {
            return VFS.getManager().resolveFile(root().toUri());
        } catch (FileSystemException e) {
            throw new CmisStorageException("Could not open the root folder: " + e.getMessage(), e);
        }
    }

    @Override
    public void setUserReadOnly(String userId) {
        readOnlyByUser.put(userId, Boolean.TRUE);
    }

    @Override
    public void setUserReadWrite(String userId) {
        readOnlyByUser.put(userId, Boolean.FALSE);
    }

    /**
     * The CMIS version is echoed from the calling binding's context. Content can be replaced at
     * any time through changeContentStream, while queries, ACLs, descendants and folder trees are
     * switched off, as the matching methods throw not-supported.
     */
    @Override
    public RepositoryInfo getRepositoryInfo(CallContext context) {
        RepositoryInfoImpl info = new RepositoryInfoImpl();
        info.setId(repositoryId);
        info.setName(repositoryId);
        info.setDescription("Files of the platform's file storage");
        info.setCmisVersion(context.getCmisVersion());
        info.setCmisVersionSupported(context.getCmisVersion().value());
        info.setProductName("Nemesis CMIS repository");
        info.setProductVersion("1.0");
        info.setVendorName("Nemesis");
        info.setRootFolder(ROOT_ID);
        info.setChangesIncomplete(true);

        RepositoryCapabilitiesImpl capabilities = new RepositoryCapabilitiesImpl();
        capabilities.setCapabilityAcl(CapabilityAcl.NONE);
        capabilities.setAllVersionsSearchable(false);
        capabilities.setCapabilityJoin(CapabilityJoin.NONE);
        capabilities.setSupportsMultifiling(false);
        capabilities.setSupportsUnfiling(false);
        capabilities.setSupportsVersionSpecificFiling(false);
        capabilities.setIsPwcSearchable(false);
        capabilities.setIsPwcUpdatable(false);
        capabilities.setCapabilityQuery(CapabilityQuery.NONE);
        capabilities.setCapabilityChanges(CapabilityChanges.NONE);
        capabilities.setCapabilityContentStreamUpdates(CapabilityContentStreamUpdates.ANYTIME);
        capabilities.setSupportsGetDescendants(false);
        capabilities.setSupportsGetFolderTree(false);
        capabilities.setCapabilityRendition(CapabilityRenditions.NONE);
        capabilities.setCapabilityOrderBy(CapabilityOrderBy.NONE);
        info.setCapabilities(capabilities);
        return info;
    }

    /**
     * Type answers come entirely from the type manager.
     */
    @Override
    public TypeDefinitionList getTypeChildren(CallContext context, String typeId, Boolean includePropertyDefinitions,
                                              BigInteger maxItems, BigInteger skipCount) {
        return typeManager.getTypeChildren(context, typeId, includePropertyDefinitions, maxItems, skipCount);
    }

    @Override
    public List<TypeDefinitionContainer> getTypeDescendants(CallContext context, String typeId, BigInteger depth,
                                                            Boolean includePropertyDefinitions) {
        return typeManager.getTypeDescendants(context, typeId, depth, includePropertyDefinitions);
    }

    @Override
    public TypeDefinition getTypeDefinition(CallContext context, String typeId) {
        return typeManager.getTypeDefinition(context, typeId);
    }

    @Override
    public ObjectData create(CallContext context, Properties properties, String folderId, ContentStream contentStream,
                             VersioningState versioningState, ObjectInfoHandler objectInfos) {
        String typeId = getString(properties, PropertyIds.OBJECT_TYPE_ID);
        // The creation path is picked from the base type of the requested type, which the type
        // manager looks up; a missing type id is looked up as the empty string.
        BaseTypeId baseType = typeManager.getTypeDefinition(context, typeId == null ? "" : typeId).getBaseTypeId();
        String objectId;
        if (baseType == BaseTypeId.CMIS_DOCUMENT) {
            objectId = createDocument(context, properties, folderId, contentStream, versioningState);
        } else if (baseType == BaseTypeId.CMIS_FOLDER) {
            objectId = createFolder(context, properties, folderId);
        } else {
            throw new CmisConstraintException("Objects of type '" + typeId + "' cannot be created!");
        }
        // The new object is read back with no filter and without allowable actions, so the caller
        // gets every property.
        return getObject(context, objectId, null, null, false, false, objectInfos);
    }

    @Override
    public String createDocument(CallContext context, Properties properties, String folderId, ContentStream contentStream,
                                 VersioningState versioningState) {
        // The user check runs before name validation, so read-only users are refused before
        // anything is looked up in the file storage.
        checkWritable(context);
        checkType(properties, BaseTypeId.CMIS_DOCUMENT);
        // newChild rejects invalid or taken names; Files.copy without REPLACE_EXISTING also fails
        // if the name gets taken in between, which ends as a storage error.
        Path file = newChild(folderId, properties);
        // A request without content still makes the file, empty, so the document exists but
        // getContentStream will refuse it as having no content.
        try (InputStream content = contentStream == null || contentStream.getStream() == null
                ? InputStream.nullInputStream() : contentStream.getStream()) {
            Files.copy(content, file);
        } catch (IOException e) {
            throw new CmisStorageException("Could not write the document: " + e.getMessage(), e);
        }
        return id(file);
    }

    @Override
    public String createDocumentFromSource(CallContext context, String sourceId, Properties properties, String folderId,
                                           VersioningState versioningState) {
        throw new CmisNotSupportedException("Copying documents is not supported!");
    }

    @Override
    public String createFolder(CallContext context, Properties properties, String folderId) {
        checkWritable(context);
        checkType(properties, BaseTypeId.CMIS_FOLDER);
        Path folder = newChild(folderId, properties);
        try {
            // createDirectory makes only one level and fails if the name exists by now, which
            // turns into a storage error.
            Files.createDirectory(folder);
        } catch (IOException e) {
            throw new CmisStorageException("Could not create the folder: " + e.getMessage(), e);
        }
        return id(folder);
    }

    @Override
    public ObjectData moveObject(CallContext context, Holder<String> objectId, String targetFolderId,
                                 ObjectInfoHandler objectInfos) {
        throw new CmisNotSupportedException("Moving objects is not supported!");
    }

    @Override
    public void changeContentStream(CallContext context, Holder<String> objectId, Boolean overwriteFlag,
                                    ContentStream contentStream, boolean append) {
        checkWritable(context);
        // document() requires an existing regular file, so content cannot be set on folders or
        // unknown ids.
        Path file = document(objectId.getValue());
        try {
            // Without append, an explicit false overwrite flag protects non-empty documents, and a
            // null flag counts as allowed; a 0-byte document accepts new content even with the
            // flag false. This CMIS exception is not an IOException, so it passes the catch below
            // unchanged.
            if (!append && Boolean.FALSE.equals(overwriteFlag) && Files.size(file) > 0) {
                throw new CmisContentAlreadyExistsException("The document has content already!");
            }
            // WRITE without CREATE opens only the existing file; TRUNCATE_EXISTING empties it
            // first, so a missing or null stream leaves the document empty, whereas APPEND keeps
            // the bytes and adds to the end.
            StandardOpenOption mode = append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING;
            try (OutputStream out = Files.newOutputStream(file, StandardOpenOption.WRITE, mode)) {
                if (contentStream != null && contentStream.getStream() != null) {
                    try (InputStream in = contentStream.getStream()) {
                        in.transferTo(out);
                    }
                }
            }
        } catch (IOException e) {
            throw new CmisStorageException("Could not write the content: " + e.getMessage(), e);
        }
    }

    @Override
    public void deleteObject(CallContext context, String objectId) {
        checkWritable(context);
        Path path = path(objectId);
        // The root is refused before its contents are looked at.
        if (path.equals(root())) {
            throw new CmisConstraintException("The root folder cannot be deleted!");
        }
        try {
            // A folder must be empty: finding one entry is enough to decide, and the listing
            // stream is closed before the delete; folders with content are removed through
            // deleteTree.
            if (Files.isDirectory(path)) {
                try (Stream<Path> children = Files.list(path)) {
                    if (children.findAny().isPresent()) {
                        throw new CmisConstraintException("The folder is not empty!");
                    }
                }
            }
            Files.delete(path);
        } catch (IOException e) {
            throw new CmisStorageException("Could not delete the object: " + e.getMessage(), e);
        }
    }

    @Override
    public FailedToDeleteData deleteTree(CallContext context, String folderId, Boolean continueOnFailure) {
        checkWritable(context);
        // folder() requires a directory, so a document id is rejected as an invalid argument.
        Path folder = folder(folderId);
        if (folder.equals(root())) {
            throw new CmisConstraintException("The root folder cannot be deleted!");
        }
        List<String> failed = new ArrayList<>();
        List<Path> paths;
        try (Stream<Path> tree = Files.walk(folder)) {
            // Reverse order puts every path after all paths that extend it, so children are
            // deleted before their folder: a, a/b, a/b/c are deleted as a/b/c, a/b, a. The walk is
            // finished and its stream closed before anything is deleted.
            paths = tree.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
        } catch (IOException e) {
            throw new CmisStorageException("Could not read the folder: " + e.getMessage(), e);
        }
        for (Path path : paths) {
            try {
                Files.delete(path);
            } catch (IOException e) {
                // Each failure records the id of the path that is still there. Unless
                // continueOnFailure is TRUE (null counts as false) the first failure ends the
                // loop; when continuing, a folder whose child failed also fails to delete and is
                // recorded. An empty id list means the whole tree was removed.
                failed.add(id(path));
                if (!Boolean.TRUE.equals(continueOnFailure)) {
                    break;
                }
            }
        }
        FailedToDeleteDataImpl result = new FailedToDeleteDataImpl();
        result.setIds(failed);
        return result;
    }

    @Override
    public ObjectData updateProperties(CallContext context, Holder<String> objectId, Properties properties,
                                       ObjectInfoHandler objectInfos) {
        checkWritable(context);
        Path path = path(objectId.getValue());
        // Only cmis:name is acted on; every other property in the request is ignored, and a
        // missing name or one equal to the current name changes nothing.
        String name = getString(properties, PropertyIds.NAME);
        if (name != null && !name.equals(path.getFileName().toString())) {
            if (path.equals(root())) {
                throw new CmisConstraintException("The root folder cannot be renamed!");
            }
            // checkName keeps the new name a single path element, so the rename stays in the same
            // folder; the existence check reports a taken name as a name-constraint error instead
            // of a storage error.
            Path renamed = path.resolveSibling(checkName(name));
            if (Files.exists(renamed)) {
                throw new CmisNameConstraintViolationException("An object named '" + name + "' exists already!");
            }
            try {
                Files.move(path, renamed);
            } catch (IOException e) {
                throw new CmisStorageException("Could not rename the object: " + e.getMessage(), e);
            }
            // Ids are encoded paths, so the rename gives a new id, which is written back into the
            // holder for the caller and used for the reply.
            objectId.setValue(id(renamed));
        }
        return getObject(context, objectId.getValue(), null, null, false, false, objectInfos);
    }

    @Override
    public List<BulkUpdateObjectIdAndChangeToken> bulkUpdateProperties(CallContext context,
            List<BulkUpdateObjectIdAndChangeToken> objectIdAndChangeTokens,
            Properties properties, ObjectInfoHandler objectInfos) {
        throw new CmisNotSupportedException("Bulk updates are not supported!");
    }

    @Override
    public ObjectData getObject(CallContext context, String objectId, String filter, String renditionFilter,
                                Boolean includeAllowableActions, Boolean includeAcl, ObjectInfoHandler objectInfos) {
        // The rendition filter and includeAcl are ignored; allowable actions are compiled only
        // when the flag is TRUE, null counting as false.
        return compileObjectData(context, path(objectId), splitFilter(filter), Boolean.TRUE.equals(includeAllowableActions));
    }

    @Override
    public AllowableActions getAllowableActions(CallContext context, String objectId) {
        return compileAllowableActions(context, path(objectId));
    }

    @Override
    public Acl getAcl(CallContext context, String objectId) {
        throw new CmisNotSupportedException("ACLs are not supported!");
    }

    @Override
    public ContentStream getContentStream(CallContext context, String objectId, BigInteger offset, BigInteger length) {
        // Empty documents count as having no content stream and are refused, including those
        // created without content.
        Path file = document(objectId);
        try {
            long size = Files.size(file);
            if (size == 0) {
                throw new CmisConstraintException("The document has no content!");
            }
            // Offset and length are clamped to the file: size 100, offset 30, length 200 give skip
            // 30 and count 70; offset 150 gives skip 100 and count 0; without a length the rest of
            // the file is read.
            long skip = offset == null ? 0 : Math.min(offset.longValue(), size);
            long count = length == null ? size - skip : Math.min(length.longValue(), size - skip);
            // The stream is not closed here: it is handed out inside the ContentStreamImpl,
            // bounded to count bytes, and whoever consumes the content stream closes it.
            InputStream stream = Files.newInputStream(file);
            stream.skipNBytes(skip);
            String name = file.getFileName().toString();
            // The MIME type is chosen by MimeTypes from the file name, as compileProperties
            // reports it, and the reported length is count rather than the file size.
            return new ContentStreamImpl(name, BigInteger.valueOf(count), MimeTypes.getMIMEType(name),
                    new BoundedInputStream(stream, count));
        } catch (IOException e) {
            throw new CmisStorageException("Could not read the content: " + e.getMessage(), e);
        }
    }

    @Override
    public ObjectInFolderList getChildren(CallContext context, String folderId, String filter, Boolean includeAllowableActions,
                                          Boolean includePathSegment, BigInteger maxItems, BigInteger skipCount,
                                          ObjectInfoHandler objectInfos) {
        Path folder = folder(folderId);
        List<Path> children;
        try (Stream<Path> list = Files.list(folder)) {
            // Children are sorted by path, which within one folder is by name, so skipCount pages
            // stay in the same order between calls on an unchanged folder.
            children = list.sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw new CmisStorageException("Could not read the folder: " + e.getMessage(), e);
        }
        // Missing paging values mean no skip and no limit; negative ones are raised to 0.
        int skip = skipCount == null ? 0 : Math.max(0, skipCount.intValue());
        int max = maxItems == null ? Integer.MAX_VALUE : Math.max(0, maxItems.intValue());
        Set<String> filterSet = splitFilter(filter);
        List<ObjectInFolderData> objects = new ArrayList<>();
        // With 10 children, skipCount 4 and maxItems 3 this returns the 5th to 7th child and
        // hasMoreItems is true since 4 + 3 < 10; maxItems 0 returns nothing, and a skipCount past
        // the end gives an empty sublist instead of an exception.
        for (Path child : children.subList(Math.min(skip, children.size()), children.size())) {
            if (objects.size() == max) {
                break;
            }
            ObjectInFolderDataImpl object = new ObjectInFolderDataImpl(
                    compileObjectData(context, child, filterSet, Boolean.TRUE.equals(includeAllowableActions)));
            if (Boolean.TRUE.equals(includePathSegment)) {
                object.setPathSegment(child.getFileName().toString());
            }
            objects.add(object);
        }
        ObjectInFolderListImpl result = new ObjectInFolderListImpl();
        result.setObjects(objects);
        result.setHasMoreItems(skip + objects.size() < children.size());
        // numItems is the folder's total, not the size of this page.
        result.setNumItems(BigInteger.valueOf(children.size()));
        return result;
    }

    @Override
    public List<ObjectInFolderContainer> getDescendants(CallContext context, String folderId, BigInteger depth, String filter,
                                                        Boolean includeAllowableActions, Boolean includePathSegment,
                                                        ObjectInfoHandler objectInfos, boolean foldersOnly) {
        throw new CmisNotSupportedException("Descendants are not supported!");
    }

    @Override
    public ObjectData getFolderParent(CallContext context, String folderId, String filter, ObjectInfoHandler objectInfos) {
        Path folder = folder(folderId);
        // Only a non-root folder has a parent, and that parent is always returned without
        // allowable actions.
        if (folder.equals(root())) {
            throw new CmisInvalidArgumentException("The root folder has no parent!");
        }
        return compileObjectData(context, folder.getParent(), splitFilter(filter), false);
    }

    @Override
    public List<ObjectParentData> getObjectParents(CallContext context, String objectId, String filter,
                                                   Boolean includeAllowableActions, Boolean includeRelativePathSegment,
                                                   ObjectInfoHandler objectInfos) {
        Path path = path(objectId);
        // The root gets an empty list; any other object has exactly one parent, its containing
        // directory, since objects cannot be filed in more than one folder.
        if (path.equals(root())) {
            return Collections.emptyList();
        }
        ObjectParentDataImpl parent = new ObjectParentDataImpl(compileObjectData(context, path.getParent(),
                splitFilter(filter), Boolean.TRUE.equals(includeAllowableActions)));
        if (Boolean.TRUE.equals(includeRelativePathSegment)) {
            // The relative path segment is the object's own name inside that parent.
            parent.setRelativePathSegment(path.getFileName().toString());
        }
        return Collections.singletonList(parent);
    }

    @Override
    public ObjectData getObjectByPath(CallContext context, String path, String filter, boolean includeAllowableActions,
                                      boolean includeRelativePathSegment, ObjectInfoHandler objectInfos) {
        // Paths are absolute within the repository: '/docs/a.txt' resolves to docs/a.txt under the
        // root and '/' to the root itself, while a path that normalizes outside the root, such as
        // '/../x', is reported as not found by existing().
        if (path == null || !path.startsWith("/")) {
            throw new CmisInvalidArgumentException("Invalid folder path: " + path);
        }
        return compileObjectData(context, existing(root().resolve(path.substring(1)), path), splitFilter(filter),
                includeAllowableActions);
    }

    @Override
    public ObjectList query(CallContext context, String statement, Boolean searchAllVersions, BigInteger maxItems,
                            BigInteger skipCount, ObjectInfoHandler objectInfos) {
        throw new CmisNotSupportedException("Queries are not supported!");
    }

    /**
     * @return the repository's root folder in the file storage, made when missing
     */
    protected Path root() {
        // Recomputed and created on every call, so each id or path translation and each comparison
        // with the root touches the file storage. The absolute, normalized form is what existing()
        // and id() compare and relativize against.
        Path root = fileStorageService.getRoot().resolve(rootFolder).toAbsolutePath().normalize();
        try {
            return Files.createDirectories(root);
        } catch (IOException e) {
            throw new CmisStorageException("Could not make the root folder: " + e.getMessage(), e);
        }
    }

    private String id(Path path) {
        Path root = root();
        if (path.equals(root)) {
            return ROOT_ID;
        }
        // Backslashes become slashes so ids are the same whichever separator the file system uses;
        // URL-safe, unpadded Base64 keeps ids usable in URLs without escaping.
        String relative = root.relativize(path).toString().replace('\\', '/');
        return Base64.getUrlEncoder().withoutPadding().encodeToString(relative.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @return the file or folder of {@code objectId}
     * @throws CmisObjectNotFoundException when the id names nothing in the root folder
     */
    private Path path(String objectId) {
        // A null id is a bad argument, while an id that does not decode is simply not found.
        if (objectId == null) {
            throw new CmisInvalidArgumentException("Id is not valid!");
        }
        if (ROOT_ID.equals(objectId)) {
            return root();
        }
        String relative;
        try {
            relative = new String(Base64.getUrlDecoder().decode(objectId), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new CmisObjectNotFoundException("Object '" + objectId + "' not found!");
        }
        // The decoded text is resolved under the root and checked by existing(), so '..' segments
        // or an absolute path outside the root end as not found instead of reaching other files.
        return existing(root().resolve(relative), objectId);
    }

    /**
     * @return {@code path} when it is inside the root folder and exists
     */
    private Path existing(Path path, String name) {
        // Normalizing first removes '.' and '..' so the startsWith test compares the real
        // location; Path.startsWith compares whole name elements, so a sibling folder whose name
        // merely begins with the root's name does not pass.
        Path normalized = path.normalize();
        if (!normalized.startsWith(root()) || !Files.exists(normalized)) {
            throw new CmisObjectNotFoundException("Object '" + name + "' not found!");
        }
        return normalized;
    }

    private Path folder(String folderId) {
        Path folder = path(folderId);
        // Folder ids that name a file are invalid arguments, whereas document() reports a folder
        // as a constraint violation.
        if (!Files.isDirectory(folder)) {
            throw new CmisInvalidArgumentException("Not a folder!");
        }
        return folder;
    }

    private Path document(String objectId) {
        Path file = path(objectId);
        if (!Files.isRegularFile(file)) {
            throw new CmisConstraintException("Not a document!");
        }
        return file;
    }

    private Path newChild(String folderId, Properties properties) {
        // The name is checked before it is resolved, so a new child always lands directly inside
        // the folder.
        Path child = folder(folderId).resolve(checkName(getString(properties, PropertyIds.NAME)));
        if (Files.exists(child)) {
            throw new CmisNameConstraintViolationException("An object named '" + child.getFileName() + "' exists already!");
        }
        return child;
    }

    private static String checkName(String name) {
        // Rejecting separators, '.' and '..' keeps a name to exactly one path element; any other
        // characters, including leading or trailing spaces, go to the file system as they are.
        if (name == null || name.isBlank() || name.equals(".") || name.equals("..") || name.contains("/") || name.contains("\\")) {
            throw new CmisNameConstraintViolationException("Name is not valid: " + name);
        }
        return name;
    }

    private void checkType(Properties properties, BaseTypeId type) {
        String typeId = getString(properties, PropertyIds.OBJECT_TYPE_ID);
        // A missing type id passes; a given one must equal the base type id exactly, so
        // cmis:document is the only accepted document type here.
        if (typeId != null && !type.value().equals(typeId)) {
            throw new CmisConstraintException("Type '" + typeId + "' is not " + type.value() + "!");
        }
    }

    private void checkWritable(CallContext context) {
        if (Boolean.TRUE.equals(readOnlyByUser.get(context.getUsername()))) {
            throw new CmisPermissionDeniedException("User " + context.getUsername() + " may only read!");
        }
    }

    private static String getString(Properties properties, String id) {
        // Null properties, a missing property, or a first value that is not a String all read as
        // null, so callers treat them as absent.
        PropertyData<?> property = properties == null || properties.getProperties() == null ? null : properties.getProperties().get(id);
        return property == null || !(property.getFirstValue() instanceof String) ? null : (String) property.getFirstValue();
    }

    /**
     * @return the property ids that {@code filter} selects, or null for all of them
     */
    private static Set<String> splitFilter(String filter) {
        // A missing, blank or '*' filter means all properties. 'cmis:name, cmis:objectId' gives
        // the trimmed set {cmis:name, cmis:objectId}, which compileProperties matches exactly
        // against property ids.
        if (filter == null || filter.isBlank() || filter.trim().equals("*")) {
            return null;
        }
        return Arrays.stream(filter.split(",")).map(String::trim).collect(Collectors.toCollection(HashSet::new));
    }

    /**
     * Shared by every read method, so filtering and allowable actions are built the same way
     * everywhere.
     */
    private ObjectData compileObjectData(CallContext context, Path path, Set<String> filter, boolean includeAllowableActions) {
        ObjectDataImpl result = new ObjectDataImpl();
        result.setProperties(compileProperties(path, filter));
        if (includeAllowableActions) {
            result.setAllowableActions(compileAllowableActions(context, path));
        }
        return result;
    }

    private Properties compileProperties(Path path, Set<String> filter) {
        // Anything that is not a directory is typed as a document; base and object type are the
        // same since only base types are used.
        boolean folder = Files.isDirectory(path);
        String typeId = (folder ? BaseTypeId.CMIS_FOLDER : BaseTypeId.CMIS_DOCUMENT).value();
        String id = id(path);
        boolean isRoot = ROOT_ID.equals(id);
        // The root gets an empty name, as its directory's own file name is not part of the
        // repository.
        String name = isRoot ? "" : path.getFileName().toString();
        BasicFileAttributes attributes;
        try {
            // Attributes are read even when the filter leaves out the date and length properties.
            attributes = Files.readAttributes(path, BasicFileAttributes.class);
        } catch (IOException e) {
            throw new CmisStorageException("Could not read the object: " + e.getMessage(), e);
        }

        PropertiesImpl result = new PropertiesImpl();
        List<PropertyData<?>> properties = new ArrayList<>();
        properties.add(new PropertyIdImpl(PropertyIds.OBJECT_ID, id));
        properties.add(new PropertyIdImpl(PropertyIds.BASE_TYPE_ID, typeId));
        properties.add(new PropertyIdImpl(PropertyIds.OBJECT_TYPE_ID, typeId));
        properties.add(new PropertyStringImpl(PropertyIds.NAME, name));
        properties.add(new PropertyDateTimeImpl(PropertyIds.CREATION_DATE, calendar(attributes.creationTime())));
        properties.add(new PropertyDateTimeImpl(PropertyIds.LAST_MODIFICATION_DATE, calendar(attributes.lastModifiedTime())));
        if (folder) {
            // The CMIS path is the slash-separated path relative to the root with a leading slash:
            // the root gives '/', and root/docs/sub gives '/docs/sub', the same form
            // getObjectByPath accepts.
            properties.add(new PropertyStringImpl(PropertyIds.PATH, "/" + root().relativize(path).toString().replace('\\', '/')));
            if (!isRoot) {
                properties.add(new PropertyIdImpl(PropertyIds.PARENT_ID, id(path.getParent())));
            }
        } else {
            // Documents are reported as the single, latest, major version of their own series,
            // whose id is the object id, since files have no versions.
            properties.add(new PropertyBooleanImpl(PropertyIds.IS_IMMUTABLE, false));
            properties.add(new PropertyBooleanImpl(PropertyIds.IS_LATEST_VERSION, true));
            properties.add(new PropertyBooleanImpl(PropertyIds.IS_MAJOR_VERSION, true));
            properties.add(new PropertyBooleanImpl(PropertyIds.IS_LATEST_MAJOR_VERSION, true));
            properties.add(new PropertyBooleanImpl(PropertyIds.IS_VERSION_SERIES_CHECKED_OUT, false));
            properties.add(new PropertyIdImpl(PropertyIds.VERSION_SERIES_ID, id));
            properties.add(new PropertyIntegerImpl(PropertyIds.CONTENT_STREAM_LENGTH, BigInteger.valueOf(attributes.size())));
            properties.add(new PropertyStringImpl(PropertyIds.CONTENT_STREAM_MIME_TYPE, MimeTypes.getMIMEType(name)));
            properties.add(new PropertyStringImpl(PropertyIds.CONTENT_STREAM_FILE_NAME, name));
        }
        // The filter is applied after the whole list is built; every property in the list is an
        // Impl class extending AbstractPropertyData, which the cast below relies on to set the
        // query name to the property id.
        for (PropertyData<?> property : properties) {
            if (filter == null || filter.contains(property.getId())) {
                ((AbstractPropertyData<?>) property).setQueryName(property.getId());
                result.addProperty(property);
            }
        }
        return result;
    }

    private static GregorianCalendar calendar(FileTime time) {
        // Times are given in UTC, keeping only millisecond precision of the file time.
        GregorianCalendar result = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        result.setTimeInMillis(time.toMillis());
        return result;
    }

    private AllowableActions compileAllowableActions(CallContext context, Path path) {
        // Reflects what the write methods refuse: the root is not offered update, delete,
        // delete-tree or parent actions, and read-only users get no write actions. A read-only
        // user on a document gets get-properties, get-object-parents and get-content-stream; a
        // writable user on the root gets get-properties, get-children, create-document and
        // create-folder.
        boolean isRoot = path.equals(root());
        boolean writable = !Boolean.TRUE.equals(readOnlyByUser.get(context.getUsername()));
        Set<Action> actions = EnumSet.of(Action.CAN_GET_PROPERTIES);
        if (!isRoot) {
            actions.add(Action.CAN_GET_OBJECT_PARENTS);
        }
        if (writable && !isRoot) {
            actions.addAll(List.of(Action.CAN_UPDATE_PROPERTIES, Action.CAN_DELETE_OBJECT));
        }
        if (Files.isDirectory(path)) {
            actions.add(Action.CAN_GET_CHILDREN);
            if (!isRoot) {
                actions.add(Action.CAN_GET_FOLDER_PARENT);
            }
            if (writable) {
                actions.addAll(List.of(Action.CAN_CREATE_DOCUMENT, Action.CAN_CREATE_FOLDER));
                if (!isRoot) {
                    actions.add(Action.CAN_DELETE_TREE);
                }
            }
        } else {
            actions.add(Action.CAN_GET_CONTENT_STREAM);
            if (writable) {
                actions.add(Action.CAN_SET_CONTENT_STREAM);
            }
        }
        AllowableActionsImpl result = new AllowableActionsImpl();
        result.setAllowableActions(actions);
        return result;
    }
}
