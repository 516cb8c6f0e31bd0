package io.nemesis.platform.module.wishlist.core.listener;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.event.user.CustomerRegisteredEvent;
import io.nemesis.platform.module.wishlist.config.NemesisWishlistProperties;
import io.nemesis.platform.module.wishlist.facade.WishlistFacade;

import java.util.Collections;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

/**
 * Listens for customer registration events and, when enabled, creates a
 * default wishlist for the newly registered customer.
 *
 */
public class WishlistCustomerRegisteredEventListener
{

    /**
     * Spring Bean name
     */
    public static final String NAME = "wishlistCustomerRegisteredEventListener";
    
    /** The nemesis wishlist properties. */
    private NemesisWishlistProperties nemesisWishlistProperties;
    
    /** The wishlist facade. */
    private WishlistFacade wishlistFacade;

    /**
     * Instantiates a new wishlist customer registered event listener.
     *
     * @param nemesisWishlistProperties the nemesis wishlist properties
     * @param wishlistFacade the wishlist facade
     */
    public WishlistCustomerRegisteredEventListener(final NemesisWishlistProperties nemesisWishlistProperties,
            final WishlistFacade wishlistFacade)
    {
        this.nemesisWishlistProperties = nemesisWishlistProperties;
        this.wishlistFacade = wishlistFacade;
    } 

    /**
     * Handle customer registered event.
     *
     * @param customerRegisteredEvent the customer registered event
     */
    @TransactionalEventListener(fallbackExecution = true, phase = TransactionPhase.BEFORE_COMMIT)
    public void handleCustomerRegisteredEvent(final CustomerRegisteredEvent customerRegisteredEvent)
    {
        // Nothing is created unless the property is on; with fallbackExecution the listener also
        // runs when no transaction is active, and otherwise just before commit, so the wishlist
        // shares the registration transaction.
        if (nemesisWishlistProperties.getCreateDefaultWishlistOnRegister()) {
            // The caller's context is captured before it is replaced so the finally block can put
            // it back even if wishlist creation throws.
            final SecurityContext initialContext = SecurityContextHolder.getContext();
            try {
                // temporarily run with admin authority; the original context is restored afterwards
                final SecurityContext ctx = SecurityContextHolder.createEmptyContext();
                // A fresh context is used rather than mutating the current one, so the caller's
                // authentication object is never altered.
                ctx.setAuthentication(new UsernamePasswordAuthenticationToken("admin", "PASSWORD_PLACEHOLDER",  
                        Collections.singletonList(new SimpleGrantedAuthority("ROLE_ADMINGROUP"))));
                SecurityContextHolder.setContext(ctx);				
    
                // The event source is expected to be the customer entity; any other source type
                // fails here with a ClassCastException, after which the finally block still
                // restores the context.
                this.wishlistFacade.createWishlistForCustomer(((CustomerEntityDefinition) customerRegisteredEvent.getSource()).getCode(),
                        "default", "Default wishlist", true, true);
            }
            finally {
                SecurityContextHolder.setContext(initialContext);
            }
            
        }
    }
}
