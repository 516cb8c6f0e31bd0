package io.nemesis.platform.facade.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * What a facade was asked for does not exist.
 */
@ResponseStatus(HttpStatus.NOT_FOUND)
public class RequestedResourceNotFoundException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public RequestedResourceNotFoundException(String message) {
        super(message);
    }
}
