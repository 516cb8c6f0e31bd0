package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.ValidatorEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the dynamic field validator.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code validator} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "validator" with the item relation "validator"
 * and the collection relation "validator".
 */
@Repository(value = ValidatorRepository.NAME)
@RepositoryRestResource(itemResourceRel = "validator", path = "validator", collectionResourceRel = "validator")
public interface ValidatorRepository extends AbstractRepository<ValidatorEntityDefinition, Long> {

  /**
   * Bean name for the validator repository. It extends only AbstractRepository, so it has no
   * activation support. Unlike the widget repositories, it uses "validator" as its own collection
   * relation. Validators therefore appear under a separate key in REST responses.
   */
  String NAME = "validatorRepository";

}
