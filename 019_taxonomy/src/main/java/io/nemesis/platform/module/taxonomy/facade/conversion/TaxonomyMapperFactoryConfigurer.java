/*
 * Teaches the Orika mapper factory how to turn taxonomy entities into DTOs. A taxon that arrives
 * paired with its subject in an AbstractMap.SimpleEntry is copied through the plain taxon map, and
 * its attribute list is then rebuilt. For each attribute, the values come from TaxonomyService for
 * that subject, so the same taxon can yield different values for different subjects. The plain
 * class maps leave out taxonAttributes and taxonomyValues so that only this subject-aware step
 * fills them.
 */
package io.nemesis.platform.module.taxonomy.facade.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.taxonomy.core.definition.AbstractTaxonomableEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonAttributeEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonomyValueEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.service.TaxonomyService;
import io.nemesis.platform.module.taxonomy.facade.dto.TaxonAttributeDtoDefinition;
import io.nemesis.platform.module.taxonomy.facade.dto.TaxonDtoDefinition;
import io.nemesis.platform.module.taxonomy.facade.dto.TaxonomyValueDtoDefinition;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

public class TaxonomyMapperFactoryConfigurer implements MapperFactoryConfigurer {

    public final static String NAME = "taxonomyMapperFactoryConfigurer";


    @Resource(name = "taxonomyService")
    private TaxonomyService taxonomyService;

    @Override
    public void configure(final MapperFactory mapperFactory) {
        // entry key is the taxonomy subject, value is the taxon; attribute values are resolved for that subject
        mapperFactory.classMap(AbstractMap.SimpleEntry.class, TaxonDtoDefinition.class)
                .customize(new CustomMapper<AbstractMap.SimpleEntry, TaxonDtoDefinition>(){
                    // Entry key must be an AbstractTaxonomableEntityDefinition and the value a
                    // TaxonEntityDefinition; other types fail with ClassCastException at the
                    // casts.
                    @Override
                    public void mapAtoB(AbstractMap.SimpleEntry source, TaxonDtoDefinition target, MappingContext context) {
                        TaxonEntityDefinition taxon = (TaxonEntityDefinition)source.getValue();
                        // Uses the TaxonEntityDefinition class map registered below, which skips
                        // taxonAttributes, so the list set at the end is the only source of
                        // attributes.
                        mapperFactory.getMapperFacade().map(taxon, target);

                        // Holds every attribute of the taxon in the taxon's own order; none is
                        // dropped.
                        List<TaxonAttributeDtoDefinition> filteredTaxonAttributes = new ArrayList<>();
                        for (TaxonAttributeEntityDefinition taxonAttribute : taxon.getTaxonAttributes()) {
                            // The attribute class map excludes taxonomyValues, so the DTO starts
                            // without values and gets only the subject-specific ones.
                            TaxonAttributeDtoDefinition taxonAttributeDto = mapperFactory.getMapperFacade().map(taxonAttribute, TaxonAttributeDtoDefinition.class);

                            // Values are looked up per attribute and subject, one service call per
                            // attribute of the taxon.
                            Collection<TaxonomyValueEntityDefinition> taxonomyValueEntities = taxonomyService.getTaxonomyValuesForAttributeAndEntity(taxonAttribute, (AbstractTaxonomableEntityDefinition)source.getKey());
                            // A null result leaves the attribute's values unset instead of
                            // failing, and the attribute is still added.
                            if (taxonomyValueEntities != null) {
                                // The values are mapped to a Set, so the order they had in the
                                // entity collection is not kept.
                                taxonAttributeDto.setTaxonomyValues(mapperFactory.getMapperFacade().mapAsSet(taxonomyValueEntities, TaxonomyValueDtoDefinition.class));
                            }
                            filteredTaxonAttributes.add(taxonAttributeDto);
                        }
                        target.setTaxonAttributes(filteredTaxonAttributes);
                    }
                })
                .register();

        // Used both for direct taxon mapping and by the entry mapper above, which fills the
        // excluded attribute list itself.
        mapperFactory.classMap(TaxonEntityDefinition.class, TaxonDtoDefinition.class)
                .exclude("taxonAttributes")
                .byDefault().register();

        mapperFactory.classMap(TaxonAttributeEntityDefinition.class, TaxonAttributeDtoDefinition.class)
                .exclude("taxonomyValues")
                .byDefault().register();

        // All fields are copied by name, as the value entity has no subject-dependent part.
        mapperFactory.classMap(TaxonomyValueEntityDefinition.class, TaxonomyValueDtoDefinition.class)
                .byDefault().register();

    }
}
