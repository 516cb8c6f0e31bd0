/*
 * Sends one HTML mail per call: it takes the message DTO out of the context map, renders its
 * subject and body through the content provider with that same map, and hands the result to
 * whatever mail sender Spring offers. The sender is looked up on each call rather than in the
 * constructor, so the facade can exist without a configured mail server and only fails once asked
 * to send. Every failure, whether missing input or a transport error, leaves as an EmailException.
 */
package io.nemesis.platform.facade.email.impl;

import io.nemesis.platform.config.properties.NemesisPlatformProperties;
import io.nemesis.platform.core.service.email.ContentProvider;
import io.nemesis.platform.core.service.exceptions.EmailException;
import io.nemesis.platform.facade.email.EmailFacade;
import io.nemesis.platform.facade.email.dto.EmailMessageDtoDefinition;

import java.util.List;
import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.mail.MailException;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * Renders the message with Thymeleaf and sends it through Spring's mail sender, which the
 * {@code spring.mail.*} settings configure.
 */
public class EmailFacadeImpl implements EmailFacade {

    private final ContentProvider contentProvider;

    private final ObjectProvider<JavaMailSender> mailSender;

    private final NemesisPlatformProperties properties;

    public EmailFacadeImpl(ContentProvider contentProvider, ObjectProvider<JavaMailSender> mailSender, NemesisPlatformProperties properties) {
        this.contentProvider = contentProvider;
        this.mailSender = mailSender;
        this.properties = properties;
    }

    @Override
    public void sendHTMLEmail(Map<String, Object> context, List<InternetAddress> to, List<InternetAddress> cc,
            List<InternetAddress> bcc) throws EmailException {
        EmailMessageDtoDefinition message = (EmailMessageDtoDefinition) context.get(EMAIL_MESSAGE);
        // getIfAvailable gives null when no JavaMailSender bean exists; the check below turns that
        // into an EmailException instead of a NullPointerException.
        JavaMailSender sender = mailSender.getIfAvailable();
        if (message == null || sender == null) {
            throw new EmailException(message == null ? "No e-mail message to send" : "No mail server is configured", null);
        }
        try {
            MimeMessage mail = sender.createMimeMessage();
            // Multipart mode with UTF-8 encoding, so non-ASCII subjects and bodies keep their
            // characters.
            MimeMessageHelper helper = new MimeMessageHelper(mail, true, "UTF-8");
            helper.setFrom(properties.getMailFrom());
            // The to, cc and bcc lists must not be null, since each is turned into an array here.
            helper.setTo(to.toArray(new InternetAddress[0]));
            helper.setCc(cc.toArray(new InternetAddress[0]));
            helper.setBcc(bcc.toArray(new InternetAddress[0]));
            helper.setSubject(contentProvider.parseContent(message.getSubject(), context));
            // The true flag marks the rendered body as HTML rather than plain text.
            helper.setText(contentProvider.parseContent(message.getBody(), context), true);
            sender.send(mail);
        } catch (MessagingException | MailException e) {
            // MessagingException comes from building the message and MailException from sending
            // it; both are wrapped, with the recipients in the message.
            throw new EmailException("Cannot send mail to " + to, e);
        }
    }
}
