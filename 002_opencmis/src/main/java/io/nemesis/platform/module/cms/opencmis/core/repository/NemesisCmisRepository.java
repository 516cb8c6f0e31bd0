/*
 * Declares the operations a CMIS repository offers the service layer: repository and type
 * metadata, creating, moving, changing and deleting objects, reading objects, content, ACLs and
 * allowable actions, navigating folders, and running queries. Every CMIS operation takes the
 * CallContext of the current request as its first argument, and the root of stored content is
 * exposed as a Commons VFS FileObject. Operations that produce object data also take an
 * ObjectInfoHandler, the OpenCMIS hook through which the AtomPub binding collects per-object
 * details for its feeds.
 */
package io.nemesis.platform.module.cms.opencmis.core.repository;

import java.math.BigInteger;
import java.util.List;

import org.apache.chemistry.opencmis.commons.data.Acl;
import org.apache.chemistry.opencmis.commons.data.AllowableActions;
import org.apache.chemistry.opencmis.commons.data.BulkUpdateObjectIdAndChangeToken;
import org.apache.chemistry.opencmis.commons.data.ContentStream;
import org.apache.chemistry.opencmis.commons.data.FailedToDeleteData;
import org.apache.chemistry.opencmis.commons.data.ObjectData;
import org.apache.chemistry.opencmis.commons.data.ObjectInFolderContainer;
import org.apache.chemistry.opencmis.commons.data.ObjectInFolderList;
import org.apache.chemistry.opencmis.commons.data.ObjectList;
import org.apache.chemistry.opencmis.commons.data.ObjectParentData;
import org.apache.chemistry.opencmis.commons.data.Properties;
import org.apache.chemistry.opencmis.commons.data.RepositoryInfo;
import org.apache.chemistry.opencmis.commons.definitions.TypeDefinition;
import org.apache.chemistry.opencmis.commons.definitions.TypeDefinitionContainer;
import org.apache.chemistry.opencmis.commons.definitions.TypeDefinitionList;
import org.apache.chemistry.opencmis.commons.enums.VersioningState;
import org.apache.chemistry.opencmis.commons.server.CallContext;
import org.apache.chemistry.opencmis.commons.server.ObjectInfoHandler;
import org.apache.chemistry.opencmis.commons.spi.Holder;
import org.apache.commons.vfs2.FileObject;

public interface NemesisCmisRepository {

    /**
     * Used as a bean name for the repository in OpenCmisModuleAutoConfiguration, so code can
     * resolve the repository by this constant.
     */
    String NAME = "nemesisCmisRepository";

    public String getRepositoryId();

    public FileObject getRootDirectoryPath();

    public void setUserReadOnly(String userId);

    public void setUserReadWrite(String userId);

    public RepositoryInfo getRepositoryInfo(CallContext context);

    /**
     * maxItems and skipCount are the CMIS paging parameters; Boolean and BigInteger arguments
     * arrive as null when the client omitted them, so implementations must handle null.
     */
    public TypeDefinitionList getTypeChildren(CallContext context, String typeId, Boolean includePropertyDefinitions,
                                              BigInteger maxItems, BigInteger skipCount);

    public List<TypeDefinitionContainer> getTypeDescendants(CallContext context, String typeId, BigInteger depth,
                                                            Boolean includePropertyDefinitions);

    public TypeDefinition getTypeDefinition(CallContext context, String typeId);

    /**
     * Unlike createDocument and createFolder, which return only the new object's id, this returns
     * the full ObjectData and takes an ObjectInfoHandler.
     */
    public ObjectData create(CallContext context, Properties properties, String folderId, ContentStream contentStream,
                             VersioningState versioningState, ObjectInfoHandler objectInfos);

    public String createDocument(CallContext context, Properties properties, String folderId, ContentStream contentStream,
                                 VersioningState versioningState);

    /**
     * sourceId names an existing document whose content is copied into the new document placed in
     * folderId.
     */
    public String createDocumentFromSource(CallContext context, String sourceId, Properties properties, String folderId,
                                           VersioningState versioningState);

    public String createFolder(CallContext context, Properties properties, String folderId);

    /**
     * objectId is a Holder so the implementation can hand back a different id for the moved
     * object, as the CMIS service interface allows.
     */
    public ObjectData moveObject(CallContext context, Holder<String> objectId, String targetFolderId,
                                 ObjectInfoHandler objectInfos);

    /**
     * overwriteFlag is the nullable CMIS flag, while append is a primitive, so every caller must
     * state explicitly whether content is replaced or appended.
     */
    public void changeContentStream(CallContext context, Holder<String> objectId, Boolean overwriteFlag,
                                    ContentStream contentStream, boolean append);

    public void deleteObject(CallContext context, String objectId);

    /**
     * Returns the ids of objects that could not be deleted; continueOnFailure decides whether
     * deletion goes on after the first failure.
     */
    public FailedToDeleteData deleteTree(CallContext context, String folderId, Boolean continueOnFailure);

    public ObjectData updateProperties(CallContext context, Holder<String> objectId, Properties properties,
                                       ObjectInfoHandler objectInfos);

    /**
     * Each entry pairs an object id with its change token; the returned list carries the ids and
     * tokens of the objects actually updated.
     */
    public List<BulkUpdateObjectIdAndChangeToken> bulkUpdateProperties(CallContext context, 
            List<BulkUpdateObjectIdAndChangeToken> objectIdAndChangeTokens, 
            Properties properties, ObjectInfoHandler objectInfos);

    public ObjectData getObject(CallContext context, String objectId, String filter, String renditionFilter, Boolean includeAllowableActions,
                                Boolean includeAcl, ObjectInfoHandler objectInfos);

    public AllowableActions getAllowableActions(CallContext context, String objectId);

    public Acl getAcl(CallContext context, String objectId);

    /**
     * offset and length select a byte range of the content, as CMIS range requests do.
     */
    public ContentStream getContentStream(CallContext context, String objectId, BigInteger offset, BigInteger length);

    public ObjectInFolderList getChildren(CallContext context, String folderId, String filter, Boolean includeAllowableActions,
                                          Boolean includePathSegment, BigInteger maxItems, BigInteger skipCount, ObjectInfoHandler objectInfos);

    /**
     * foldersOnly narrows the descendants to folders, so one method can serve both a descendants
     * request and a folder-tree request.
     */
    public List<ObjectInFolderContainer> getDescendants(CallContext context, String folderId, BigInteger depth, String filter,
                                                        Boolean includeAllowableActions, Boolean includePathSegment, ObjectInfoHandler objectInfos, boolean foldersOnly);

    public ObjectData getFolderParent(CallContext context, String folderId, String filter, ObjectInfoHandler objectInfos);

    public List<ObjectParentData> getObjectParents(CallContext context, String objectId, String filter,
                                                   Boolean includeAllowableActions, Boolean includeRelativePathSegment, ObjectInfoHandler objectInfos);

    /**
     * Unlike getObject, whose flags are nullable Booleans, the two flags here are primitives and
     * cannot be null.
     */
    public ObjectData getObjectByPath(CallContext context, String path, String filter, boolean includeAllowableActions,
                                      boolean includeRelativePathSegment, ObjectInfoHandler objectInfos);

    // --- query ---

    public ObjectList query(CallContext context, String statement, Boolean searchAllVersions, BigInteger maxItems,
                            BigInteger skipCount, ObjectInfoHandler objectInfos);
}
