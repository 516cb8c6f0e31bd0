package io.nemesis.platform.facade.exception;

import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.util.exception.EntityNotFoundException;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.persistence.NoResultException;
import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;

import org.springframework.boot.web.server.ErrorPage;
import org.springframework.boot.web.server.ErrorPageRegistrar;
import org.springframework.boot.web.server.ErrorPageRegistry;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * A facade that is asked for an entity that does not exist answers 404; one that finds nothing to
 * return answers 200 with no body. A facade that rejects what it is asked ({@link
 * GenericFacadeException}, {@link IllegalArgumentException}) lets the exception leave Spring MVC,
 * and the servlet container's error page {@value #REJECTED_PATH} answers 400 with the reason.
 */
@RestControllerAdvice(annotations = FacadeRestResource.class)
@RestController
public class FacadeExceptionHandler implements ErrorPageRegistrar {

    public static final String REJECTED_PATH = "/error/rejected";

    @ExceptionHandler({NoResultException.class, EntityNotFoundException.class})
    @ResponseStatus(HttpStatus.NOT_FOUND)
    public String handleNotFound(RuntimeException e) {
        return e.getMessage();
    }

    @Override
    public void registerErrorPages(ErrorPageRegistry registry) {
        registry.addErrorPages(new ErrorPage(GenericFacadeException.class, REJECTED_PATH),
                new ErrorPage(IllegalArgumentException.class, REJECTED_PATH));
    }

    @RequestMapping(REJECTED_PATH)
    public ResponseEntity<Map<String, Object>> rejected(HttpServletRequest request) {
        Throwable exception = (Throwable) request.getAttribute(RequestDispatcher.ERROR_EXCEPTION);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", HttpStatus.BAD_REQUEST.value());
        body.put("error", HttpStatus.BAD_REQUEST.getReasonPhrase());
        body.put("message", exception == null ? null : exception.getMessage());
        body.put("path", request.getAttribute(RequestDispatcher.ERROR_REQUEST_URI));
        return ResponseEntity.badRequest().body(body);
    }
}
