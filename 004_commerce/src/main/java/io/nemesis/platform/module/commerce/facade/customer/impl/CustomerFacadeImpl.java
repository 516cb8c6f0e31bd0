/*
 * Serves the signed-in customer's address book, default address, saved payment infos, location and
 * guest sign-up as REST endpoints under /customer. Each endpoint finds the current user through a
 * user service, loads or saves entities through the account services inherited from
 * AccountFacadeImpl or the commerce account service, and maps between entities and DTOs with the
 * inherited conversion service. The customer's default shipment address and default payment info
 * are the state most methods share. Several reads chain together: isAddressBookEmpty calls
 * getAddressBook, which calls getDefaultAddress. That last call can itself set a default, so a
 * read can change which address is the default.
 */
package io.nemesis.platform.module.commerce.facade.customer.impl;

import com.vividsolutions.jts.geom.Point;

import io.nemesis.platform.core.definition.i18n.CountryEntityDefinition;
import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerTypeDefinition;
import io.nemesis.platform.core.entity.exception.DuplicateCodeException;
import io.nemesis.platform.core.entity.exception.LocationServiceException;
import io.nemesis.platform.core.repository.jpa.i18n.CountryRepository;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.service.location.LocationService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.exception.GenericFacadeException;
import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.facade.exception.UserAlreadyExistsException;
import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;
import io.nemesis.platform.facade.user.dto.UserDetailsDtoDefinition;
import io.nemesis.platform.facade.user.impl.AccountFacadeImpl;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.user.CommerceCustomerEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.user.CommerceAccountService;
import io.nemesis.platform.module.commerce.facade.customer.CustomerFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.user.dto.CustomerDetailsDtoDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.ResolvableType;
import org.springframework.lang.NonNull;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FacadeRestResource("/customer")
public class CustomerFacadeImpl<T extends CustomerDetailsDtoDefinition> extends AccountFacadeImpl implements
		CustomerFacade<T> {
	public static final String SESSION_NEAREST_STORES_KEY = "userNearestStores";

	public static final String NAME = "defaultCustomerFacade";
	protected final Logger LOG = LoggerFactory.getLogger( this.getClass() );

	@Resource(name = "countryRepository")
	private CountryRepository countryRepository;

	@Resource(name = "userService")
	private UserService<CustomerEntityDefinition> userService;

	@Resource(name = "sessionService")
	private SessionService sessionService;

	@Resource(name = "locationService")
	private LocationService locationService;

	@Resource(name = "commerceAccountService")
	private CommerceAccountService commerceAccountService;

	/**
	 * This field is bound to the same "userService" bean as userService above, typed for commerce
	 * customers so that payment-info methods can read getDefaultPaymentInfo without another
	 * lookup.
	 */
	@Resource(name = "userService")
	private UserService<CommerceCustomerEntityDefinition> commerceUserService;

	@Override
	@Transactional(readOnly = true)
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@GetMapping("/isAddressBookEmpty")
	public boolean isAddressBookEmpty() {
		// getAddressBook lists only entries whose country is in the country repository, so an
		// address with an unknown or null country does not count, and the book can look empty even
		// when such entries exist.
		final List<AddressDtoDefinition> addresses = getAddressBook();
		return addresses == null || addresses.isEmpty();
	}

	@Override
	@Transactional
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@PostMapping(value = "/addAddress")
	public String addAddress(@NonNull @RequestBody final AddressDtoDefinition addressDtoDefinition) {
		Assert.notNull( addressDtoDefinition, "Parameter addressDto cannot be null!" );
		final CustomerEntityDefinition currentCustomer = ( CustomerEntityDefinition ) getUserService().getCurrentUser();
		// The default decision is made before saving, because once the new address is stored the
		// book is no longer empty. For example, a customer's first address sent with
		// isDefaultAddress false still becomes the default, because isAddressBookEmpty returns
		// true. The || short-circuits, so a request that already asks for the default skips the
		// address book lookup.
		final boolean makeThisAddressTheDefault = addressDtoDefinition.isDefaultAddress() ||
				isAddressBookEmpty() || currentCustomer.getDefaultShipmentAddress() == null;

		// A fresh entity is created and the DTO fields are mapped onto it, so the entity is built
		// only from what the request carries.
		final AddressEntityDefinition newAddress = getEntityService().create( AddressEntityDefinition.class );
		getConversionService().map( addressDtoDefinition, newAddress );

		getAccountService().saveAddressEntry( currentCustomer, newAddress );
		// The code is read back from the entity after saving and copied into the DTO, so the
		// caller gets the code the stored address carries, not any code it sent.
		addressDtoDefinition.setCode( newAddress.getCode() );
		if ( makeThisAddressTheDefault )
		{
			getAccountService().setDefaultAddressEntry( currentCustomer, newAddress );
		}

		return addressDtoDefinition.getCode();
	}

	@Override
	@Transactional
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@PutMapping(value = "/editAddress")
	public void editAddress(@NonNull @RequestBody final AddressDtoDefinition addressDtoDefinition) {
		Assert.notNull( addressDtoDefinition, "Parameter addressDto cannot be null!" );
		final CustomerEntityDefinition currentCustomer = ( CustomerEntityDefinition ) getUserService().getCurrentUser();

		// The lookup is scoped to the current customer, so a code that belongs to someone else, or
		// does not exist, makes the method do nothing instead of throwing.
		AddressEntityDefinition addressEntity =
				getAccountService().getAddressForCode( currentCustomer, addressDtoDefinition.getCode() );
		if ( addressEntity != null )
		{
			getConversionService().map( addressDtoDefinition, addressEntity );
			getAccountService().saveAddressEntry( currentCustomer, addressEntity );
			if ( addressDtoDefinition.isDefaultAddress() )
			{
				getAccountService().setDefaultAddressEntry( currentCustomer, addressEntity );
			}
			else
			{
				// Clearing the flag only matters when this address is the current default:
				// unticking "default" on that address removes the customer's default, while
				// unticking it on any other address leaves the default alone.
				if ( addressEntity.equals( currentCustomer.getDefaultShipmentAddress() ) )
				{
					getAccountService().clearDefaultAddressEntry( currentCustomer );
				}
			}
		}
	}

	@Override
	@Transactional
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@DeleteMapping("/address/{code}")
	public void removeAddress(@NonNull @PathVariable final String code) {
		Assert.notNull( code, "Parameter code cannot be null!" );
		final CustomerEntityDefinition currentCustomer = ( CustomerEntityDefinition ) getEntityService().initializeAndUnproxy( getUserService().getCurrentUser() );
		final AddressEntityDefinition addressEntity = getAccountService().getAddressForCode( currentCustomer, code );

		// An unknown code is ignored, so deleting the same code twice is harmless.
		if ( addressEntity != null )
		{
			getAccountService().deleteAddressEntry( currentCustomer, addressEntity );
		}
	}

	@Override
	@Transactional
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@GetMapping("/address/isDefault")
	public boolean isDefaultAddress(@RequestParam final String code) {
		final AddressDtoDefinition defaultAddress = getDefaultAddress();
		// A null code, or no default at all, yields false, because the code is compared with
		// equals only when the default exists and has a code.
		return defaultAddress != null && defaultAddress.getCode() != null && defaultAddress.getCode().equals( code );
	}

	@Override
	@Transactional(readOnly = true)
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@GetMapping("/address/default")
	public AddressDtoDefinition getDefaultAddress() {
		final CustomerEntityDefinition currentCustomer = ( CustomerEntityDefinition ) getEntityService().initializeAndUnproxy( getUserService().getCurrentUser() );
		AddressDtoDefinition defaultAddressDtoDefinition = null;

		// When no default is set, the fallback below promotes the first address book entry to
		// default and returns it. A customer with entries [A, B] and no default therefore gets A,
		// and A stays the default afterwards. With no entries the method returns null.
		final AddressEntityDefinition defaultAddress = getAccountService().getDefaultAddressForCurrentUser();
		if ( defaultAddress != null )
		{
			defaultAddressDtoDefinition = getConversionService().convert( defaultAddress, AddressDtoDefinition.class );
		}
		else
		{
			// no default yet: promote the first address book entry to default
			final List<AddressEntityDefinition> addresses = getAccountService().getAddressBookEntries( currentCustomer );
			if ( CollectionUtils.isNotEmpty( addresses ) )
			{
				getAccountService().setDefaultAddressEntry( currentCustomer, addresses.get( 0 ) );
				defaultAddressDtoDefinition = getConversionService().convert( addresses.get( 0 ), AddressDtoDefinition.class );
			}
		}

		return defaultAddressDtoDefinition;
	}

	@Override
	@Transactional
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@PostMapping("/address/default")
	public void setDefaultAddress(@NonNull @RequestBody final AddressDtoDefinition addressDtoDefinition) {
		Assert.notNull( addressDtoDefinition, "Parameter addressDto cannot be null!" );
		final CustomerEntityDefinition currentCustomer = ( CustomerEntityDefinition ) getUserService().getCurrentUser();
		final AddressEntityDefinition addressEntity = getAccountService().getAddressForCode( currentCustomer, addressDtoDefinition.getCode() );

		// Unlike editAddress and removeAddress, an unknown code here is reported to the caller as
		// a not-found error.
		if (addressEntity == null) {
			throw new RequestedResourceNotFoundException("Cannot find AddressEntity for code: " + addressDtoDefinition.getCode());
		}

		getAccountService().setDefaultAddressEntry( currentCustomer, addressEntity );
	}

	@Override
	@Transactional(readOnly = true)
	@GetMapping("/current")
	public T getCurrentCustomer() {
		// The current user is converted to the DTO class resolved at runtime from this facade's
		// type argument, so a subclass bound to a richer CustomerDetailsDtoDefinition gets that
		// type back.
		return getConversionService().convert( userService.getCurrentUser(), getCustomerType() );
	}

	@Override
	@Transactional(readOnly = true)
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@GetMapping("/address/{code}")
	public AddressDtoDefinition getAddressForCode(@PathVariable final String code) {
		final AddressEntityDefinition defaultAddress = getAccountService()
				.getAddressForCode( ( CustomerEntityDefinition ) getUserService().getCurrentUser(), code );
		if ( defaultAddress != null )
		{
			return getConversionService().convert( defaultAddress, AddressDtoDefinition.class );
		}
		return null;
	}

	@Override
	@GetMapping("/location")
	public Point getUserLocation() {
		return getLocationService().getUserLocation();
	}

	@Override
	@PostMapping("/location")
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	public void setUserLocation(@RequestBody final Point point) throws LocationServiceException {
		// The point is stored in the session under the key "userLocation", as given and without
		// checks.
		getSessionService().setAttribute( "userLocation", point);
	}

	@Override
	@Transactional
	@PostMapping("/create")
	public T createGuestUser(@NonNull @RequestParam final String email, @NonNull @RequestParam final String name)
			throws UserAlreadyExistsException {
		Assert.notNull( email, "Parameter email cannot be null!" );
		Assert.notNull( name, "Parameter name cannot be null!" );

		final String uuid = generateUUID();
		final String code = uuid + '|' + email;

		// Passing null details makes the createCustomer override below skip the phone and
		// birthday.
		final CustomerEntityDefinition guestCustomer = createCustomer( code, null );
		guestCustomer.setFirstName( name );
		guestCustomer.setType(CustomerTypeDefinition.Values.GUEST);
		guestCustomer.setSessionLocale( getI18NService().getCurrentLocale() );
		// The singleton is copied into a HashSet because Collections.singleton returns an
		// immutable set, and the entity's groups may need to change later.
		guestCustomer.setUserGroups( new HashSet<>( Collections.singleton( userService.getCustomerUserGroup() ) ));
		try
		{
			// The same generated code is passed to register; a clash is rethrown as the facade's
			// UserAlreadyExistsException, with the same message.
			getAccountService().register( guestCustomer, code );
		}
		catch ( final DuplicateCodeException duex )
		{
			throw new UserAlreadyExistsException( duex.getMessage() );
		}

		return getConversionService().convert( guestCustomer, getCustomerType() );
	}

	@Override
	@Transactional
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@PostMapping("/changeGuestToCustomer")
	public void changeGuestToCustomer(@RequestParam final String pwd, @RequestParam final String orderCode) throws GenericFacadeException {
		try
		{
			// The commerce account service does the conversion from the password and order code; a
			// code clash is rethrown as GenericFacadeException, with the same message.
			getCommerceAccountService().convertGuestToCustomer( pwd, orderCode);
		}
		catch ( final DuplicateCodeException e )
		{
			throw new GenericFacadeException( e.getMessage() );
		}
	}

	/**
	 * Gets the payment infos of the current user.
	 *
	 * @param saved passed on to the account service to select which payment infos are returned.
	 * @return the payment infos, with the default one flagged
	 */
	@Override
	@Transactional(readOnly = true)
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@GetMapping("/paymentInfo")
	public List<PaymentInfoDtoDefinition> getPaymentInfos(@RequestParam final boolean saved) {
		final CommerceCustomerEntityDefinition currentCustomer = (CommerceCustomerEntityDefinition) getCommerceUserService().getCurrentUser();
		final List<PaymentInfoEntityDefinition> paymentInfos = getCommerceAccountService().getPaymentInfos( currentCustomer, saved );
		final List<PaymentInfoDtoDefinition> result = new ArrayList<>();
		// The default is read once from the customer entity and compared by id against each listed
		// entry.
		final PaymentInfoEntityDefinition defaultPaymentInfo = currentCustomer.getDefaultPaymentInfo();

		// A null list from the service yields an empty result, not null.
		if ( paymentInfos != null )
		{
			for ( final PaymentInfoEntityDefinition paymentInfo : paymentInfos )
			{
				// Each entry is unproxied before conversion, so the converter sees the concrete
				// payment info subtype rather than a lazy proxy.
				PaymentInfoDtoDefinition defaultPaymentInfoDtoDefinition = getConversionService().convert(
						getEntityService().initializeAndUnproxy( paymentInfo ),
						PaymentInfoDtoDefinition.class );
				// Only an entry whose id equals the default's id is flagged, and only if its DTO
				// has a code. For example, with a default of id 7 and entries with ids 5 and 7,
				// just the second DTO gets defaultPaymentInfo true.
				if ( defaultPaymentInfo != null && defaultPaymentInfoDtoDefinition.getCode() != null && paymentInfo != null
						&& paymentInfo.getId() != null && paymentInfo.getId().equals( defaultPaymentInfo.getId() ) )
				{
					defaultPaymentInfoDtoDefinition.setDefaultPaymentInfo( true );
				}
				result.add( defaultPaymentInfoDtoDefinition );
			}
		}

		return result;
	}

	@Override
	@Transactional(readOnly = true)
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@GetMapping("/paymentInfo/{code}")
	public CreditCardPaymentInfoDtoDefinition getCCPaymentInfoForCode(@NonNull @PathVariable final String code) {
		// An empty or null code returns null at once, without looking up the customer.
		if ( !StringUtils.isEmpty( code ) )
		{
			final CommerceCustomerEntityDefinition currentCustomer = (CommerceCustomerEntityDefinition) getCommerceUserService().getCurrentUser();
			final PaymentInfoEntityDefinition ccPaymentInfo = getCommerceAccountService().getPaymentInfoForCode( code, currentCustomer);
			if ( ccPaymentInfo != null )
			{
				final PaymentInfoEntityDefinition defaultPaymentInfo = currentCustomer.getDefaultPaymentInfo();

				final CreditCardPaymentInfoDtoDefinition paymentInfoDto
						= getConversionService().convert( ccPaymentInfo, CreditCardPaymentInfoDtoDefinition.class );
				// The default is found here with equals on the entities, while getPaymentInfos
				// compares ids.
				if ( ccPaymentInfo.equals( defaultPaymentInfo ) )
				{
					paymentInfoDto.setDefaultPaymentInfo( true );
				}

				return paymentInfoDto;
			}
		}
		return null;
	}

	@Override
	@Transactional
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@PostMapping("/paymentInfo/default/{paymentInfoCode}")
	public void setDefaultPaymentInfo(@NonNull @PathVariable("paymentInfoCode") String paymentInfoCode) {
		Assert.notNull( paymentInfoCode, "Parameter paymentInfoData cannot be null!" );
		final CommerceCustomerEntityDefinition currentCustomer = (CommerceCustomerEntityDefinition) getCommerceUserService().getCurrentUser();
		final PaymentInfoEntityDefinition paymentInfo = getCommerceAccountService().getPaymentInfoForCode( paymentInfoCode, currentCustomer );

        // A code the current customer does not own is reported as not found, not ignored.
        if ( paymentInfo != null )
		{
			getCommerceAccountService().setDefaultPaymentInfo( currentCustomer, paymentInfo);
		}
		else
		{
			throw new RequestedResourceNotFoundException("Cannot find payment info with code " + paymentInfoCode);
		}
	}

	@Override
	@Transactional
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@PutMapping("/paymentInfo")
	public void updateCCPaymentInfo(@NonNull @RequestBody final CreditCardPaymentInfoDtoDefinition paymentInfo) {
		Assert.notNull( paymentInfo, "Parameter paymentInfo cannot be null!" );
		final CommerceCustomerEntityDefinition currentCustomer = (CommerceCustomerEntityDefinition) getCommerceUserService().getCurrentUser();
		final PaymentInfoEntityDefinition paymentInfoEntity
				= getCommerceAccountService().getPaymentInfoForCode(paymentInfo.getCode(), currentCustomer);
		if ( paymentInfoEntity == null )
		{
			throw new RequestedResourceNotFoundException("Cannot find payment info with code " + paymentInfo.getCode());
		}

		// The DTO is mapped onto the stored entity and persisted. Any billing address is then
		// persisted on its own and the payment info refreshed, so the entity reflects the saved
		// address state.
		getConversionService().map( paymentInfo, paymentInfoEntity );
		getEntityService().persist( paymentInfoEntity );

		if ( paymentInfoEntity.getBillingAddress() != null )
		{
			getEntityService().persist( paymentInfoEntity.getBillingAddress() );
			getEntityService().refresh( paymentInfoEntity );
		}
	}

	@Override
	@Transactional
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@GetMapping("/paymentInfo/default")
	public PaymentInfoDtoDefinition getDefaultPaymentInfo() {
		final CommerceCustomerEntityDefinition currentCustomer = (CommerceCustomerEntityDefinition) getCommerceUserService().getCurrentUser();
		// No fallback is applied: with no default payment info the method returns null, unlike
		// getDefaultAddress, which promotes the first address.
		final PaymentInfoEntityDefinition defaultPaymentInfo = currentCustomer.getDefaultPaymentInfo();

		return defaultPaymentInfo != null
				? getConversionService().convert( defaultPaymentInfo, PaymentInfoDtoDefinition.class )
				: null;
	}

	@Override
	@Transactional
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@GetMapping("/paymentInfo/isDefault")
	public boolean isDefaultPaymentInfo(@RequestParam final String paymentInfoCode) {
		final PaymentInfoDtoDefinition defaultPaymentInfo = getDefaultPaymentInfo();
		// Same rule as isDefaultAddress: a null code or a missing default gives false.
		return defaultPaymentInfo != null && defaultPaymentInfo.getCode() != null && defaultPaymentInfo.getCode().equals( paymentInfoCode );
	}


	@Override
	@Transactional
	@RolesAllowed({ "ROLE_CUSTOMERGROUP"})
	@DeleteMapping("/paymentInfo/{code}")
	public void removeCCPaymentInfo(@NonNull @PathVariable final String code) {
		Assert.notNull( code, "Parameter code cannot be null!" );
		final CommerceCustomerEntityDefinition currentCustomer = (CommerceCustomerEntityDefinition) getCommerceUserService().getCurrentUser();
		final PaymentInfoEntityDefinition creditCardPaymentInfo
				= getCommerceAccountService().getPaymentInfoForCode( code, currentCustomer );

		// An unknown code is ignored, so the delete can be repeated.
		if ( creditCardPaymentInfo != null)
		{
			getCommerceAccountService().deletePaymentInfo( currentCustomer, creditCardPaymentInfo);
		}
	}

	@Override
	@Transactional
	@RolesAllowed({ "ROLE_CUSTOMERGROUP"})
	@PostMapping("/paymentInfo/unlink/{code}")
	public void unlinkCCPaymentInfo(@NonNull @PathVariable final String code) {
		Assert.notNull( code, "Parameter code cannot be null!" );
		final CommerceCustomerEntityDefinition currentCustomer = (CommerceCustomerEntityDefinition) getCommerceUserService().getCurrentUser();

		// The payment infos are fetched with saved set to false and scanned by code. The first
		// match is unlinked and the loop stops, so at most one entry is unlinked, and with no
		// match nothing happens.
		final List<PaymentInfoEntityDefinition> existingPaymentInfos = getCommerceAccountService().getPaymentInfos( currentCustomer, false );

		for ( final PaymentInfoEntityDefinition creditCardPaymentInfo : existingPaymentInfos )
		{
			if ( creditCardPaymentInfo.getCode().equals( code ) )
			{
				getCommerceAccountService().unlinkPaymentInfo( currentCustomer, creditCardPaymentInfo);
				break;
			}
		}
	}


	@Override
	@Transactional
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	@GetMapping("/address/book")
	public List<AddressDtoDefinition> getAddressBook() {
		final Collection<AddressEntityDefinition> addresses =
				getAccountService()
						.getAddressBookDeliveryEntries(( CustomerEntityDefinition ) getEntityService().initializeAndUnproxy( getUserService().getCurrentUser()));
		if ( addresses != null && !addresses.isEmpty() )
		{
			// All countries from the repository form the list of allowed delivery countries; each
			// address is checked against it with contains.
			final Collection<CountryEntityDefinition> deliveryCountries = getCountryRepository().findAll();
			final List<AddressDtoDefinition> result = new ArrayList<>();
			// The default is resolved once before the loop. This call can promote the first entry
			// to default when none is set, so reading the book may set a default.
			AddressDtoDefinition defaultAddress = getDefaultAddress();

			// only addresses in a known country are listed; the default address goes first
			addresses.stream().filter( ( address ) -> address.getCountry() != null ).forEach( ( address ) -> {
				boolean validForSite = deliveryCountries.contains( address.getCountry() );
				if ( validForSite )
				{
					AddressDtoDefinition addressDtoDefinition = getConversionService().convert( address, AddressDtoDefinition.class );
					if ( defaultAddress != null && defaultAddress.getCode() != null && defaultAddress.getCode().equals( addressDtoDefinition.getCode() ) )
					{
						addressDtoDefinition.setDefaultAddress( true );
						result.add( 0, addressDtoDefinition );
					}
					else
					{
						result.add( addressDtoDefinition );
					}
				}
			} );
			return result;
		}
		else
		{
			// Collections.emptyList is immutable, so callers must not add to the returned list in
			// this case.
			return Collections.emptyList();
		}
	}

	protected Class<T> getCustomerType() {
		// The type argument that the runtime class gives to CustomerFacade is resolved and used as
		// the target type for every customer DTO conversion in this facade.
		return (Class<T>) ResolvableType.forClass( CustomerFacade.class, getClass() ).getGeneric( 0 ).resolve();
	}

	@Override
	protected CustomerEntityDefinition createCustomer(final String code, final UserDetailsDtoDefinition customerDetails) {
		final CustomerEntityDefinition customer = super.createCustomer( code, customerDetails);
		// Null details come from createGuestUser. When details are given they must be a
		// CustomerDetailsDtoDefinition, or the casts below throw a ClassCastException; phone and
		// birthday are copied on top of what the superclass sets.
		if ( customerDetails != null )
		{
			customer.setPhone( ( ( CustomerDetailsDtoDefinition ) customerDetails ).getPhone() );
			customer.setBirthday( ( ( CustomerDetailsDtoDefinition ) customerDetails ).getBirthday() );
		}
		return customer;
	}

	public CountryRepository getCountryRepository() {
		return countryRepository;
	}

	public SessionService getSessionService() {
		return sessionService;
	}

	public LocationService getLocationService() {
		return locationService;
	}

	public CommerceAccountService getCommerceAccountService() {
		return commerceAccountService;
	}

	public UserService<CommerceCustomerEntityDefinition> getCommerceUserService() {
		return commerceUserService;
	}
}
