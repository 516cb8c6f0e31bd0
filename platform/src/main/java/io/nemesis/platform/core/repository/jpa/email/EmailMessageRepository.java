/*
 * Declares the email message repository, with the methods of AbstractRepository and a Spring Data
 * REST export at the path email_message.
 */
package io.nemesis.platform.core.repository.jpa.email;

import io.nemesis.platform.core.definition.email.EmailMessageEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * The bean takes its name from NAME below, for injection by name.
 */
@Repository(EmailMessageRepository.NAME)
@RepositoryRestResource(itemResourceRel = "email_message", path = "email_message", collectionResourceRel = "email_message")
public interface EmailMessageRepository extends AbstractRepository<EmailMessageEntityDefinition, Long> {

    String NAME = "emailMessageRepository";
}
