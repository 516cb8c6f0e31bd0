/*
 * Defines the e-mail message entity (id discriminator 21). It keeps the subject, recipients and
 * body as plain columns.
 */
package io.nemesis.platform.core.definition.email;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Lob;

/**
 * An e-mail that was sent.
 */
@IdDiscriminator(21)
@Entity(name = EmailMessageEntityDefinition.NAME)
public interface EmailMessageEntityDefinition extends AbstractEntityDefinition {

    String NAME = "email_message";

    @Column(name = "subject")
    String getSubject();

    void setSubject(String subject);

    /**
     * All recipients share one column of at most 4000 characters.
     */
    @Column(name = "recipients", length = 4000)
    String getRecipients();

    void setRecipients(String recipients);

    @Lob
    @Column(name = "body")
    String getBody();

    void setBody(String body);
}
