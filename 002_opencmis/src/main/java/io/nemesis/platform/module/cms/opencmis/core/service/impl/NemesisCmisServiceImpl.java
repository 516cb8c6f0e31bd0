/*
 * Implements the CMIS service operations on top of a single NemesisCmisRepository, turning each
 * operation into a repository call that also receives the caller's CallContext. setCallContext
 * stores the context per thread, each operation reads it back through getCallContext, and close
 * clears it, so it must be set on a thread before an operation runs there. Repository ids from
 * requests are never forwarded. Several CMIS options, such as policies, ACL changes, change tokens
 * and relationship inclusion, are dropped before the repository sees them. Calls that build object
 * data also hand this service to the repository.
 */
package io.nemesis.platform.module.cms.opencmis.core.service.impl;

import io.nemesis.platform.module.cms.opencmis.core.repository.NemesisCmisRepository;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.chemistry.opencmis.commons.data.Acl;
import org.apache.chemistry.opencmis.commons.data.AllowableActions;
import org.apache.chemistry.opencmis.commons.data.ContentStream;
import org.apache.chemistry.opencmis.commons.data.ExtensionsData;
import org.apache.chemistry.opencmis.commons.data.FailedToDeleteData;
import org.apache.chemistry.opencmis.commons.data.ObjectData;
import org.apache.chemistry.opencmis.commons.data.ObjectInFolderList;
import org.apache.chemistry.opencmis.commons.data.ObjectParentData;
import org.apache.chemistry.opencmis.commons.data.Properties;
import org.apache.chemistry.opencmis.commons.data.RepositoryInfo;
import org.apache.chemistry.opencmis.commons.definitions.TypeDefinition;
import org.apache.chemistry.opencmis.commons.definitions.TypeDefinitionContainer;
import org.apache.chemistry.opencmis.commons.definitions.TypeDefinitionList;
import org.apache.chemistry.opencmis.commons.enums.IncludeRelationships;
import org.apache.chemistry.opencmis.commons.enums.UnfileObject;
import org.apache.chemistry.opencmis.commons.enums.VersioningState;
import org.apache.chemistry.opencmis.commons.impl.server.AbstractCmisService;
import org.apache.chemistry.opencmis.commons.server.CallContext;
import org.apache.chemistry.opencmis.commons.server.ObjectInfo;
import org.apache.chemistry.opencmis.commons.spi.Holder;
import org.apache.chemistry.opencmis.server.support.wrapper.CallContextAwareCmisService;

/**
 * The CMIS services over the repository. One instance serves all calls, so the call context is kept
 * per thread.
 */
public class NemesisCmisServiceImpl extends AbstractCmisService implements CallContextAwareCmisService {

    /**
     * Holds the context of the request running on the current thread. A plain field would let
     * concurrent requests overwrite each other's context.
     */
    private final ThreadLocal<CallContext> callContext = new ThreadLocal<>();

    /**
     * Injected by the repository's bean name constant, not by type.
     */
    @Resource(name = NemesisCmisRepository.NAME)
    private NemesisCmisRepository repository;

    @Override
    public CallContext getCallContext() {
        // Returns null on a thread where setCallContext has not run or close has already run.
        return callContext.get();
    }

    @Override
    public void setCallContext(CallContext context) {
        // Every operation below reads this value, so it must be set on the same thread before the
        // operation is called.
        callContext.set(context);
    }

    @Override
    public void close() {
        // remove() drops this thread's entry, so a pooled thread reused for a later request starts
        // without the previous request's context.
        callContext.remove();
    }

    /**
     * Builds the object's info afresh: the inherited cache is one map for all threads.
     */
    @Override
    public ObjectInfo getObjectInfo(String repositoryId, String objectId) {
        // Fetches the object with all properties (null filter) and with allowable actions.
        // Relationships, renditions ("cmis:none"), policy ids and the ACL are left out.
        // getObjectInfoIntern then builds the info from that data.
        return getObjectInfoIntern(repositoryId, getObject(repositoryId, objectId, null, Boolean.TRUE,
                IncludeRelationships.NONE, "cmis:none", Boolean.FALSE, Boolean.FALSE, null));
    }

    @Override
    public List<RepositoryInfo> getRepositoryInfos(ExtensionsData extension) {
        // Only one repository is reported, and the extension data is ignored.
        return Collections.singletonList(repository.getRepositoryInfo(getCallContext()));
    }

    @Override
    public TypeDefinitionList getTypeChildren(String repositoryId, String typeId, Boolean includePropertyDefinitions,
                                              BigInteger maxItems, BigInteger skipCount, ExtensionsData extension) {
        // The repository id is not forwarded, so every request reaches the same repository.
        return repository.getTypeChildren(getCallContext(), typeId, includePropertyDefinitions, maxItems, skipCount);
    }

    @Override
    public List<TypeDefinitionContainer> getTypeDescendants(String repositoryId, String typeId, BigInteger depth,
                                                            Boolean includePropertyDefinitions, ExtensionsData extension) {
        return repository.getTypeDescendants(getCallContext(), typeId, depth, includePropertyDefinitions);
    }

    @Override
    public TypeDefinition getTypeDefinition(String repositoryId, String typeId, ExtensionsData extension) {
        return repository.getTypeDefinition(getCallContext(), typeId);
    }

    @Override
    public ObjectInFolderList getChildren(String repositoryId, String folderId, String filter, String orderBy,
                                          Boolean includeAllowableActions, IncludeRelationships includeRelationships,
                                          String renditionFilter, Boolean includePathSegment, BigInteger maxItems,
                                          BigInteger skipCount, ExtensionsData extension) {
        // orderBy, includeRelationships and renditionFilter are not forwarded. The service itself
        // goes along as the last argument.
        return repository.getChildren(getCallContext(), folderId, filter, includeAllowableActions, includePathSegment,
                maxItems, skipCount, this);
    }

    @Override
    public List<ObjectParentData> getObjectParents(String repositoryId, String objectId, String filter,
                                                   Boolean includeAllowableActions, IncludeRelationships includeRelationships,
                                                   String renditionFilter, Boolean includeRelativePathSegment,
                                                   ExtensionsData extension) {
        return repository.getObjectParents(getCallContext(), objectId, filter, includeAllowableActions,
                includeRelativePathSegment, this);
    }

    @Override
    public ObjectData getFolderParent(String repositoryId, String folderId, String filter, ExtensionsData extension) {
        return repository.getFolderParent(getCallContext(), folderId, filter, this);
    }

    @Override
    public ObjectData getObject(String repositoryId, String objectId, String filter, Boolean includeAllowableActions,
                                IncludeRelationships includeRelationships, String renditionFilter, Boolean includePolicyIds,
                                Boolean includeAcl, ExtensionsData extension) {
        return repository.getObject(getCallContext(), objectId, filter, renditionFilter, includeAllowableActions,
                includeAcl, this);
    }

    @Override
    public ObjectData getObjectByPath(String repositoryId, String path, String filter, Boolean includeAllowableActions,
                                      IncludeRelationships includeRelationships, String renditionFilter,
                                      Boolean includePolicyIds, Boolean includeAcl, ExtensionsData extension) {
        // Boolean.TRUE.equals turns a null includeAllowableActions into false. includeAcl and the
        // rendition filter are not forwarded, and the fifth argument is fixed at false.
        return repository.getObjectByPath(getCallContext(), path, filter, Boolean.TRUE.equals(includeAllowableActions),
                false, this);
    }

    @Override
    public AllowableActions getAllowableActions(String repositoryId, String objectId, ExtensionsData extension) {
        return repository.getAllowableActions(getCallContext(), objectId);
    }

    @Override
    public Acl getAcl(String repositoryId, String objectId, Boolean onlyBasicPermissions, ExtensionsData extension) {
        return repository.getAcl(getCallContext(), objectId);
    }

    @Override
    public ContentStream getContentStream(String repositoryId, String objectId, String streamId, BigInteger offset,
                                          BigInteger length, ExtensionsData extension) {
        return repository.getContentStream(getCallContext(), objectId, offset, length);
    }

    @Override
    public String create(String repositoryId, Properties properties, String folderId, ContentStream contentStream,
                         VersioningState versioningState, List<String> policies, ExtensionsData extension) {
        // The repository returns the created object's data, and only its id is handed back.
        return repository.create(getCallContext(), properties, folderId, contentStream, versioningState, this).getId();
    }

    @Override
    public String createDocument(String repositoryId, Properties properties, String folderId, ContentStream contentStream,
                                 VersioningState versioningState, List<String> policies, Acl addAces, Acl removeAces,
                                 ExtensionsData extension) {
        // Policies and the ACEs to add or remove are not passed to the repository.
        return repository.createDocument(getCallContext(), properties, folderId, contentStream, versioningState);
    }

    @Override
    public String createFolder(String repositoryId, Properties properties, String folderId, List<String> policies,
                               Acl addAces, Acl removeAces, ExtensionsData extension) {
        return repository.createFolder(getCallContext(), properties, folderId);
    }

    @Override
    public void updateProperties(String repositoryId, Holder<String> objectId, Holder<String> changeToken,
                                 Properties properties, ExtensionsData extension) {
        // The id holder is passed through so the repository can write back a changed id. The
        // change token is ignored.
        repository.updateProperties(getCallContext(), objectId, properties, this);
    }

    @Override
    public void setContentStream(String repositoryId, Holder<String> objectId, Boolean overwriteFlag,
                                 Holder<String> changeToken, ContentStream contentStream, ExtensionsData extension) {
        // The final false selects replacing rather than appending. overwriteFlag is forwarded as
        // given, which may be null.
        repository.changeContentStream(getCallContext(), objectId, overwriteFlag, contentStream, false);
    }

    @Override
    public void appendContentStream(String repositoryId, Holder<String> objectId, Holder<String> changeToken,
                                    ContentStream contentStream, boolean isLastChunk, ExtensionsData extension) {
        // Appending always passes overwrite true and append true. isLastChunk is not forwarded, so
        // every chunk is handled the same way.
        repository.changeContentStream(getCallContext(), objectId, true, contentStream, true);
    }

    @Override
    public void deleteObject(String repositoryId, String objectId, Boolean allVersions, ExtensionsData extension) {
        // allVersions is ignored, and the object is deleted by its id alone.
        repository.deleteObject(getCallContext(), objectId);
    }

    @Override
    public void deleteObjectOrCancelCheckOut(String repositoryId, String objectId, Boolean allVersions, ExtensionsData extension) {
        // Handled as an ordinary delete through deleteObject above.
        deleteObject(repositoryId, objectId, allVersions, extension);
    }

    @Override
    public FailedToDeleteData deleteTree(String repositoryId, String folderId, Boolean allVersions,
                                         UnfileObject unfileObjects, Boolean continueOnFailure, ExtensionsData extension) {
        // Only continueOnFailure is forwarded, while allVersions and unfileObjects are ignored.
        // The repository's result reports what could not be deleted.
        return repository.deleteTree(getCallContext(), folderId, continueOnFailure);
    }
}
