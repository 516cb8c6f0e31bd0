package io.nemesis.platform.core.service.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.springframework.security.crypto.codec.Hex;
import org.springframework.security.crypto.encrypt.Encryptors;
import org.springframework.security.crypto.encrypt.TextEncryptor;

/**
 * Encrypts secure tokens into text that only this service reads back, such as the token of a
 * password reset link.
 */
public class SecureTokenService {

    public static final String NAME = "secureTokenService";

    private static final char SEPARATOR = '|';

    private final TextEncryptor encryptor;

    /**
     * @param key the password the tokens are encrypted with
     */
    public SecureTokenService(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            this.encryptor = Encryptors.delux(key, new String(Hex.encode(Arrays.copyOf(digest, 8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String encryptData(SecureToken token) {
        return encryptor.encrypt(token.getTimestamp() + String.valueOf(SEPARATOR) + token.getData());
    }

    /**
     * @throws IllegalArgumentException when {@code encrypted} is no token of this service
     */
    public SecureToken decryptData(String encrypted) {
        try {
            String text = encryptor.decrypt(encrypted);
            int separator = text.indexOf(SEPARATOR);
            return new SecureToken(text.substring(separator + 1), Long.parseLong(text.substring(0, separator)));
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("Not a secure token", e);
        }
    }
}
