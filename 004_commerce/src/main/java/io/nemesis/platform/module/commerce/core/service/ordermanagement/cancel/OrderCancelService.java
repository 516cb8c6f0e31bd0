package io.nemesis.platform.module.commerce.core.service.ordermanagement.cancel;

/**
 * Defines order cancel related services. Currently
 * there are no implementations provided.
 */
public interface OrderCancelService {

    /**
     * Name under which this service is registered and looked up as a bean.
     */
    String NAME = "orderCancelService";


}
