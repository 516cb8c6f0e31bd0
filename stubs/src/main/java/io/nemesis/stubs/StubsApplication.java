package io.nemesis.stubs;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import io.nemesis.stubs.avatax.AvaTaxStandIn;
import io.nemesis.stubs.speedy.SpeedyStandIn;

/**
 * Stand-in for the outside servers that the program talks to, on localhost.
 * <p>
 * SMTP: stands in for the shop's mail server. A GreenMail server on port {@value #SMTP_PORT} (or
 * the port of the system property {@code nemesis.stubs.smtp-port}), which is where
 * {@code spring.mail.host} and {@code spring.mail.port} point the program; it keeps every mail it
 * receives in memory and prints its recipients and subject. Tests start it in-process with
 * {@link #startMailServer(int)}.
 * <p>
 * AvaTax: see {@link AvaTaxStandIn}.
 * Speedy: {@link SpeedyStandIn} on port {@value SpeedyStandIn#PORT} (or {@code nemesis.stubs.speedy-port}).
 * Geocoding and LDAP: see {@code GeocodingStandIn}, {@code LdapStandIn}.
 */
public class StubsApplication {

    public static final int SMTP_PORT = 3025;

    public static void main(String[] args) throws Exception {
        GreenMail mailServer = startMailServer(Integer.getInteger("nemesis.stubs.smtp-port", SMTP_PORT));
        System.out.println("SMTP stand-in listening on localhost:" + mailServer.getSmtp().getPort());
        AvaTaxStandIn.startConfigured();
        SpeedyStandIn.start(Integer.getInteger("nemesis.stubs.speedy-port", SpeedyStandIn.PORT));
        io.nemesis.stubs.geocoding.GeocodingStandIn.startConfigured();
        io.nemesis.stubs.ldap.LdapStandIn.startConfigured();
        // GreenMail answers the same message objects, grouped by mailbox, on every call
        Set<MimeMessage> printed = new HashSet<>();
        while (true) {
            for (MimeMessage message : mailServer.getReceivedMessages()) {
                if (printed.add(message)) {
                    System.out.println("Mail to " + recipients(message) + ": " + message.getSubject());
                }
            }
            Thread.sleep(1000);
        }
    }

    /**
     * Starts an SMTP server on localhost that accepts mail for anybody.
     */
    public static GreenMail startMailServer(int port) {
        GreenMail mailServer = new GreenMail(new ServerSetup(port, "localhost", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        return mailServer;
    }

    private static String recipients(MimeMessage message) throws MessagingException {
        Address[] to = message.getAllRecipients();
        return to == null ? "nobody" : Arrays.toString(to);
    }
}
