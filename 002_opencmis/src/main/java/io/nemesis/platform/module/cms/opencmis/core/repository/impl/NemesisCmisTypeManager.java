/*
 * Holds the repository's type definitions, keyed by type id, and serves them to the CMIS service
 * in the shape of the calling client's CMIS version. The constructor builds every definition once
 * as CMIS 1.1. Each read goes through the shared OpenCMIS TypeDefinitionFactory, which copies or
 * lists the stored definitions for the version taken from the call context. Clients therefore
 * never get the stored objects themselves.
 */
package io.nemesis.platform.module.cms.opencmis.core.repository.impl;

import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.chemistry.opencmis.commons.definitions.MutableDocumentTypeDefinition;
import org.apache.chemistry.opencmis.commons.definitions.TypeDefinition;
import org.apache.chemistry.opencmis.commons.definitions.TypeDefinitionContainer;
import org.apache.chemistry.opencmis.commons.definitions.TypeDefinitionList;
import org.apache.chemistry.opencmis.commons.enums.CmisVersion;
import org.apache.chemistry.opencmis.commons.enums.ContentStreamAllowed;
import org.apache.chemistry.opencmis.commons.exceptions.CmisObjectNotFoundException;
import org.apache.chemistry.opencmis.commons.server.CallContext;
import org.apache.chemistry.opencmis.server.support.TypeDefinitionFactory;

/**
 * The repository's types: the base document type (not versionable, content allowed) and the base
 * folder type, as the calling client's CMIS version defines them.
 */
public class NemesisCmisTypeManager {

    /**
     * One factory serves both jobs: it builds the base definitions in the constructor and adapts
     * them to the caller's CMIS version on every read.
     */
    private final TypeDefinitionFactory factory = TypeDefinitionFactory.newInstance();

    /**
     * The insertion order (document type first, then folder type) is kept, so type lists come back
     * in that order.
     */
    private final Map<String, TypeDefinition> types = new LinkedHashMap<>();

    /**
     * Both base types are built as CMIS 1.1, the richest shape; the read methods scale them down
     * for a CMIS 1.0 client.
     */
    public NemesisCmisTypeManager() {
        MutableDocumentTypeDefinition document = factory.createBaseDocumentTypeDefinition(CmisVersion.CMIS_1_1);
        // A document type that is not versionable and allows content is what the class comment
        // promises; the folder type keeps the factory defaults.
        document.setIsVersionable(false);
        document.setContentStreamAllowed(ContentStreamAllowed.ALLOWED);
        types.put(document.getId(), document);
        TypeDefinition folder = factory.createBaseFolderTypeDefinition(CmisVersion.CMIS_1_1);
        types.put(folder.getId(), folder);
    }

    /**
     * @return the type {@code typeId} as the CMIS version of {@code context} defines it
     * @throws CmisObjectNotFoundException when there is no such type
     */
    public TypeDefinition getTypeDefinition(CallContext context, String typeId) {
        // An unknown id, including null, finds nothing and becomes the CMIS not-found error
        // instead of a null result.
        TypeDefinition type = types.get(typeId);
        if (type == null) {
            throw new CmisObjectNotFoundException("Type '" + typeId + "' is unknown!");
        }
        // A copy that includes property definitions is returned, shaped for the caller's version,
        // so a client can never change the stored definition.
        return factory.copy(type, true, context.getCmisVersion());
    }

    public TypeDefinitionList getTypeChildren(CallContext context, String typeId, Boolean includePropertyDefinitions,
                                              BigInteger maxItems, BigInteger skipCount) {
        // The factory pages the children of typeId out of the whole map, using maxItems and
        // skipCount, and formats them for the caller's CMIS version.
        return factory.createTypeDefinitionList(types, typeId, includePropertyDefinitions, maxItems, skipCount,
                context.getCmisVersion());
    }

    public List<TypeDefinitionContainer> getTypeDescendants(CallContext context, String typeId, BigInteger depth,
                                                            Boolean includePropertyDefinitions) {
        return factory.createTypeDescendants(types, typeId, depth, includePropertyDefinitions, context.getCmisVersion());
    }
}
