/*
 * Serves the taxonomy facade as REST GET endpoints under /taxonomy. Each call finds the subject
 * entity through EntityRepository, using the entity type name and a "code" attribute match. It
 * then asks TaxonomyService for values or taxons and converts the results to DTOs through the
 * platform conversion service. For taxons, each result is paired with the subject in an
 * AbstractMap.SimpleEntry, which matches the entry class map that fills attribute values for that
 * subject.
 */
package io.nemesis.platform.module.taxonomy.facade.impl;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.repository.jpa.core.EntityRepository;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.aspect.Catalogable;
import io.nemesis.platform.module.taxonomy.core.definition.AbstractTaxonomableEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonAttributeEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonomyValueEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.repository.jpa.TaxonAttributeRepository;
import io.nemesis.platform.module.taxonomy.core.repository.jpa.TaxonRepository;
import io.nemesis.platform.module.taxonomy.core.service.TaxonomyService;
import io.nemesis.platform.module.taxonomy.facade.TaxonomyFacade;
import io.nemesis.platform.module.taxonomy.facade.dto.TaxonDtoDefinition;
import io.nemesis.platform.module.taxonomy.facade.dto.TaxonomyValueDtoDefinition;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.persistence.NoResultException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.NonNull;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FacadeRestResource("/taxonomy")
public class TaxonomyFacadeImpl implements TaxonomyFacade {

    public final static String NAME = "taxonomyFacadeImpl";

    /**
     * Named after the runtime class, so a subclass logs under its own name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Resource(name = "entityRepository")
    private EntityRepository entityRepository;

    @Resource(name = "taxonAttributeRepository")
    private TaxonAttributeRepository taxonAttributeRepository;

    @Resource(name = "taxonRepository")
    private TaxonRepository taxonRepository;

    @Resource(name = "taxonomyService")
    private TaxonomyService taxonomyService;

    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService platformFormattingConversionService;


    @Override
    @Catalogable
    @Transactional
    @GetMapping(value = "/taxonomyValuesForAttributeCodeAndEntityCodeAndEntityName")
    public Collection<TaxonomyValueDtoDefinition> getTaxonomyValuesForAttributeCodeAndEntityCodeAndEntityName(@NonNull @RequestParam String taxonAttributeCode,
                                                                                                              @NonNull @RequestParam String entityCode,
                                                                                                              @NonNull @RequestParam String entityName) {
        // Null parameters fail here with IllegalArgumentException before any repository access.
        Assert.notNull(taxonAttributeCode, "Parameter taxonAttributeCode cannot be null!");
        Assert.notNull(entityCode, "Parameter entityCode cannot be null!");
        Assert.notNull(entityName, "Parameter entityName cannot be null!");

        // The lookup matches on the entity's "code" attribute only; entityName selects the entity
        // type.
        Map<String, Object> params = new HashMap<>();
        params.put("code", entityCode);

        try {
            // An entity that is not found is expected as NoResultException, caught below.
            AbstractEntityDefinition entity = entityRepository.getEntityByAttributeValue(entityName, params);
            // A found entity that cannot carry a taxonomy, or a null result, falls through to an
            // empty list.
            if (entity instanceof AbstractTaxonomableEntityDefinition) {
                AbstractTaxonomableEntityDefinition taxonomySubject = (AbstractTaxonomableEntityDefinition)entity;
                // The attribute is resolved by its code; the result is cast, so a different entity
                // type fails with ClassCastException.
                Collection<TaxonomyValueEntityDefinition> taxonomyValueEntities = taxonomyService.getTaxonomyValuesForAttributeAndEntity((TaxonAttributeEntityDefinition)taxonAttributeRepository.findByCode(taxonAttributeCode), taxonomySubject);
                // A null service result becomes an empty list, so callers never receive null from
                // this method.
                return taxonomyValueEntities != null ? platformFormattingConversionService.convertAll(taxonomyValueEntities, TaxonomyValueDtoDefinition.class) : Collections.emptyList();
            }
        } catch (NoResultException nrex) {
            // Only the message is logged, and the method returns an empty list instead of an
            // error.
            LOG.error(nrex.getMessage());
        }
        return Collections.emptyList();
    }


    @Override
    @Transactional(readOnly = true)
    @Catalogable
    @GetMapping(value = "/taxonsForTaxonomySubject")
    public List<TaxonDtoDefinition> getTaxonsForTaxonomySubject(@NonNull @RequestParam final String code,
                                                                @NonNull @RequestParam String entityName) {
        // Same null rule as the values endpoint.
        Assert.notNull(code, "Parameter code cannot be null!");
        Assert.notNull(entityName, "Parameter entityName cannot be null!");

        // Unlike the values endpoint, a missing entity is not caught here, and a non-taxonomable
        // entity fails the cast with ClassCastException.
        AbstractTaxonomableEntityDefinition taxonomySubject = (AbstractTaxonomableEntityDefinition)entityRepository.getEntityByAttributeValue(entityName, Collections.singletonMap("code", code));

        // Example: subject S with taxons T1 and T2 becomes entries (S,T1) and (S,T2), giving two
        // DTOs whose attribute values are those of S. The result is copied into an ArrayList
        // because convertAll yields a Collection.
        return new ArrayList<>(platformFormattingConversionService.convertAll(taxonomyService.getAllTaxonsForEntity(taxonomySubject).stream()
                .map(t -> new AbstractMap.SimpleEntry<>(taxonomySubject, t))
                .collect(Collectors.toList()), TaxonDtoDefinition.class));
    }

    /**
     * Give access to the injected collaborators.
     */
    public TaxonAttributeRepository getTaxonAttributeRepository() {
        return taxonAttributeRepository;
    }

    public TaxonRepository getTaxonRepository() {
        return taxonRepository;
    }

    public TaxonomyService getTaxonomyService() {
        return taxonomyService;
    }
}
