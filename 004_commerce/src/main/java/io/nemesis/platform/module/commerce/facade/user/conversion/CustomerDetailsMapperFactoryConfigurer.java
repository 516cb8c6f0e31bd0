/*
 * Registers an Orika mapping between the core customer entity and the customer details DTO.
 * Same-named properties are mapped by default, and title is left out in both directions. A custom
 * mapper carries the DTO's currency to and from the entity's sessionCurrency, so the customer data
 * gains a currency that the core customer type does not declare.
 */
package io.nemesis.platform.module.commerce.facade.user.conversion;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.commerce.core.definition.user.CommerceUserEntityDefinition;
import io.nemesis.platform.module.commerce.facade.user.dto.CustomerDetailsDtoDefinition;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

public class CustomerDetailsMapperFactoryConfigurer implements MapperFactoryConfigurer {

    public static final String NAME = "customerDetailsMapperFactoryConfigurer";

    @Override
    public void configure(MapperFactory mapperFactory) {
        mapperFactory.classMap(CustomerEntityDefinition.class, CustomerDetailsDtoDefinition.class)
            .customize(new CustomMapper<CustomerEntityDefinition, CustomerDetailsDtoDefinition>() {
                @Override
                public void mapAtoB(CustomerEntityDefinition customer, CustomerDetailsDtoDefinition dto, MappingContext context) {
                    // The cast requires every customer mapped here to also implement
                    // CommerceUserEntityDefinition, which is where sessionCurrency lives.
                    dto.setCurrency(((CommerceUserEntityDefinition) customer).getSessionCurrency());
                }

                @Override
                public void mapBtoA(CustomerDetailsDtoDefinition dto, CustomerEntityDefinition customer, MappingContext context) {
                    ((CommerceUserEntityDefinition)customer).setSessionCurrency(dto.getCurrency());
                }
            })
            .exclude("title")
        .byDefault().register();
    }

}
