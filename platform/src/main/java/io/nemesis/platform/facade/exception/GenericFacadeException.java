package io.nemesis.platform.facade.exception;

/**
 * A facade could not do what it was asked, for a reason the caller can mend: over HTTP a 400 (see
 * {@link FacadeExceptionHandler}).
 */
public class GenericFacadeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public GenericFacadeException(String message) {
        super(message);
    }
}
