package io.nemesis.platform.facade.email.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

/**
 * An e-mail's subject and body, for a mail template.
 */
@MixIn
public interface EmailMessageDtoDefinition extends AbstractDtoDefinition {

    String getSubject();

    void setSubject(String subject);

    String getBody();

    void setBody(String body);
}
