/*
 * Spring Data repository of stored rules, also served over REST at path brm_rule. The derived
 * query follows kieModule to its artifactId and returns the rules of one module, or an empty list.
 */
package io.nemesis.platform.module.brm.api.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.brm.api.core.definition.BrmRuleEntityDefinition;

import java.util.List;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(BrmRuleRepository.NAME)
@RepositoryRestResource(itemResourceRel = "brm_rule", path = "brm_rule", collectionResourceRel = "brm_rule")
public interface BrmRuleRepository extends AbstractRepository<BrmRuleEntityDefinition, Long> {

    String NAME = "brmRuleRepository";

    List<BrmRuleEntityDefinition> findByKieModuleArtifactId(String artifactId);
}
