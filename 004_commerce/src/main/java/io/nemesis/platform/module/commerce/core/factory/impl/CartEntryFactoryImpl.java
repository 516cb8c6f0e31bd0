/*
 * Creates a cart entry and persists it right away, linked to its cart. When a request is given, it
 * then copies quantity, entity and unit from the request and lets every injected decorator adjust
 * the entry before merging. With a null request, the returned entry has only its cart set.
 */
package io.nemesis.platform.module.commerce.core.factory.impl;

import edu.umd.cs.findbugs.annotations.Nullable;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.decorator.CartEntryDecorator;
import io.nemesis.platform.module.commerce.core.definition.AbstractUnitableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.CartEntryRequestDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.factory.CartEntryFactory;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Default implementation for {@link CartEntryFactory} interface. Provide methods for creation of
 * {@link CartEntryEntityDefinition} .
 */
public class CartEntryFactoryImpl implements CartEntryFactory {

  public static final String NAME = "cartEntryFactoryImpl";
  protected final Logger LOG = LoggerFactory.getLogger(getClass());

  @Resource(name = "entityService")
  private EntityService entityService;

  /**
   * This list should injected by Spring and must not be initialized manually.
   */
  @Autowired(required = false)
  private List<CartEntryDecorator> cartDecorators;

  /**
   * @see CartEntryFactory#create(CartEntityDefinition, CartEntryRequestDefinition)
   */
  @Override
  public CartEntryEntityDefinition create(final CartEntityDefinition cart,
      @Nullable final CartEntryRequestDefinition cartEntryRequest) {
    LOG.debug("Creating entry for cart: " + cart.getId());
    final CartEntryEntityDefinition result = getEntityService().create(CartEntryEntityDefinition.class);
    result.setCart(cart);
    // The entry is persisted before any request data is copied onto it, and the explicit merge
    // below runs only when decorators are present.
    getEntityService().persist(result);

    if (cartEntryRequest != null) {
      result.setQuantity(cartEntryRequest.getQuantity());
      result.setEntity(cartEntryRequest.getEntity());
      // An explicit request unit wins. Otherwise the entity's own unit is used if the entity is an
      // AbstractUnitableEntityDefinition, and if not, the unit stays unset.
      if (null != cartEntryRequest.getUnit()) {
        result.setUnit(cartEntryRequest.getUnit());
      } else if (getEntityService().isEntityInstanceOf(cartEntryRequest.getEntity(), AbstractUnitableEntityDefinition.class)) {
        result.setUnit(((AbstractUnitableEntityDefinition) cartEntryRequest.getEntity()).getUnit());
      }

      // The decorator list is optional (required = false) and stays null when no decorator beans
      // exist, so both the decorator loop and the merge are then skipped.
      if (null != this.cartDecorators) {
        for (final CartEntryDecorator decorator : this.cartDecorators) {
          decorator.decorate(result, cartEntryRequest);
        }

        getEntityService().merge(result);
      }
    }
    return result;
  }


  public EntityService getEntityService() {
    return entityService;
  }

}
