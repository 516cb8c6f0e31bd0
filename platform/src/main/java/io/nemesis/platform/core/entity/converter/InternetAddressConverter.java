/*
 * Converts e-mail addresses to and from their database text for JPA, passing null through
 * unchanged in both directions.
 */
package io.nemesis.platform.core.entity.converter;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Stores an e-mail address as its text.
 */
@Converter
public class InternetAddressConverter implements AttributeConverter<InternetAddress, String> {

    @Override
    public String convertToDatabaseColumn(InternetAddress address) {
        return address == null ? null : address.toString();
    }

    @Override
    public InternetAddress convertToEntityAttribute(String address) {
        try {
            return address == null ? null : new InternetAddress(address);
        } catch (AddressException e) {
            // Stored text that does not parse as an address fails the load with an unchecked
            // exception that keeps the parse error as its cause.
            throw new IllegalArgumentException("Not an e-mail address: " + address, e);
        }
    }
}
