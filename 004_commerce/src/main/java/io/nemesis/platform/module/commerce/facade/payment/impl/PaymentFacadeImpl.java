/*
 * Exposes checkout payment operations over REST under /payment: listing payment modes, starting
 * and completing hosted-page (HOP) and silent-order-post (SOP) payments and subscriptions, editing
 * and creating saved payment info, and authorizing the session cart. Payment providers are not
 * injected; they are looked up by bean name at call time as the payment mode code followed by
 * "PaymentProvider". Authorization routes a payment info DTO to an SOP provider or to the HOP
 * completion path according to the mode's method, then records an AUTHORIZE transaction against
 * the session cart. Entities are turned into DTOs through the shared conversion service, and the
 * current user comes either from the user service or from the checkout customer strategy,
 * depending on the operation.
 */
package io.nemesis.platform.module.commerce.facade.payment.impl;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.definition.i18n.CountryEntityDefinition;
import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.repository.jpa.i18n.CountryRepository;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.context.ApplicationContextProvider;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.exception.GenericFacadeException;
import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;
import io.nemesis.platform.facade.user.dto.CountryDto;
import io.nemesis.platform.module.commerce.core.definition.cms.CheckoutPciOptionEnumDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CreditCardTypeDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentModeMethodDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentTransactionEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentTransactionTypeDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.TransactionStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.user.CommerceCustomerEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentInfoRepository;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentModeRepository;
import io.nemesis.platform.module.commerce.core.service.checkout.CartService;
import io.nemesis.platform.module.commerce.core.service.checkout.pci.CheckoutPciStrategy;
import io.nemesis.platform.module.commerce.core.service.customer.CheckoutCustomerStrategy;
import io.nemesis.platform.module.commerce.core.service.payment.BillingInfo;
import io.nemesis.platform.module.commerce.core.service.payment.CardInfo;
import io.nemesis.platform.module.commerce.core.service.payment.HopPaymentProvider;
import io.nemesis.platform.module.commerce.core.service.payment.HopPaymentResult;
import io.nemesis.platform.module.commerce.core.service.payment.Payment;
import io.nemesis.platform.module.commerce.core.service.payment.PaymentResult;
import io.nemesis.platform.module.commerce.core.service.payment.PaymentService;
import io.nemesis.platform.module.commerce.core.service.payment.PaymentSubscriptionResultItem;
import io.nemesis.platform.module.commerce.core.service.payment.SopPaymentProvider;
import io.nemesis.platform.module.commerce.core.service.payment.SopValidationResult;
import io.nemesis.platform.module.commerce.core.service.user.CommerceAccountService;
import io.nemesis.platform.module.commerce.facade.order.CartFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentModeDto;
import io.nemesis.platform.module.commerce.facade.payment.PaymentFacade;
import io.nemesis.platform.module.commerce.facade.payment.dto.PaymentSubscriptionResultDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.money.MonetaryAmount;

import org.apache.commons.lang3.StringUtils;
import org.javamoney.moneta.Money;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.NonNull;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Each mapped method is published relative to the /payment base path given here; a subclass
 * inherits these mappings.
 */
@FacadeRestResource(value = "/payment")
public class PaymentFacadeImpl implements PaymentFacade {

	/**
	 * Bean name under which this facade is meant to be registered.
	 */
	public static final String NAME = "defaultPaymentFacade";
	
	/**
	 * Built from getClass(), so a subclass logs under its own class name rather than this one.
	 */
	protected final Logger LOG = LoggerFactory.getLogger(getClass());

	@Resource(name = "paymentModeRepository")
	private PaymentModeRepository paymentModeRepository;

	@Resource(name = "siteService")
	private SiteService siteService;

	@Resource(name = "paymentService")
	private PaymentService paymentService;

	@Resource(name = "userService")
	private UserService<CommerceCustomerEntityDefinition> userService;

	@Resource(name = "checkoutCustomerStrategy")
	private CheckoutCustomerStrategy checkoutCustomerStrategy;

	@Resource(name = "platformFormattingConversionService")
	private PlatformFormattingConversionService conversionService;

	@Resource(name = "entityService")
	private EntityService entityService;

	@Resource(name = "checkoutPciStrategy")
	private CheckoutPciStrategy checkoutPciStrategy;
	
	@Resource(name = "commerceAccountService")
	private CommerceAccountService accountService;
	
	@Resource(name = "paymentInfoRepository")
	private PaymentInfoRepository paymentInfoRepository;
	
	@Resource(name = "cartFacade")
	private CartFacade cartFacade;
	
	@Resource(name = "cartService")
	private CartService cartService;
	
	@Resource(name = "countryRepository")
	private CountryRepository countryRepository;
	
	@Resource(name = "i18NService")
	private I18NService i18nService;

	@Override
	@Transactional
	@GetMapping(value = { "/mode/{paymentModeCode}" })
	public PaymentModeDto getPaymentMode(@NonNull @PathVariable("paymentModeCode") String paymentModeCode) {
		// Fails fast with an IllegalArgumentException before the repository is queried with a null
		// code.
		Assert.notNull(paymentModeCode, "Parameter paymentModeCode cannot be null!");

		PaymentModeDto paymentModeDto = conversionService
				.convert(paymentModeRepository.findByCode(paymentModeCode), PaymentModeDto.class);

		return paymentModeDto;
	}

	@Override
	@Transactional
	@PostMapping(value = { "/hop/begin/{paymentModeId}" })
	public HopPaymentResult beginHopPayment(@PathVariable("paymentModeId") final String paymentModeId) {
		// The bean name is built from the path value, so a mode id of "card" resolves the bean
		// "cardPaymentProvider"; if no bean by that name and type exists, Spring's getBean throws
		// instead of returning null.
		HopPaymentProvider paymentProvider = ApplicationContextProvider.getApplicationContext()
				.getBean(paymentModeId + "PaymentProvider", HopPaymentProvider.class);
		// The provider receives the same id that was used to find it.
		return paymentProvider.beginHopPayment(paymentModeId);
	}

	@Override
	@Transactional
	@PostMapping(value = { "/hop/complete/{paymentModeId}" })
	public HopPaymentResult completeHopPayment(@PathVariable("paymentModeId") final String paymentModeId) {
		// Uses the same name-based lookup as beginHopPayment, so the begin and complete calls for
		// one mode id reach the same provider bean.
		HopPaymentProvider paymentProvider = ApplicationContextProvider.getApplicationContext()
				.getBean(paymentModeId + "PaymentProvider", HopPaymentProvider.class);
		return paymentProvider.completeHopPayment();
	}

	@Override
	@PostMapping(value = { "/hop/createSubscription" })
	public Payment beginHopCreateSubscription(@RequestParam("responseUrl") final String responseUrl,
			@RequestParam("merchantCallbackUrl") final String merchantCallbackUrl) {
		// Both the response and merchant callback URLs go through the same helper with the secure
		// flag set.
		final String fullResponseUrl = getFullResponseUrl(responseUrl, true);
		final String fullMerchantCallbackUrl = getFullResponseUrl(merchantCallbackUrl, true);

		final String siteName = getCurrentSiteName();
		CustomerEntityDefinition customerEntity = getCurrentUserForCheckout();
		// The payment address is the customer's default billing address, taken from the customer
		// returned by the checkout strategy.
		final AddressEntityDefinition paymentAddress = getDefaultPaymentAddress(customerEntity);
						
		// The site code, the resolved URLs, the checkout customer and the billing address are
		// handed to the payment service, which builds the returned Payment; the SOP variant below
		// differs only in the service method it calls.
		return getPaymentService().beginHopCreatePaymentSubscription(siteName, fullResponseUrl, fullMerchantCallbackUrl,
				customerEntity, null, paymentAddress);
	}
	
	@Override
	@Transactional
	@PostMapping(value = { "/sop/createSubscription" })
	public Payment beginSopCreateSubscription(@RequestParam("responseUrl") final String responseUrl,
			@RequestParam("merchantCallbackUrl") final String merchantCallbackUrl) {
		final String fullResponseUrl = getFullResponseUrl(responseUrl, true);
		final String fullMerchantCallbackUrl = getFullResponseUrl(merchantCallbackUrl, true);

		final String siteName = getCurrentSiteName();
		CustomerEntityDefinition customerEntity = getCurrentUserForCheckout();
		final AddressEntityDefinition paymentAddress = getDefaultPaymentAddress(customerEntity);
						
		return getPaymentService().beginSopCreatePaymentSubscription(siteName, fullResponseUrl, fullMerchantCallbackUrl,
				customerEntity, null, paymentAddress);
	}
	
	@Override
	public PaymentSubscriptionResultDto completeHopCreateSubscription( final Map<String, String> parameters, final boolean saveInAccount ) 
	{

		CustomerEntityDefinition customerEntity = getCurrentUserForCheckout();
		// The saveInAccount flag and the raw provider parameters are passed on unchanged; this
		// facade does no parsing of them.
		final PaymentSubscriptionResultItem paymentSubscriptionResultItem = getPaymentService().completeHopCreatePaymentSubscription(customerEntity, saveInAccount, parameters);

		// A null result from the service is passed back to the caller as null rather than
		// converted.
		if (paymentSubscriptionResultItem != null)
		{
			return conversionService.convert(paymentSubscriptionResultItem, PaymentSubscriptionResultDto.class);
		}

		return null;
	}
	
	@Override
	public PaymentSubscriptionResultDto completeSopCreateSubscription( final Map<String, String> parameters, final boolean saveInAccount ) 
	{

		CustomerEntityDefinition customerEntity = getCurrentUserForCheckout();
		// Mirrors completeHopCreateSubscription, but calls the SOP completion on the payment
		// service; a null result again gives null.
		final PaymentSubscriptionResultItem paymentSubscriptionResultItem = getPaymentService().completeSopCreatePaymentSubscription(customerEntity, saveInAccount, parameters);

		if (paymentSubscriptionResultItem != null)
		{
			return conversionService.convert(paymentSubscriptionResultItem, PaymentSubscriptionResultDto.class);
		}

		return null;
	}
	

	@Override
	@Transactional
	@GetMapping(value = { "/hopPaymentModes" })
	public List<PaymentModeDto> getAllHopPaymentModes() {
		// Only active modes whose payment method is HOP are returned, sorted by id; the definition
		// enum is first mapped to its entity enum because the repository query compares against
		// the persisted value.
		List<PaymentModeDto> paymentModes = conversionService.convertAll(paymentModeRepository.findByActiveTrueAndPaymentMethodEqualsOrderById(entityService.getEntityEnumFromDefinitionEnum(PaymentModeMethodDefinition.Values.HOP)), PaymentModeDto.class);
		return paymentModes;
	}
	
	@Override
	@Transactional
	@GetMapping(value = { "/sopPaymentModes" })
	public List<PaymentModeDto> getAllSopPaymentModes() {
		// Same query as getAllHopPaymentModes with the SOP method value, so a mode appears in at
		// most one of the two lists.
		List<PaymentModeDto> paymentModes = conversionService.convertAll(paymentModeRepository.findByActiveTrueAndPaymentMethodEqualsOrderById(entityService.getEntityEnumFromDefinitionEnum(PaymentModeMethodDefinition.Values.SOP)), PaymentModeDto.class);
		return paymentModes;
	}
	
	@Override
	@Transactional
    @PutMapping(value = { "/paymentInfo" })
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	public CreditCardPaymentInfoDtoDefinition editPaymentInfo(@NonNull @RequestBody final CreditCardPaymentInfoDtoDefinition paymentInfoData) 
	{

		Assert.notNull(paymentInfoData, "Parameter paymentInfoData cannot be null!");
		// The billing address is required because it is read without further null checks when
		// building the BillingInfo.
		Assert.notNull(paymentInfoData.getBillingAddress(), "Parameter paymentInfoData.billingAddress cannot be null!");

		AddressDtoDefinition billingAddressDtoDefinition = paymentInfoData.getBillingAddress();

		// Uses the current user from the user service, not the checkout strategy, and casts it to
		// the commerce customer type.
		CommerceCustomerEntityDefinition currentUser = (CommerceCustomerEntityDefinition)getUserService().getCurrentUser();
		CardInfo cardInfo = getCardInfo(paymentInfoData);
		BillingInfo billingInfo = getBillingInfo(billingAddressDtoDefinition);

		// Stays null when the address has no title, so the account service receives a null title
		// code in that case.
		String titleCode = null;

		if (billingAddressDtoDefinition.getTitle() != null)
		{
			titleCode = billingAddressDtoDefinition.getTitle().getCode();
		}

		// The account service gets the card and billing details as separate value objects, plus
		// the DTO's saved flag.
		PaymentInfoEntityDefinition ccPaymentInfoEntityDefinition = getAccountService().editPaymentInfo(currentUser, cardInfo, billingInfo, titleCode,
				paymentInfoData.isSaved());

		// When the account service returns no entity, the incoming DTO is returned unchanged
		// instead of a converted result.
		if (ccPaymentInfoEntityDefinition != null)
		{
			return conversionService.convert(ccPaymentInfoEntityDefinition, CreditCardPaymentInfoDtoDefinition.class);
		}

		return paymentInfoData;
	}
	
	@Override
	@Transactional
    @PostMapping(value = { "/paymentInfo" })
	@RolesAllowed("ROLE_CUSTOMERGROUP")
	public PaymentInfoDtoDefinition createPaymentInfo(@NonNull @RequestBody final PaymentInfoDtoDefinition paymentInfoDtoDefinition) 
	{

		Assert.notNull(paymentInfoDtoDefinition, "Parameter paymentInfoDtoDefinition cannot be null!");

		// The current user is passed through initializeAndUnproxy before the cast to the commerce
		// customer type.
		final CommerceCustomerEntityDefinition currentCustomer = (CommerceCustomerEntityDefinition)getEntityService().initializeAndUnproxy(getUserService().getCurrentUser());
		
		// The service's own return value is not used; the caller gets back the same DTO it sent.
		accountService.createPaymentInfo(currentCustomer, paymentInfoDtoDefinition);

		return paymentInfoDtoDefinition;
	}
	
	@Override
	@Transactional
	public void validatePaymentInfo(@NonNull final PaymentInfoDtoDefinition paymentInfoDtoDefinition) {
		// The provider bean is chosen from the payment mode code in the DTO, so the DTO must carry
		// a payment mode with a code.
		SopPaymentProvider paymentProvider = ApplicationContextProvider.getApplicationContext()
				.getBean(paymentInfoDtoDefinition.getPaymentMode().getCode() + "PaymentProvider", SopPaymentProvider.class);
		
		SopValidationResult result = paymentProvider.validate(paymentInfoDtoDefinition);

		if (!result.isSuccess()) {
			// Only the first error reported by the provider becomes the exception message; any
			// further errors are not reported.
			throw new GenericFacadeException(result.getErrors().iterator().next());
		}
	}

	@Override
	@Transactional
	public CreditCardPaymentInfoDtoDefinition createPaymentSubscription(final CreditCardPaymentInfoDtoDefinition paymentInfoData) {
		
		// TODO: implement
		
		return null;

	}
	
	@Override
	@Transactional
	@PostMapping(value = { "/authorizePayment/{paymentInfoCode}" })
	public void authorizePayment(@NonNull @PathVariable("paymentInfoCode") final String paymentInfoCode) {
		Assert.notNull(paymentInfoCode, "Parameter paymentInfoCode cannot be null!");

		// The lookup is restricted to the given code and the current user, so a code belonging to
		// another user finds nothing.
		PaymentInfoDtoDefinition paymentInfoDtoDefinition = conversionService
				.convert(paymentInfoRepository.findByCodeAndUser(paymentInfoCode, (CustomerEntityDefinition)getUserService().getCurrentUser()),
						PaymentInfoDtoDefinition.class);

		// When no payment info matched and the conversion yields null, the call returns without
		// authorizing and without error.
		if (paymentInfoDtoDefinition != null) {
			authorizePayment(paymentInfoDtoDefinition);
		}

	}

	@Override
	@Transactional
	@PostMapping(value = { "/authorizePayment" })
	public void authorizePayment(@NonNull @RequestBody final PaymentInfoDtoDefinition paymentInfoDtoDefinition) {

		Assert.notNull(paymentInfoDtoDefinition, "Parameter paymentInfoDtoDefinition cannot be null!");
		// Starts as an empty result and is replaced by the provider's result in the SOP or HOP
		// branch before its token is read.
		PaymentResult result = new PaymentResult();
				
		if (paymentInfoDtoDefinition.getPaymentMode() != null && paymentInfoDtoDefinition.getPaymentMode().getMethod() != null) {
			// This total comes from the cart facade's session cart DTO and is what the SOP
			// provider is asked to authorize.
			MonetaryAmount total = cartFacade.getSessionCart().getTotalAmount();

			// SOP is chosen only when the method matches SOP and the mode code is non-empty,
			// because the code forms the provider bean name; an SOP mode without a code falls to
			// the HOP check and, failing that, to the unsupported branch.
			if (PaymentModeMethodDefinition.Values.SOP.isSameAs(paymentInfoDtoDefinition.getPaymentMode().getMethod())
					&& StringUtils.isNotEmpty(paymentInfoDtoDefinition.getPaymentMode().getCode())) {
				SopPaymentProvider paymentProvider = ApplicationContextProvider.getApplicationContext()
				.getBean(paymentInfoDtoDefinition.getPaymentMode().getCode() + "PaymentProvider", SopPaymentProvider.class);
				
				// The provider receives the payment info DTO and the cart total; a failed result
				// stops the method with the first error before any transaction is stored.
				result = paymentProvider.authorize(paymentInfoDtoDefinition, total);
				if (!result.isSuccess()) {
					throw new GenericFacadeException(result.getErrors().iterator().next());
				}
			} else if (PaymentModeMethodDefinition.Values.HOP.isSameAs(paymentInfoDtoDefinition.getPaymentMode().getMethod())) {
				try {
					// Delegates to completeHopPayment with the mode code, which looks up the HOP
					// provider by that code.
					result = completeHopPayment(paymentInfoDtoDefinition.getPaymentMode().getCode());

					if (!result.isSuccess()) {
						throw new GenericFacadeException(result.getErrors().iterator().next());
					}

				} catch (Exception ex) {
					// The catch also takes the GenericFacadeException thrown just above for a
					// failed result, so that case is logged here and rethrown as a new exception
					// with the same message.
					LOG.error(ex.getMessage(), ex);
					throw new GenericFacadeException(ex.getMessage());
				}
			} else {
				// An unsupported method is logged and the method returns normally, so the caller
				// sees no error and no transaction is created.
				LOG.error("Cannot authorize payment because the payment mode is not supported!");
				return;
			}
			
			// Reached only after a successful SOP or HOP result; the transaction is always stored
			// as an accepted AUTHORIZE carrying the provider's token.
			PaymentTransactionEntityDefinition paymentTransaction = entityService.create(PaymentTransactionEntityDefinition.class);
			paymentTransaction.setRequestToken(result.getToken());
			paymentTransaction.setTransactionStatus(TransactionStatusDefinition.Values.ACCEPTED);
			paymentTransaction.setType(PaymentTransactionTypeDefinition.Values.AUTHORIZE);
			paymentTransaction.setTransactionStatusDetails("");

			paymentTransaction.setPaymentMode(conversionService.convert(paymentInfoDtoDefinition.getPaymentMode(), PaymentModeEntityDefinition.class));
			// The cart entity comes from the cart service, separate from the cart facade DTO whose
			// total was sent to the SOP provider.
			CartEntityDefinition cartEntity = cartService.getSessionCart();

			// A cart with no total records a zero amount in the cart's own currency; for example a
			// null total on a cart in EUR stores Money.of(0, "EUR").
			paymentTransaction.setAmount(Optional.ofNullable(cartEntity.getTotalAmount()).orElse(Money.of(BigDecimal.ZERO, cartEntity.getCurrency())));

			paymentTransaction.setCart(cartEntity);

			// The transaction is merged first and the cart afterwards, both within this method's
			// transaction.
			entityService.merge(paymentTransaction);
			entityService.merge(cartEntity);

		} else {
			// A DTO without a payment mode or without a method is logged only; nothing is thrown
			// and nothing is stored.
			LOG.error("Cannot authorize payment because no payment mode ID specified!");
		}
	}
	
    @Override
    @GetMapping(value = { "/supportedCardTypes" })
    public List<String> getSupportedCardTypes() 
    {
        // Every value of the credit card type definition is converted to a String through the
        // conversion service, so the list follows that enum's declaration order.
        return conversionService.convertAll(Arrays.asList(CreditCardTypeDefinition.Values.values()), String.class);
    }
	
	@Override
	@javax.transaction.Transactional
    @GetMapping(value = { "/subscriptionPciOption" })
	public CheckoutPciOptionEnumDefinition getSubscriptionPciOption() 
	{
		// The option is decided entirely by the checkout PCI strategy.
		return getCheckoutPciStrategy().getSubscriptionPciOption();
	}
	
	@Override
	@Transactional(readOnly = true)
    @GetMapping(value = { "/billingCountries" })
	public List<CountryDto> getBillingCountries() {
		// Load countries
		final List<CountryDto> result = new ArrayList<CountryDto>();

		// Every country in the repository is offered for billing; no filtering by site or store is
		// done here.
		final Collection<CountryEntityDefinition> billingCountries = getCountryRepository().findAll();

		for (CountryEntityDefinition country : billingCountries) {
			final CountryDto countryDto = new CountryDto();
			countryDto.setCode(country.getCode());
			// The name is localized with the current locale from the i18n service, which is read
			// again for each country.
			countryDto.setName(country.getName(getI18nService().getCurrentLocale()));
			result.add(countryDto);
		}

		return result;
	}

	// ### helper methods

	protected AddressEntityDefinition getDefaultPaymentAddress(final CustomerEntityDefinition customerEntity)
	{
		// Returns the customer's default billing address as stored, which may be null; callers
		// pass it on to the payment service unchecked.
		return customerEntity.getDefaultBillingAddress();
	}
	
	protected String getCurrentSiteName()
	{
		SiteEntityDefinition currentBaseSite = getSiteService().getCurrentSite();
		// Falls back to an empty name when no current site is set, so callers always receive a
		// String.
		return currentBaseSite == null ? "" : currentBaseSite.getCode();
	}
	
	protected String getFullResponseUrl(final String responseUrl, final boolean isSecure)
	{
		return "";
	}
	
	protected CustomerEntityDefinition getCurrentUserForCheckout()
	{
		// The checkout strategy decides which customer the subscription calls act for, rather than
		// the user service used by the payment info methods.
		return getCheckoutCustomerStrategy().getCurrentUserForCheckout();
	}
	
	/**
	 * Copies the address DTO into the provider-neutral BillingInfo field by field, mapping town to
	 * city and line1 and line2 to street1 and street2.
	 */
	protected BillingInfo getBillingInfo(AddressDtoDefinition billingAddressDtoDefinition) {
		BillingInfo billingInfo = new BillingInfo();

		billingInfo.setCity(billingAddressDtoDefinition.getTown());

		// Country and region are optional; when absent, only their codes are left unset and the
		// other fields are still copied.
		if (billingAddressDtoDefinition.getCountry() != null) {
			billingInfo.setCountry(billingAddressDtoDefinition.getCountry().getCode());
		}

		billingInfo.setFirstName(billingAddressDtoDefinition.getFirstName());
		billingInfo.setLastName(billingAddressDtoDefinition.getLastName());
		billingInfo.setPhoneNumber(billingAddressDtoDefinition.getPhone());
		billingInfo.setPostalCode(billingAddressDtoDefinition.getPostalcode());
		billingInfo.setStreet1(billingAddressDtoDefinition.getLine1());
		billingInfo.setStreet2(billingAddressDtoDefinition.getLine2());

		if (billingAddressDtoDefinition.getRegion() != null) {
			billingInfo.setRegionCode(billingAddressDtoDefinition.getRegion().getCode());
		}

		billingInfo.setEmail(billingAddressDtoDefinition.getEmail());
				
		return billingInfo;

	}
	
	protected CardInfo getCardInfo(CreditCardPaymentInfoDtoDefinition paymentInfoData) {
		CardInfo cardInfo = new CardInfo();
		// Copies the card fields from the DTO unchanged; only the card type is transformed.
		cardInfo.setCode(paymentInfoData.getCode());
		cardInfo.setCardHolderFullName(paymentInfoData.getHolderName());
		cardInfo.setCardNumber(paymentInfoData.getCardNumber());

		// The card type text is upper-cased before the enum lookup, so "visa" resolves the
		// constant VISA; a name with no matching constant makes valueOf throw
		// IllegalArgumentException.
		if (StringUtils.isNotEmpty(paymentInfoData.getCardType())) {
			CreditCardTypeDefinition cardType = CreditCardTypeDefinition.Values.valueOf(paymentInfoData.getCardType().toUpperCase());
			
			cardInfo.setCardType(cardType);
		}

		cardInfo.setExpirationMonth(paymentInfoData.getExpiryMonth());
		cardInfo.setExpirationYear(paymentInfoData.getExpiryYear());
		cardInfo.setIssueNumber(paymentInfoData.getIssueNumber());

		return cardInfo;
	}
	
	// ### getters and setters
	
	public PaymentModeRepository getPaymentModeRepository() {
		// These getters expose the injected collaborators; the helpers and several facade methods
		// call them, so a subclass overriding a getter changes those calls, while code that reads
		// the fields directly, such as conversionService and accountService, keeps using the
		// injected beans.
		return paymentModeRepository;
	}

	public SiteService getSiteService() {
		return siteService;
	}

	public PaymentService getPaymentService() {
		return paymentService;
	}

	public UserService<CommerceCustomerEntityDefinition> getUserService() {
		return userService;
	}

	public CheckoutCustomerStrategy getCheckoutCustomerStrategy() {
		return checkoutCustomerStrategy;
	}

	public PlatformFormattingConversionService getConversionService() {
		return conversionService;
	}

	public EntityService getEntityService() {
		return entityService;
	}

	public CheckoutPciStrategy getCheckoutPciStrategy() {
		return checkoutPciStrategy;
	}

	public CommerceAccountService getAccountService() {
		return accountService;
	}

	public PaymentInfoRepository getPaymentInfoRepository() {
		return paymentInfoRepository;
	}

	public CartFacade getCartFacade() {
		return cartFacade;
	}

	public CartService getCartService() {
		return cartService;
	}

	public CountryRepository getCountryRepository() {
		return countryRepository;
	}

	public I18NService getI18nService() {
		return i18nService;
	}

}
