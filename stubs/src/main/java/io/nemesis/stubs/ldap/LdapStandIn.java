package io.nemesis.stubs.ldap;

import java.io.InputStream;
import java.net.InetAddress;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldif.LDIFReader;

/**
 * Stand-in for the LDAP directory that {@code 010_ldap} logs users in against (the settings
 * {@code nemesis.ldap.*}): an UnboundID in-memory directory on localhost port {@value #PORT} (or the
 * system property {@code nemesis.stubs.ldap-port}), base {@value #BASE_DN}, loaded from
 * {@code directory.ldif} beside this class: the manager {@code cn=manager} (password
 * {@code manager-secret}), the people {@code uid=ann} and {@code uid=ben} under {@code ou=people}
 * (passwords {@code ann-secret}, {@code ben-secret}) and, right under the base, the group
 * {@code cn=customergroup} ({@code groupOfNames}), whose member is ann. It serves binds and searches, and prints
 * each request and its result.
 */
public final class LdapStandIn {

    public static final int PORT = 3389;

    public static final String BASE_DN = "dc=nemesis,dc=example";

    private LdapStandIn() {
    }

    /**
     * Starts the stand-in on the port of the system property.
     */
    public static InMemoryDirectoryServer startConfigured() throws Exception {
        InMemoryDirectoryServer server = start(Integer.getInteger("nemesis.stubs.ldap-port", PORT));
        System.out.println("LDAP stand-in listening on localhost:" + server.getListenPort());
        return server;
    }

    /**
     * Starts an LDAP stand-in on localhost ({@code port} 0: a free one) with the directory of the LDIF.
     */
    public static InMemoryDirectoryServer start(int port) throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE_DN);
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("default", InetAddress.getLoopbackAddress(), port, null));
        config.setAccessLogHandler(new Handler() {
            @Override
            public void publish(LogRecord entry) {
                System.out.println("LDAP " + entry.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        try (InputStream ldif = LdapStandIn.class.getResourceAsStream("directory.ldif")) {
            server.importFromLDIF(true, new LDIFReader(ldif));
        }
        server.startListening();
        return server;
    }
}
