/*
 * Declares the region repository, adding lookups of regions within one country.
 */
package io.nemesis.platform.core.repository.jpa.i18n;

import io.nemesis.platform.core.definition.i18n.CountryEntityDefinition;
import io.nemesis.platform.core.definition.i18n.RegionEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import java.util.List;

import org.springframework.data.domain.Sort;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(RegionRepository.NAME)
@RepositoryRestResource(itemResourceRel = "region", path = "region", collectionResourceRel = "region")
public interface RegionRepository extends AbstractRepository<RegionEntityDefinition, Long> {

    String NAME = "regionRepository";

    /**
     * All regions of one country, ordered as the caller's Sort says.
     */
    List<RegionEntityDefinition> findByCountry(CountryEntityDefinition country, Sort sort);

    /**
     * One region by code within a country; null when absent, an exception when the pair matches
     * several.
     */
    RegionEntityDefinition findByCodeAndCountry(String code, CountryEntityDefinition country);
}
