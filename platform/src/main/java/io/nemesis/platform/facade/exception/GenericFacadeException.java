package io.nemesis.platform.facade.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * A facade could not do what it was asked, for a reason the caller can mend.
 */
@ResponseStatus(HttpStatus.BAD_REQUEST)
public class GenericFacadeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public GenericFacadeException(String message) {
        super(message);
    }
}
