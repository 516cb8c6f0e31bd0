package io.nemesis.platform.facade.exception;

import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.util.exception.EntityNotFoundException;

import javax.persistence.NoResultException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * A facade that rejects an argument answers 400; one that is asked for an entity that does not
 * exist answers 404. A facade that finds nothing to return answers 200 with no body.
 */
@RestControllerAdvice(annotations = FacadeRestResource.class)
public class FacadeExceptionHandler {

    @ExceptionHandler(IllegalArgumentException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public String handleRejectedArgument(IllegalArgumentException e) {
        return e.getMessage();
    }

    @ExceptionHandler({NoResultException.class, EntityNotFoundException.class})
    @ResponseStatus(HttpStatus.NOT_FOUND)
    public String handleNotFound(RuntimeException e) {
        return e.getMessage();
    }
}
