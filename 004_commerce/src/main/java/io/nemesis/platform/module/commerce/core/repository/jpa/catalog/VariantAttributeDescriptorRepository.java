/*
 * Spring Data JPA repository for variant attribute descriptors with Long ids, registered under the
 * bean name in NAME and exported over REST at path "variant_attribute".
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.catalog;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantAttributeDescriptorEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(VariantAttributeDescriptorRepository.NAME)
@RepositoryRestResource(itemResourceRel = "variant_attribute", path = "variant_attribute")

public interface VariantAttributeDescriptorRepository extends AbstractRepository<VariantAttributeDescriptorEntityDefinition, Long> {
	String NAME = "variantAttributeDescriptorRepository";
}
