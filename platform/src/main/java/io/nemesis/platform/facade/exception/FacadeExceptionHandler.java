package io.nemesis.platform.facade.exception;

import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.util.exception.EntityNotFoundException;

import javax.persistence.NoResultException;

import org.springframework.core.MethodParameter;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * A facade that rejects an argument answers 400; one that finds nothing to return, or is asked for
 * an entity that does not exist, answers 404.
 */
@RestControllerAdvice(annotations = FacadeRestResource.class)
public class FacadeExceptionHandler implements ResponseBodyAdvice<Object> {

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

    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        return returnType.getParameterType() != void.class;
    }

    @Override
    public Object beforeBodyWrite(Object body, MethodParameter returnType, MediaType contentType,
            Class<? extends HttpMessageConverter<?>> converterType, ServerHttpRequest request, ServerHttpResponse response) {
        if (body == null) {
            response.setStatusCode(HttpStatus.NOT_FOUND);
        }
        return body;
    }
}
