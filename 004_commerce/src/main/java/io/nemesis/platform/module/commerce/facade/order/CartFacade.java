package io.nemesis.platform.module.commerce.facade.order;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.core.entity.exception.InvalidCartException;
import io.nemesis.platform.facade.exception.GenericFacadeException;
import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutFlowEnumDefinition;
import io.nemesis.platform.module.commerce.core.exception.stock.InsufficientStockLevelException;
import io.nemesis.platform.module.commerce.facade.order.dto.BidPlacementResultDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartModificationDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreateCartEntryRequestDto;
import io.nemesis.platform.module.commerce.facade.order.dto.MiniCartDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.UpdateCartEntryRequestDto;

import java.util.List;

import javax.money.MonetaryAmount;

import org.springframework.lang.NonNull;

/**
 * Cart Facade. Provides methods for operating with cart.
 *
 */
public interface CartFacade {

    /**
     * Bean name under which this facade is registered.
     */
    static final String NAME = "cartFacade";

    /**
     * Fetches current session cart.
     * 
     * @return current session cart if one exists else null
     */
    CartDtoDefinition getSessionCart();

    /**
     * Checks if customer has a session cart.
     * 
     * @return true if customer has a session cart else false
     */
    boolean hasSessionCart();
    
    /**
     * Fetches current session cart information.
     * 
     * @return current session cart information if one exists else null
     */
    MiniCartDtoDefinition getMiniCart();
    
    /**
     * Validates a cart.
     * 
     * @throws GenericFacadeException
     */
    List<CartModificationDtoDefinition> validateCart() throws GenericFacadeException;

    /**
     * Adds a product entry to the current cart.
     * 
     * @param cartEntryRequest request details
     * 
     * @return cart modifications list
     * 
     * @throws GenericFacadeException
     */
    List<CartModificationDtoDefinition> addToCart(CreateCartEntryRequestDto cartEntryRequest) throws GenericFacadeException;

    /**
     * Places a bid for a cart entry.
     * 
     * @param entryCode
     * @param bidAmount
     * 
     * @return bid placement result
     */
    BidPlacementResultDtoDefinition placeBid(String entryCode, MonetaryAmount bidAmount);

    /**
     * Updates a cart entry.
     * 
     * @param updateRequest request details
     * 
     * @return cart modifications list
     * 
     * @throws GenericFacadeException
     */
    List<CartModificationDtoDefinition> updateCartEntry(@NonNull UpdateCartEntryRequestDto updateRequest) throws GenericFacadeException;

    /**
     * Places an order for the current customer's session cart.
     * 
     * @return order placed or null if none
     * 
     * @throws InvalidCartException
     * @throws InsufficientStockLevelException
     */
    @CheckForNull
    OrderDtoDefinition placeOrder()
            throws InvalidCartException, InsufficientStockLevelException;

    /**
     * Places an order for a specific customer's cart.
     * 
     * @param cartCodeToProcess target cart to process
     * 
     * @return order placed or null if none
     * 
     * @throws InvalidCartException
     * @throws InsufficientStockLevelException
     */
    @CheckForNull
    OrderDtoDefinition placeOrder(final String cartCodeToProcess)
            throws InvalidCartException, InsufficientStockLevelException;

    /**
     * Get the checkout flow of the current site.
     * 
     * @return checkout flow
     */
    CheckoutFlowEnumDefinition getCheckoutFlow();
    
    /**
     * Reports whether the current cart passes validation; unlike validateCart it returns no list
     * of modifications.
     */
    boolean hasValidCart();

    /**
     * Recalculates the current session cart.
     * 
     * @return true if the cart was recalculated
     */
    boolean recalculateCurrentCart();

    /**
     * Recalculates a cart.
     * 
     * @param code the target cart to be processed
     * 
     * @return true if the cart was recalculated
     */
    boolean recalculateCart(String code);

    /**
     * Removes the current session cart.
     */
    void removeSessionCart();
}
