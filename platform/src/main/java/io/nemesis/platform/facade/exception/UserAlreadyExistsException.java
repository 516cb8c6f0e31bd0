/*
 * An unchecked exception that Spring MVC answers with 409 Conflict; the account facade raises it
 * when registration meets a taken code.
 */
package io.nemesis.platform.facade.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * A user with that name exists already.
 */
@ResponseStatus(HttpStatus.CONFLICT)
public class UserAlreadyExistsException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public UserAlreadyExistsException(String message) {
        super(message);
    }
}
