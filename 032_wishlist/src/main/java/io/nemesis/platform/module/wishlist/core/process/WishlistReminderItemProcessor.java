/*
 * Sends a reminder email for each wishlist in a Spring Batch step. For each item it looks up the
 * wishlist's customer, then that customer's email address. It converts the customer, the stored
 * message with code "wishlist-reminder-email" and the wishlist into DTOs, and hands them to the
 * email facade as the context of one HTML email. The collaborators are injected by bean name
 * through @Resource. The item itself is returned unchanged.
 */
package io.nemesis.platform.module.wishlist.core.process;

import io.nemesis.platform.core.definition.user.CustomerEntityDefinition;
import io.nemesis.platform.core.repository.jpa.email.EmailMessageRepository;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.user.CustomerEmailStrategy;
import io.nemesis.platform.facade.email.EmailFacade;
import io.nemesis.platform.facade.email.dto.EmailMessageDtoDefinition;
import io.nemesis.platform.module.commerce.facade.user.dto.CustomerDetailsDtoDefinition;
import io.nemesis.platform.module.wishlist.core.definition.WishlistEntityDefinition;
import io.nemesis.platform.module.wishlist.facade.dto.WishlistDto;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.mail.internet.InternetAddress;

import org.springframework.batch.item.ItemProcessor;

/**
 *
 * Default {@link ItemProcessor} implementation for send wishlist reminder email messages.
 */
public class WishlistReminderItemProcessor implements ItemProcessor<WishlistEntityDefinition, WishlistEntityDefinition>
{
    // ======================================================================
    // Static finalFields
    // ======================================================================

    /**
     * Spring Bean name
     */
    public static final String NAME = "defaultWishlistReminderItemProcessor";


    // ======================================================================
    // Instance Fields
    // ======================================================================

    /** The email message repository. */
    @Resource(name ="emailMessageRepository")
    private EmailMessageRepository emailMessageRepository;

    /** The entity service. */
    @Resource(name ="entityService")
    private EntityService entityService;
    
    /** The customer email strategy. */
    @Resource(name = "customerEmailStrategy")
    private CustomerEmailStrategy customerEmailStrategy;
    
    /** The conversion service. */
    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;
    
    /** The email facade. */
    @Resource(name = "emailService")
    private EmailFacade emailFacade;


    // ======================================================================
    // Public API
    // ======================================================================


    @Override
    public WishlistEntityDefinition process(final WishlistEntityDefinition wishlist) throws Exception
    {
    
        
        // The wishlist owner is cast to a customer; an owner of any other user type makes the cast
        // throw, and the item fails.
        CustomerEntityDefinition customer = (CustomerEntityDefinition)wishlist.getUser();
        
        // A wishlist with no owner passes through without any email being sent.
        if (customer != null) {
            
            // The address comes from the customer email strategy; when it yields null, the
            // wishlist is still returned but no email is sent.
            InternetAddress email  = customerEmailStrategy.getEmailForCustomer(customer);
           
            if (email != null) {
                
                // The map keys are the names under which each converted DTO is handed to
                // sendHTMLEmail.
                Map<String, Object>  emailMessageContext = new HashMap<>();
                
                //populate template
                emailMessageContext.put("customer", getConversionService().convert(customer, CustomerDetailsDtoDefinition.class));
                // The reminder message is looked up by its fixed code again for every item rather
                // than once per step.
                emailMessageContext.put("emailMessage", getConversionService().convert(emailMessageRepository.findByCode("wishlist-reminder-email"), EmailMessageDtoDefinition.class));
                emailMessageContext.put("wishlist",  getConversionService().convert(wishlist, WishlistDto.class));
                
                // The customer's address is the only recipient; the two empty lists leave the
                // other address parameters empty.
                emailFacade.sendHTMLEmail(emailMessageContext,  Collections.singletonList(email), Collections.emptyList(), Collections.emptyList());
            }
            
        }
       
        // Returning the item rather than null keeps it in the chunk, so the writer receives every
        // wishlist, whether or not an email went out.
        return wishlist;
    }
    
    
    // ======================================================================
    // Getters and Setters
    // ======================================================================
    
    
    /**
     * Gets the email message repository.
     *
     * @return the email message repository
     */
    public EmailMessageRepository getEmailMessageRepository()
    {
        return emailMessageRepository;
    }



    /**
     * Gets the entity service.
     *
     * @return the entity service
     */
    public EntityService getEntityService()
    {
        return entityService;
    }



    /**
     * @return the customerEmailStrategy
     */
    public CustomerEmailStrategy getCustomerEmailStrategy()
    {
        return customerEmailStrategy;
    }



    /**
     * @return the conversionService
     */
    public PlatformFormattingConversionService getConversionService()
    {
        // process reads the conversion service through this public getter, so a subclass that
        // overrides it changes all three conversions.
        return conversionService;
    }

    /**
     * @return the emailFacade
     */
    public EmailFacade getEmailFacade()
    {
        return emailFacade;
    }

}
