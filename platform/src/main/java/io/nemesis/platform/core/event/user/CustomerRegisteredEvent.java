package io.nemesis.platform.core.event.user;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;

import org.springframework.context.ApplicationEvent;

/**
 * Published when a customer has registered; its source is the customer.
 */
public class CustomerRegisteredEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    public CustomerRegisteredEvent(CustomerEntityDefinition customer) {
        super(customer);
    }

    public CustomerEntityDefinition getCustomer() {
        return (CustomerEntityDefinition) getSource();
    }
}
