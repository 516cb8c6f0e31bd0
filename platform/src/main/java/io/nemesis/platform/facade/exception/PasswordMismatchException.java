/*
 * An unchecked exception that Spring MVC answers with 400 Bad Request, through its ResponseStatus,
 * when it leaves a handler.
 */
package io.nemesis.platform.facade.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * The password given is not the user's.
 */
@ResponseStatus(HttpStatus.BAD_REQUEST)
public class PasswordMismatchException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public PasswordMismatchException(String message) {
        super(message);
    }
}
