/*
 * Maps credit card payment info between entity and DTO with Orika, handling card type, billing
 * address and payment mode by hand and copying the other fields by name. Entity to DTO turns the
 * card type into its constant name and maps payment mode and address to their DTOs. DTO to entity
 * resolves address and payment mode by code through repositories, creates and persists a new
 * address when the DTO address has no code, and sets the current user from the user service on
 * every such mapping. The collaborators come in through the constructor and the custom mapper
 * reaches them through the getters.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.repository.jpa.user.AddressRepository;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CreditCardPaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CreditCardTypeDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.PaymentModeRepository;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentModeDto;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

import org.springframework.util.StringUtils;

/**
 * Orika directives for maping {@link CreditCardPaymentInfoEntityDefinition} to
 * {@link CreditCardPaymentInfoDtoDefinition} and the other way around for extra behavior while
 * attach the current logged customer to payment info, and dynamic creation of address when not
 * found.
 * 
 */
public class CreditCardPaymentInfoMapperFactoryConfigurer implements MapperFactoryConfigurer
{
   public static final String NAME = "creditCardPaymentInfoMapperFactoryConfigurer";

   private final UserService<CustomerEntityDefinition> userService;
   private final PaymentModeRepository paymentModeRepository;
   private final AddressRepository addressRepository;
   private final EntityService entityService;

   /**
    * The DTO to entity path uses all four: the user service for the current user, the two
    * repositories for lookups by code, and the entity service to create and persist new addresses.
    */
   public CreditCardPaymentInfoMapperFactoryConfigurer(
            final UserService<CustomerEntityDefinition> userService,
            final PaymentModeRepository paymentModeRepository,
            final AddressRepository addressRepository,
            final EntityService entityService)
   {
      this.userService = userService;
      this.paymentModeRepository = paymentModeRepository;
      this.addressRepository = addressRepository;
      this.entityService = entityService;
   }

   @Override
   public void configure(final MapperFactory mapperFactory)
   {
      // Exclude cardType, billingAddress since we want more control over them
      // and paymentMode since its custom code mapping required
      mapperFactory.classMap(CreditCardPaymentInfoEntityDefinition.class, CreditCardPaymentInfoDtoDefinition.class)
               .exclude("cardType").exclude("billingAddress").exclude("paymentMode")
               .customize(new CustomMapper<CreditCardPaymentInfoEntityDefinition, CreditCardPaymentInfoDtoDefinition>()
               {
                  @Override
                  public void mapAtoB(final CreditCardPaymentInfoEntityDefinition source,
                           final CreditCardPaymentInfoDtoDefinition target, final MappingContext context)
                  {
                     if (source.getCardType() != null)
                     {
                        // name() stores the constant's text in the DTO, which mapBtoA upper-cases
                        // and resolves back to a constant.
                        target.setCardType(source.getCardType().name());
                     }

                     if (source.getPaymentMode() != null)
                     {
                        // Payment mode is mapped only when present, leaving the DTO field as it
                        // was otherwise.
                        target.setPaymentMode(mapperFacade.map(source.getPaymentMode(), PaymentModeDto.class));
                     }
                     target.setBillingAddress(mapperFacade.map(source.getBillingAddress(), AddressDtoDefinition.class));
                  }

                  @Override
                  public void mapBtoA(final CreditCardPaymentInfoDtoDefinition source,
                           final CreditCardPaymentInfoEntityDefinition target, final MappingContext context)
                  {
                     // Spring's isEmpty is true for null and "", so a blank card type leaves the
                     // entity's card type unchanged; upper-casing lets lower or mixed case text
                     // resolve to the same constant name.
                     if (!StringUtils.isEmpty(source.getCardType()))
                     {
                        target.setCardType(CreditCardTypeDefinition.Values.valueOf(source.getCardType().toUpperCase()));
                     }

                     // A null billing address in the DTO leaves the entity's address as it was.
                     if (source.getBillingAddress() != null)
                     {
                        if (!StringUtils.isEmpty(source.getBillingAddress().getCode()))
                        {
                           // With a code, the stored address with that code is attached as found;
                           // the other address fields sent in the DTO are not applied to it.
                           target.setBillingAddress(getAddressRepository().findByCode(
                                    source.getBillingAddress().getCode()));
                        }
                        else
                        {
                           // create new
                           final AddressEntityDefinition address = getEntityService().create(
                                    AddressEntityDefinition.class);
                           // Filled from the DTO before persist, then attached to the payment
                           // info.
                           mapperFacade.map(source.getBillingAddress(), address);
                           getEntityService().persist(address);
                           target.setBillingAddress(address);
                        }
                     }

                     // Payment mode is resolved only when a non-empty code is given; the DTO's
                     // other payment mode fields are not applied to the entity.
                     if (source.getPaymentMode() != null && !StringUtils.isEmpty(source.getPaymentMode().getCode()))
                     {
                        target.setPaymentMode(getPaymentModeRepository().findByCode(source.getPaymentMode().getCode()));
                     }

                     // attach current customer to creditcardpaymentinfo
                     target.setUser(getUserService().getCurrentUser());
                  }
               }).byDefault().register();
   }

   public UserService<CustomerEntityDefinition> getUserService()
   {
      return userService;
   }

   public PaymentModeRepository getPaymentModeRepository()
   {
      return paymentModeRepository;
   }

   public AddressRepository getAddressRepository()
   {
      return addressRepository;
   }

   public EntityService getEntityService()
   {
      return entityService;
   }

}
