/*
 * Exposes the shopper's cart as REST operations under /cart. These cover reading the session cart
 * or a compact mini view, validating and recalculating it, adding and updating entries, placing
 * bids on products and turning the cart into an order. Most work goes to CartService, which holds
 * the session cart, and entities become DTOs through the conversion service. When there is no
 * session cart, the read methods return a zero-total cart built by createEmptyCart. Placing an
 * order follows a fixed sequence: complete a HOP payment when the cart uses one, let the cart
 * service create the order, then drop the session cart and send the order email.
 */
package io.nemesis.platform.module.commerce.facade.order.impl;

import com.mysema.commons.lang.Assert;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.entity.exception.InvalidCartException;
import io.nemesis.platform.core.repository.jpa.location.StoreRepository;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.exceptions.EmailException;
import io.nemesis.platform.core.service.user.CustomerEmailStrategy;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.aspect.Active;
import io.nemesis.platform.facade.aspect.Catalogable;
import io.nemesis.platform.facade.dto.DtoFacade;
import io.nemesis.platform.facade.email.EmailFacade;
import io.nemesis.platform.facade.email.dto.EmailMessageDtoDefinition;
import io.nemesis.platform.facade.exception.GenericFacadeException;
import io.nemesis.platform.module.commerce.core.definition.CartEntryRequestDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutFlowEnumDefinition;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeMethodDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.SalesApplicationDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.BidEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.user.CommerceCustomerEntityDefinition;
import io.nemesis.platform.module.commerce.core.event.ProductAddedToCartEvent;
import io.nemesis.platform.module.commerce.core.exception.cart.CommerceCartModificationException;
import io.nemesis.platform.module.commerce.core.exception.stock.InsufficientStockLevelException;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.BidRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.DeliveryModeRepository;
import io.nemesis.platform.module.commerce.core.service.cart.CommerceCartModification;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.checkout.flow.CheckoutFlowStrategy;
import io.nemesis.platform.module.commerce.core.service.customer.CheckoutCustomerStrategy;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.user.CommerceAccountService;
import io.nemesis.platform.module.commerce.facade.checkout.CheckoutInfoFacade;
import io.nemesis.platform.module.commerce.facade.order.CartFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.AbstractCartDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.BidPlacementResultDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryRequestDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryUpdateRequestDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartModificationDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreateCartEntryRequestDto;
import io.nemesis.platform.module.commerce.facade.order.dto.MiniCartDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.UpdateCartEntryRequestDto;
import io.nemesis.platform.module.commerce.facade.payment.PaymentFacade;
import io.nemesis.platform.module.commerce.facade.user.dto.CustomerDetailsDtoDefinition;
import io.nemesis.platform.util.exception.EntityNotFoundException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.mail.internet.InternetAddress;
import javax.money.CurrencyUnit;
import javax.money.MonetaryAmount;

import org.apache.commons.collections4.CollectionUtils;
import org.javamoney.moneta.Money;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.lang.NonNull;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FacadeRestResource("/cart")
public class CartFacadeImpl implements CartFacade
{
    //===========================================
    // STATIC FIELDS
    //===========================================
    public static final String NAME = "defaultCartFacade";

    //===========================================
    // INSTANCE FIELDS
    //===========================================
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Resource(name = "bidRepository")
    private BidRepository bidRepository;
    @Resource(name = "storeRepository")
    private StoreRepository storeRepository;
    @Resource(name = "productRepository")
    private ProductRepository productRepository;
    @Resource(name = "cartService")
    private CartService cartService;
    /**
     * Typed to commerce customers; placeOrder(String) compares the current user from this service
     * with the session cart's owner.
     */
    @Resource(name = "userService")
    private UserService<CommerceCustomerEntityDefinition> userService;
    @Resource(name = "commerceI18NService")
    private CommerceI18NService i18nService;
    @Resource(name = "entityService")
    private EntityService entityService;
    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;
    @Resource(name = "dtoFacade")
    private DtoFacade dtoFacade;
    @Resource(name = "checkoutFlowStrategy")
    private CheckoutFlowStrategy checkoutFlowStrategy;
    @Resource(name = "checkoutInfoFacade")
    private CheckoutInfoFacade checkoutInfoFacade;
    @Resource(name = "deliveryService")
    private DeliveryService deliveryService;
    @Resource(name = "commerceAccountService")
    private CommerceAccountService commerceAccountService;
    @Resource(name = "deliveryModeRepository")
    private DeliveryModeRepository deliveryModeRepository;
    @Resource(name = "paymentFacade")
    private PaymentFacade paymentFacade;
    @Resource(name = "siteService")
    private SiteService siteService;
    @Resource(name = "customerEmailStrategy")
    private CustomerEmailStrategy customerEmailStrategy;
    @Resource(name = "emailService")
    private EmailFacade emailFacade;
    @Resource(name = "checkoutCustomerStrategy")
    private CheckoutCustomerStrategy checkoutCustomerStrategy;

    /**
     * addToCart publishes one ProductAddedToCartEvent through this publisher for every entry the
     * cart service adds.
     */
    @Autowired
    private ApplicationEventPublisher publisher;

    //===========================================
    // BUSINESS METHODS
    //===========================================
    @Override
    @Transactional
    @GetMapping("/current")
    public CartDtoDefinition getSessionCart()
    {
        // The no-cart case returns the zero-total placeholder from createEmptyCart, so callers do
        // not have to create a session cart just to read one.
        if (hasSessionCart()) {
            CartDtoDefinition cartDto =  conversionService.convert(getCartService().getSessionCart(), CartDtoDefinition.class);
            // The converted checkout info gets its delivery address, delivery mode and payment
            // details from CheckoutInfoFacade, replacing whatever the converter put there. This
            // step is skipped when conversion yields null or the DTO has no checkout info.
            if ( cartDto != null && cartDto.getCheckoutInfo() != null) {
                cartDto.getCheckoutInfo().setDeliveryAddress(checkoutInfoFacade.getDeliveryAddress());
                cartDto.getCheckoutInfo().setDeliveryMode(checkoutInfoFacade.getDeliveryMode());
                cartDto.getCheckoutInfo().setPaymentInfo(checkoutInfoFacade.getPaymentDetails());
            }
            return cartDto;
        }
        return createEmptyCart(CartDtoDefinition.class);
    }

    @Override
    @GetMapping("/exists")
    public boolean hasSessionCart()
    {
        // Only checks whether a cart exists. The read methods test this first and use
        // createEmptyCart when it returns false.
        return getCartService().hasSessionCart();
    }

    @Override
    @Transactional
    @GetMapping("/mini")
    public MiniCartDtoDefinition getMiniCart()
    {
        final MiniCartDtoDefinition cartDtoDefinition;
        // Same fallback as getSessionCart: a real session cart is converted, otherwise a
        // zero-total placeholder comes back in the mini projection.
        if (hasSessionCart()) {
            final CartEntityDefinition cart = getCartService().getSessionCart();
            cartDtoDefinition = conversionService.convert(cart, MiniCartDtoDefinition.class);
        } else {
            cartDtoDefinition = createEmptyCart(MiniCartDtoDefinition.class);
        }
        return cartDtoDefinition;
    }

    @Transactional
    @GetMapping("/validate")
    @Override
    public List<CartModificationDtoDefinition> validateCart() throws GenericFacadeException
    {
        // Stays an empty list when there is no session cart, so "no cart" and "nothing changed"
        // look the same to the caller.
        List<CartModificationDtoDefinition> result = Collections.emptyList();
        if (hasSessionCart()) {
            final CartEntityDefinition cartEntity = getCartService().getSessionCart();
            try {
                result = conversionService.convertAll(getCartService().validateCart(cartEntity), CartModificationDtoDefinition.class);
            } catch (EntityNotFoundException | CommerceCartModificationException e) {
                // Both failure types are logged and rethrown as GenericFacadeException built from
                // the message text alone.
                LOG.error(e.getMessage());
                throw new GenericFacadeException(e.getMessage());
            }
        }
        return result;
    }

    @Override
    @Transactional
    @Catalogable
    @PostMapping("/add")
    public List<CartModificationDtoDefinition> addToCart(
            @RequestBody @NonNull final CreateCartEntryRequestDto createCartEntryRequestDto) throws GenericFacadeException
    {
        Assert.notNull(createCartEntryRequestDto, "Parameter createCartEntryRequestDto cannot be null!");
        List<CartModificationDtoDefinition> result = new ArrayList<>();
        CartEntityDefinition    cart = null;
        // Without a code, the entries go into the shopper's session cart. With a code, the cart is
        // looked up through getCartForCode instead.
        if (createCartEntryRequestDto.getCode() == null) {
            cart = getCartService().getSessionCart();
        } else {
            cart = getCartService().getCartForCode(createCartEntryRequestDto.getCode());
        }
        // Entries are added one at a time in request order. The first failure throws and ends the
        // loop, so later entries are not tried and the modifications already collected are not
        // returned.
        for (CartEntryRequestDtoDefinition cartEntryRequestDto : createCartEntryRequestDto.getEntries()) {
            try {
                final CartEntryRequestDefinition cartEntryRequest = conversionService.convert(cartEntryRequestDto, CartEntryRequestDefinition.class);
                // A null conversion throws GenericFacadeException. The catch below does not list
                // that type, so it leaves the method unchanged and without the log line.
                if (cartEntryRequest == null) {
                    throw new GenericFacadeException("Cannot convert to CreateCartEntryRequest object: " + createCartEntryRequestDto);
                }
                final CommerceCartModification modification = getCartService().addToCart(cart, cartEntryRequest, false);
                // The event is published only after the cart service returns a modification, so
                // listeners see each addition that succeeded.
                publisher.publishEvent(new ProductAddedToCartEvent(modification));
                result.add(conversionService.convert(modification, CartModificationDtoDefinition.class));
            } catch (EntityNotFoundException | IllegalArgumentException | CommerceCartModificationException e) {
                LOG.error(e.getMessage());
                throw new GenericFacadeException(e.getMessage());
            }
        }
        return result;
    }

    @Active
    @Catalogable
    @Transactional
    @PostMapping("/bid")
    @Override
    public BidPlacementResultDtoDefinition placeBid(@NonNull final String productCode,
                                                    @NonNull final MonetaryAmount monetaryAmount) {
       // The result DTO exists before any lookup, so every path inside the try returns it. A
       // missing product or any exception inside the try is reported as success false, with a
       // message in statusCode.
       BidPlacementResultDtoDefinition result = dtoFacade.create(BidPlacementResultDtoDefinition.class);
       ProductEntityDefinition product = productRepository.findByCode(productCode);
       try {
           if (product != null) {
               // The bid records the current user, the product and the amount exactly as passed
               // in. The save joins the surrounding transaction.
               BidEntityDefinition bid = entityService.create(BidEntityDefinition.class);
               bid.setUser(userService.getCurrentUser());
               bid.setProduct(product);
               bid.setAmount(monetaryAmount);
               bidRepository.save(bid);
               result.setSuccess(true);
           } else {
               result.setSuccess(false);
               result.setStatusCode("Cannot find product with code: " + productCode);
           }
       } catch (Exception ex) {
           // Catching Exception turns any failure during creation or save into a result object
           // instead of an error thrown to the caller.
           LOG.error(ex.getMessage(), ex);
           result.setSuccess(false);
           result.setStatusCode(ex.getMessage());
       }
       return result;
    }

    @Override
    @Transactional
    @Catalogable
    @PutMapping("/entry")
    public List<CartModificationDtoDefinition> updateCartEntry(
            @RequestBody @NonNull final UpdateCartEntryRequestDto updateCartEntryRequestDto) throws GenericFacadeException
    {
        CartEntityDefinition    cart = null;
        // Same cart choice as addToCart: a null code means the session cart, otherwise the cart is
        // fetched by code.
        if (updateCartEntryRequestDto.getCode() == null) {
            cart = getCartService().getSessionCart();
        } else {
            cart = getCartService().getCartForCode(updateCartEntryRequestDto.getCode());
        }

        List<CartModificationDtoDefinition> result = new ArrayList<>();
        // Each entry changes the quantity of the entry picked by entry number, entity code and
        // unit. The quantity is narrowed with longValue(), and the isUpdateIfMissing flag is
        // passed to the cart service unchanged.
        for (CartEntryUpdateRequestDtoDefinition cartEntryRequestDto : updateCartEntryRequestDto.getEntries()) {
            final CommerceCartModification modification;
            try {
                modification = getCartService().updateQuantityForCartEntry(cart,
                        cartEntryRequestDto.getEntryNumber(),
                        cartEntryRequestDto.getEntityCode(),
                        cartEntryRequestDto.getUnit(),
                        cartEntryRequestDto.getQuantity().longValue(),
                        cartEntryRequestDto.isUpdateIfMissing());
            } catch (CommerceCartModificationException e) {
                // Only CommerceCartModificationException is wrapped here. A failing entry stops
                // the loop, so the modifications gathered so far are not returned.
                LOG.error(e.getMessage());
                throw new GenericFacadeException(e.getMessage());
            }
            result.add(conversionService.convert(modification, CartModificationDtoDefinition.class));
        }
        return result;
    }

    @PostMapping("/placeOrder")
    @RolesAllowed("ROLE_CUSTOMERGROUP")
    @Transactional(rollbackFor = Exception.class)
    @Override
    public OrderDtoDefinition placeOrder() throws InvalidCartException, InsufficientStockLevelException {
        // Defaults the sales application to WEB by passing the enum constant's name to the String
        // overload, which resolves it again with valueOf.
        return placeOrder(SalesApplicationDefinition.Values.WEB.name());
    }

    @PostMapping("/placeOrder/{salesApplication}")
    @RolesAllowed("ROLE_CUSTOMERGROUP")
    @Transactional(rollbackFor = Exception.class)
    @Override
    public OrderDtoDefinition placeOrder(@PathVariable("salesApplication") final String salesApplication)
            throws InvalidCartException, InsufficientStockLevelException {
        LOG.debug("Placing order...");
        OrderDtoDefinition orderDto = null;
        // The session cart and current user are read before the ownership check. The cart is taken
        // from the cartService field rather than getCartService().
        final CartEntityDefinition cartEntity = cartService.getSessionCart();
        final UserEntityDefinition currentUser = getUserService().getCurrentUser(); //stricly get logged in user (see @RolesAllowed)
        // The order is placed only when the session cart belongs to the logged-in user. Otherwise
        // no hook runs and null is returned.
        if (cartEntity.getUser().equals(currentUser)) {
            beforePlaceOrder(cartEntity);
            // valueOf needs an exact constant name, e.g. "WEB". Any other string throws
            // IllegalArgumentException, and rollbackFor = Exception.class rolls the transaction
            // back.
            final OrderEntityDefinition orderEntity  = placeOrder(cartEntity, SalesApplicationDefinition.Values.valueOf(salesApplication));
            // Called even when the cart service returned null; afterPlaceOrder then does nothing
            // because it checks orderEntity itself.
            afterPlaceOrder(orderEntity);
            // A null order produces a null DTO, the same result as a cart owned by someone else.
            if (orderEntity != null) {
                orderDto = conversionService.convert(orderEntity, OrderDtoDefinition.class);
            }
        }
        return orderDto;
    }

    @javax.transaction.Transactional
    @Override
    public CheckoutFlowEnumDefinition getCheckoutFlow() {
        // Delegates to the checkout flow strategy without touching the cart.
        return getCheckoutFlowStrategy().getCheckoutFlow();
    }

    @Transactional(readOnly = true)
    @GetMapping("/hasValidCart")
    @Override
    public boolean hasValidCart() {
        if (cartService.hasSessionCart()) {
            CartEntityDefinition cart = cartService.getSessionCart();
            // CollectionUtils.isNotEmpty treats a null entries collection as empty. A cart counts
            // as valid only if it exists and holds at least one entry.
            return CollectionUtils.isNotEmpty(cart.getEntries());
        }
        return false;
    }

    @Transactional
    @PostMapping("/recalculate/current")
    @Override
    public boolean recalculateCurrentCart() {
        // Any exception, including one from getSessionCart, is logged and reported as false
        // instead of being thrown to the caller.
        try {
            cartService.recalculateCart(cartService.getSessionCart());
            return true;
        } catch (Exception ex) {
            LOG.error(ex.getMessage(), ex);
            return false;
        }
    }

    @Transactional
    @PostMapping("/recalculate/{code}")
    @Override
    public boolean recalculateCart(@PathVariable("code") String code) {
        try {
            // Same contract as recalculateCurrentCart, but for the cart found by code. A lookup
            // failure also gives false.
            cartService.recalculateCart(cartService.getCartForCode(code));
            return true;
        } catch (Exception ex) {
            LOG.error(ex.getMessage(), ex);
            return false;
        }
    }

    @Transactional
    @Override
    public void removeSessionCart() {
        // Reads the cartService field directly, unlike afterPlaceOrder, which goes through
        // getCartService().
        cartService.removeSessionCart();
    }

    //===========================================
    // HELPER METHODS
    //===========================================
    protected OrderEntityDefinition placeOrder(final CartEntityDefinition cartEntity,
                                               final SalesApplicationDefinition salesApplication) throws InvalidCartException {
    // The public placeOrder(String) calls this hook between beforePlaceOrder and afterPlaceOrder
    // to turn the cart into an order.
    return getCartService().placeOrder(cartEntity, salesApplication);
}

    protected void beforePlaceOrder(final CartEntityDefinition cartEntity) {
        // Each link from checkout info down to payment mode is null-checked. Only a payment mode
        // whose method is HOP leads to completeHopPayment with that mode's code, and this runs
        // before the order is created.
        if (cartEntity.getCheckoutInfo() != null && cartEntity.getCheckoutInfo().getPaymentInfo() != null &&
                cartEntity.getCheckoutInfo().getPaymentInfo().getPaymentMode() != null &&
                PaymentModeMethodDefinition.Values.HOP.isSameAs(cartEntity.getCheckoutInfo().getPaymentInfo().getPaymentMode().getPaymentMethod())) {
            paymentFacade.completeHopPayment(cartEntity.getCheckoutInfo().getPaymentInfo().getPaymentMode().getCode());
        }
    }

    protected void afterPlaceOrder(final OrderEntityDefinition orderEntity) {
        // Runs only when an order was created and a session cart is still present. The session
        // cart is removed before the email is prepared, so an email problem cannot keep it in
        // place.
        if (hasSessionCart() && orderEntity != null) {
            getCartService().removeSessionCart();

            // The cast requires the current site to be a CommerceSiteEntityDefinition; any other
            // site type throws ClassCastException.
            final CommerceSiteEntityDefinition site = (CommerceSiteEntityDefinition) siteService.getCurrentSite();
            if (site != null && site.getPlaceOrderEmail() != null) {
                // The recipient is the owner of the order's cart, read from the order rather than
                // from the current session user.
                final UserEntityDefinition customerEntity = orderEntity.getCart().getUser();
                // The email template gets three entries: "customer" and "order" as DTOs, and
                // "emailMessage" holding the site's place-order email as a DTO.
                final Map<String, Object> emailMessageContext = new HashMap<>();

                emailMessageContext.put("customer", getConversionService().convert(customerEntity, CustomerDetailsDtoDefinition.class));
                emailMessageContext.put("order", getConversionService().convert(orderEntity, OrderDtoDefinition.class));
                emailMessageContext.put("emailMessage", getConversionService().convert(site.getPlaceOrderEmail(), EmailMessageDtoDefinition.class));

                final InternetAddress email = customerEmailStrategy.getEmailForCustomer(customerEntity);
                try {
                    // A customer for whom the strategy finds no address gets no email, and nothing
                    // is logged for it.
                    if (email != null) {
                        emailFacade.sendHTMLEmail(emailMessageContext, Collections.singletonList(email), Collections.emptyList(), Collections.emptyList());
                    }
                } catch (EmailException emailEx) {
                    // EmailException is logged and not rethrown, so a failed email does not
                    // propagate out of placeOrder.
                    LOG.error(emailEx.getMessage(), emailEx);
                }
            } else {
                // Reached when the site is null or has no place-order email set. The session cart
                // has already been removed at this point.
                LOG.warn("Current site has no place order email set - no email will be sent!");
            }
        }
    }

    protected <T extends AbstractCartDtoDefinition> T createEmptyCart(Class<T> projection)
    {
        // Builds a placeholder cart in the current currency, with total, subtotal and tax each set
        // to zero; if the current currency is EUR, all three are 0 EUR. It is then converted to
        // the requested projection. No save call is made here.
        final CurrencyUnit currency = i18nService.getCurrentCurrency();
        final CartEntityDefinition cart = entityService.create(CartEntityDefinition.class);
        cart.setCurrency(i18nService.getCurrentCurrency());
        cart.setTotalAmount(Money.of(Integer.valueOf(0), currency));
        cart.setSubTotal(Money.of(Integer.valueOf(0), currency));
        cart.setTotalTax(Money.of(Integer.valueOf(0), currency));
        return conversionService.convert(cart, projection);
    }

    protected CustomerEntityDefinition getCurrentUserForCheckout()
    {
        // Delegates to the checkout customer strategy; nothing in the methods above calls it.
        return getCheckoutCustomerStrategy().getCurrentUserForCheckout();
    }

    //===========================================
    // GETTERS AND SETTERS
    //===========================================
    public ApplicationEventPublisher getPublisher() {
        return publisher;
    }

    public CartService getCartService() {
        // Methods that go through this getter pick up an override of it. placeOrder(String),
        // hasValidCart, the recalculate methods and removeSessionCart read the cartService field
        // directly instead.
        return cartService;
    }

    public EntityService getEntityService() {
        return entityService;
    }

    public ProductRepository getProductRepository() {
        return productRepository;
    }

    public PlatformFormattingConversionService getConversionService() {
        // afterPlaceOrder converts through this getter, while the other methods use the
        // conversionService field.
        return conversionService;
    }

    public BidRepository getBidRepository() {
        return bidRepository;
    }

    public StoreRepository getStoreRepository() {
        return storeRepository;
    }

    public CommerceI18NService getI18nService() {
        return i18nService;
    }

    public UserService<CommerceCustomerEntityDefinition> getUserService() {
        // placeOrder(String) obtains the logged-in user through this getter, so an override
        // changes which user is compared with the cart owner.
        return userService;
    }

    public CheckoutFlowStrategy getCheckoutFlowStrategy() {
        return checkoutFlowStrategy;
    }

    public DeliveryService getDeliveryService() {
        return deliveryService;
    }

    public CommerceAccountService getCommerceAccountService() {
        return commerceAccountService;
    }

    public DeliveryModeRepository getDeliveryModeRepository() {
        return deliveryModeRepository;
    }

    public SiteService getSiteService() {
        return siteService;
    }

    public CustomerEmailStrategy getCustomerEmailStrategy() {
        return customerEmailStrategy;
    }

    public EmailFacade getEmailFacade() {
        return emailFacade;
    }

    public CheckoutCustomerStrategy getCheckoutCustomerStrategy() {
        return checkoutCustomerStrategy;
    }

    public PaymentFacade getPaymentFacade() {
        return paymentFacade;
    }

    public DtoFacade getDtoFacade() {
        return dtoFacade;
    }

    public CheckoutInfoFacade getCheckoutInfoFacade() {
        return checkoutInfoFacade;
    }
}
