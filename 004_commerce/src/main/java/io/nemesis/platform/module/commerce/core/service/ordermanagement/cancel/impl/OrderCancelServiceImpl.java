/*
 * Implements an interface that declares only a bean name constant, so the class holds nothing but
 * a logger named after its runtime class.
 */
package io.nemesis.platform.module.commerce.core.service.ordermanagement.cancel.impl;

import io.nemesis.platform.module.commerce.core.service.ordermanagement.cancel.OrderCancelService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Placeholder for order cancel service implementation
 */
public class OrderCancelServiceImpl implements OrderCancelService {

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

}
