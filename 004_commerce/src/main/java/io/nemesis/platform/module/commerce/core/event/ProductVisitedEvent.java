/*
 * Event holding the code of a visited product, fixed at construction because no setter exists.
 */
package io.nemesis.platform.module.commerce.core.event;

public class ProductVisitedEvent {

  private String productCode;

  public ProductVisitedEvent(final String productCode) {
    this.productCode = productCode;
  }

  public String getProductCode() {
    return this.productCode;
  }
}
