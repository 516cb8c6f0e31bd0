/*
 * Exposes the wishlist facade as REST endpoints under "/wishlist". Each operation first settles
 * whose wishlist is meant: either the current user from UserService, or a customer found by code
 * from a path username. It then delegates the lookup or change to WishlistService or the
 * repositories and converts the resulting entities to DTOs through the platform conversion
 * service. Both entry-adding endpoints go through createAndAddWishlistEntry, which checks that the
 * product exists before handing it to the service.
 */
package io.nemesis.platform.module.wishlist.facade.impl;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.entity.exception.InvalidCartException;
import io.nemesis.platform.core.repository.jpa.user.CustomerRepository;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.aspect.Catalogable;
import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.wishlist.core.definition.WishlistEntityDefinition;
import io.nemesis.platform.module.wishlist.core.definition.WishlistEntryEntityDefinition;
import io.nemesis.platform.module.wishlist.core.repository.jpa.WishlistEntryRepository;
import io.nemesis.platform.module.wishlist.core.repository.jpa.WishlistRepository;
import io.nemesis.platform.module.wishlist.core.service.WishlistService;
import io.nemesis.platform.module.wishlist.facade.WishlistFacade;
import io.nemesis.platform.module.wishlist.facade.dto.WishlistDto;
import io.nemesis.platform.module.wishlist.facade.dto.WishlistEntryDto;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.NonNull;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FacadeRestResource(value = "/wishlist")
public class WishlistFacadeImpl implements WishlistFacade {

    public static final String NAME = "defaultWishlistFacade";
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Resource(name = "customerRepository")
    private CustomerRepository customerRepository;

    @Resource(name = "wishlistRepository")
    private WishlistRepository wishlistRepository;

    @Resource(name = "wishlistEntryRepository")
    private WishlistEntryRepository wishlistEntryRepository;

    @Resource(name = "productRepository")
    private ProductRepository productRepository;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "wishlistService")
    private WishlistService wishlistService;

    @Resource(name = "userService")
    private UserService<CustomerEntityDefinition> userService;

    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

    @Override
    @Transactional
    @GetMapping(value = "/isProductInAnyUserWishlist/{productCode}")
    public boolean isProductInAnyUserWishlist(@PathVariable final String productCode) {
        // A non-null entry found for this product code across the current user's wishlists means
        // true; a null result means the product is in none of them.
        return this.wishlistEntryRepository.findByProductCodeAndWishlistUser(productCode,
                this.userService.getCurrentUser()) != null;
    }

    /**
     * Missing isDefault or isPublic parameters default to false, so a wishlist created without
     * them is private and not the default one.
     */
    @Override
    @Transactional
    @PostMapping(value = "/create")
    public WishlistDto createWishlistForCurrentUser(@NonNull @RequestParam final String name,
            @RequestParam final String description,
            @RequestParam(required = false, defaultValue = "false") final boolean isDefault,
            @RequestParam(required = false, defaultValue = "false") final boolean isPublic) {

        // This rejects a null name before the service is called; an empty name is not rejected
        // here.
        Assert.notNull(name, "Wishlist name cannot be null!");

        return this.conversionService
            .convert(this.wishlistService.createWishlist(this.userService.getCurrentUser(),
                    name,
                    description,
                    isDefault,
                    isPublic), WishlistDto.class);
    }

    /**
     * Same creation path as createWishlistForCurrentUser, but the owner is the customer whose code
     * equals the username path variable. The assertion covers only the name, not whether that
     * customer exists.
     */
    @Override
    @PostMapping(value = "/create/{username}")
    public WishlistDto createWishlistForCustomer(@NonNull @PathVariable final String username,
            @RequestParam final String name,
            @RequestParam final String description,
            @RequestParam(required = false, defaultValue = "false") final boolean isDefault,
            @RequestParam(required = false, defaultValue = "false") final boolean isPublic) {

        Assert.notNull(name, "Wishlist name cannot be null!");

        return this.conversionService
            .convert(this.wishlistService.createWishlist(this.customerRepository.findByCode(username),
                    name,
                    description,
                    isDefault,
                    isPublic), WishlistDto.class);
    }

    /**
     * Only the DTO's code is used to find the wishlist, and only among the current user's
     * wishlists. The DTO's name, description and two flags then overwrite the entity's values
     * before it is saved; other DTO fields are ignored.
     */
    @Override
    @Transactional
    @PutMapping(value = "/update")
    public void updateWishlist(@NonNull @RequestBody final WishlistDto wishlist) {

        Assert.notNull(wishlist, "Parameter [wishlist] cannot be null!");

        final WishlistEntityDefinition wishlistEntity = this.wishlistService
            .getWishlistByCode(this.userService.getCurrentUser(), wishlist.getCode());
        wishlistEntity.setName(wishlist.getName());
        wishlistEntity.setDescription(wishlist.getDescription());
        wishlistEntity.setPubliclyAccessible(wishlist.isPubliclyAccessible());
        wishlistEntity.setDefaultWishlist(wishlist.isDefaultWishlist());

        this.wishlistRepository.save(wishlistEntity);
    }

    /**
     * The repository returns the current user's wishlists ordered by the default flag. The
     * converted result is copied into a new ArrayList so callers get a List.
     */
    @Override
    @Transactional(readOnly = true)
    @GetMapping(value = "/forCurrentUser")
    public List<WishlistDto> getWishlistsForCurrentUser() {
        return new ArrayList<>(this.conversionService
            .convertAll(this.wishlistRepository.findByUserOrderByDefaultWishlist(this.userService.getCurrentUser()),
                    WishlistDto.class));
    }

    /**
     * Looks up the current user's wishlist whose default flag is true and converts it; no entry
     * list is built separately.
     */
    @Override
    @Transactional
    @GetMapping(value = "/default")
    public WishlistDto getDefaultWishlistForCurrentUser() {
        return this.conversionService
            .convert(this.wishlistRepository.findByUserAndDefaultWishlistIsTrue(this.userService.getCurrentUser()),
                    WishlistDto.class);
    }

    /**
     * wishlistCode is optional and desired defaults to 1 when omitted; which wishlist receives the
     * entry when no code is given is left to WishlistService.
     */
    @Override
    @Catalogable
    @Transactional
    @PostMapping(value = "/entry/add")
    public WishlistEntryDto addWishlistEntry(@RequestParam(required = false) final String wishlistCode,
            @RequestParam final String productCode,
            @RequestParam(required = false, defaultValue = "1") final Integer desired,
            @RequestParam(required = false) final String comment) {
        return createAndAddWishlistEntry(this.userService.getCurrentUser(),
                wishlistCode,
                productCode,
                desired,
                comment);
    }

    /**
     * The ".+" pattern lets the username path variable keep dots, so "a.b" reaches the method
     * whole instead of being cut at the dot as a suffix. The customer looked up by that code owns
     * the target wishlist.
     */
    @Override
    @Catalogable
    @Transactional
    @PostMapping(value = "/entry/add/{username:.+}")
    public WishlistEntryDto addWishlistEntryForUser(@RequestParam final String wishlistCode,
            @RequestParam final String productCode,
            @RequestParam(required = false, defaultValue = "1") final Integer desired,
            @RequestParam(required = false) final String comment,
            @PathVariable final String username) {
        return createAndAddWishlistEntry(this.customerRepository.findByCode(username),
                wishlistCode,
                productCode,
                desired,
                comment);
    }

    /**
     * Removal is limited to the current user's wishlists. A product with no entry in the wishlist
     * is silently ignored. After an entry is removed, the wishlist is refreshed.
     */
    @Override
    @Transactional
    @PostMapping(value = "/entry/remove")
    public void removeWishlistEntry(@RequestParam final String wishlistCode,
            @RequestParam final String productCode) {
        final WishlistEntityDefinition wishlist = this.wishlistService
            .getWishlistByCode(this.userService.getCurrentUser(), wishlistCode);

        final WishlistEntryEntityDefinition entry = this.wishlistService
            .getWishlistEntryByProductCode(wishlist, productCode);

        if (entry != null) {
            this.entityService.remove(entry);
            this.entityService.refresh(wishlist);
        }
    }

    /**
     * The lookup is scoped to the current user, so a code belonging to another user's wishlist
     * does not resolve here.
     */
    @Override
    @Transactional
    @GetMapping(value = "/{wishlistCode}")
    public WishlistDto getWishlistByCode(@PathVariable final String wishlistCode) {
        return this.conversionService.convert(this.wishlistService
            .getWishlistByCode(this.userService.getCurrentUser(), wishlistCode), WishlistDto.class);
    }

    /**
     * No user is passed, so the wishlist is found by code alone through the service's
     * public-wishlist lookup rather than among the caller's own wishlists.
     */
    @Override
    @Transactional
    @GetMapping(value = "/public/{wishlistCode}")
    public WishlistDto getPublicWishlistByCode(@PathVariable final String wishlistCode) {
        return this.conversionService.convert(this.wishlistService.getPublicWishlistByCode(wishlistCode),
                WishlistDto.class);
    }

    /**
     * The wishlist is first resolved among the current user's wishlists, and that entity is what
     * gets deleted.
     */
    @Override
    @Transactional
    @DeleteMapping(value = "/{wishlistCode}")
    public void removeWishlist(@PathVariable final String wishlistCode) {
        this.wishlistRepository
            .delete(this.wishlistService.getWishlistByCode(this.userService.getCurrentUser(), wishlistCode));
    }

    /**
     * The code is asserted non-null. The service receives only the code, and no user is passed
     * from here.
     */
    @Override
    @Transactional
    @PostMapping(value = "/wishlist/default/{wishlistCode}")
    public void setDefaultWishlist(@PathVariable final String wishlistCode) {
        Assert.notNull(wishlistCode, "Parameter wishlistCode cannot be null!");
        this.wishlistService.setDefaultWishlist(wishlistCode);
    }

    /**
     * wishlistCode is optional and is passed through unchanged; InvalidCartException from the
     * service propagates to the caller.
     */
    @Override
    @Transactional
    @PostMapping(value = "/entry/addCart")
    public void addCartToWishlist(@RequestParam(required = false) final String wishlistCode)
            throws InvalidCartException {
        this.wishlistService.addCartToWishlist(wishlistCode);
    }

    /**
     * Shared by both add-entry endpoints. It validates the owner and the product, then lets
     * WishlistService create the entry and converts the result to a DTO.
     */
    protected WishlistEntryDto createAndAddWishlistEntry(CustomerEntityDefinition customer,
            String wishlistCode,
            String productCode,
            Integer desired,
            String comment) {
        // This catches both a missing current user and a username for which findByCode returned no
        // customer.
        Assert.notNull(customer, "Parameter [customer] cannot be null!");

        final ProductEntityDefinition productEntityDefinition = this.productRepository.findByCode(productCode);
        // An unknown product code stops the call with a not-found exception, so the service is
        // only ever given an existing product entity.
        if (productEntityDefinition == null) {
            throw new RequestedResourceNotFoundException("Cannot find product with code: " + productCode);
        }

        final WishlistEntryEntityDefinition wishlistEntityDefinition = this.wishlistService
            .addWishlistEntry(customer, wishlistCode, productEntityDefinition, desired, comment);

        return this.conversionService.convert(wishlistEntityDefinition, WishlistEntryDto.class);
    }

}
