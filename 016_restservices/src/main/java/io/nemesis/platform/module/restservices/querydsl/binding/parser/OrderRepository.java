/*
 * Spring Data CRUD repository for Order entities, whose identifiers are Long values.
 */
package io.nemesis.platform.module.restservices.querydsl.binding.parser;

import io.nemesis.platform.module.restservices.querydsl.binding.parser.model.Order;

import org.springframework.data.repository.CrudRepository;

public interface OrderRepository extends CrudRepository<Order, Long> {
}
