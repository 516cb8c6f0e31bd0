package io.nemesis.platform.facade.email;

import io.nemesis.platform.core.service.exceptions.EmailException;

import java.util.List;
import java.util.Map;

import javax.mail.internet.InternetAddress;

/**
 * Sends mail made from an e-mail message template.
 */
public interface EmailFacade {

    String NAME = "emailFacade";

    /**
     * Sends the message that {@code context} holds under {@value #EMAIL_MESSAGE}: its subject and
     * body are Thymeleaf templates, filled from the rest of {@code context}.
     *
     * @throws EmailException when the mail cannot be sent
     */
    void sendHTMLEmail(Map<String, Object> context, List<InternetAddress> to, List<InternetAddress> cc,
            List<InternetAddress> bcc) throws EmailException;

    String EMAIL_MESSAGE = "emailMessage";
}
