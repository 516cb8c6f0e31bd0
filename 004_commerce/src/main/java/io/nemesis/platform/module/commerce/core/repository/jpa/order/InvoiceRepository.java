/*
 * Plain CRUD repository for invoices, registered under NAME and exported through Spring Data REST
 * at invoice, with no extra queries.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.order;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.order.InvoiceEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(InvoiceRepository.NAME)
@RepositoryRestResource(itemResourceRel = "invoice", path = "invoice")
public interface InvoiceRepository extends AbstractRepository<InvoiceEntityDefinition, Long> {

    public static final String NAME = "invoiceRepository";

}
