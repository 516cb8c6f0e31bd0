/*
 * Declares the country repository, adding a default method that sorts every country in memory by
 * its localized name.
 */
package io.nemesis.platform.core.repository.jpa.i18n;

import io.nemesis.platform.core.definition.i18n.CountryEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Stream;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(CountryRepository.NAME)
@RepositoryRestResource(itemResourceRel = "country", path = "country", collectionResourceRel = "country")
public interface CountryRepository extends AbstractRepository<CountryEntityDefinition, Long> {

    String NAME = "countryRepository";

    /**
     * All countries, ordered by their name in the first of {@code locales} that names them; countries
     * named in none of them come last.
     */
    default List<CountryEntityDefinition> findAllOrderByNameWithLocales(Locale... locales) {
        // Loads every country at once; no paging or database ordering is involved.
        List<CountryEntityDefinition> countries = findAll();
        // Each country's key is its first non-null name across locales in the given order, so with
        // (de, en) a country lacking a German name sorts by its English one. Null keys go last;
        // with no locales every key is null and the stable sort keeps findAll's order.
        countries.sort(Comparator.comparing((CountryEntityDefinition country) -> Stream.of(locales)
                .map(country::getName).filter(Objects::nonNull).findFirst().orElse(null),
                Comparator.nullsLast(Comparator.naturalOrder())));
        // Returns the same list, now sorted in place.
        return countries;
    }
}
