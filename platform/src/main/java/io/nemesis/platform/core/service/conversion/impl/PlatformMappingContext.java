/*
 * An Orika mapping context that also carries the platform conversion service, so custom mappers
 * can cast their context and reach that service. The conversion service installs Factory as its
 * mapping context factory. Factory builds a new context on every getContext. Each context gets the
 * global properties held by an ordinary Orika factory. Release keeps nothing, so a context is
 * discarded after use, not reused.
 */
package io.nemesis.platform.core.service.conversion.impl;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;

import java.util.Map;

import ma.glasnost.orika.MappingContext;
import ma.glasnost.orika.MappingContextFactory;

/**
 * The context of one mapping of the platform conversion service, through which custom mappers reach
 * the service.
 */
public class PlatformMappingContext extends MappingContext {

    private final PlatformFormattingConversionService conversionService;

    public PlatformMappingContext(Map<Object, Object> globalProperties, PlatformFormattingConversionService conversionService) {
        super(globalProperties);
        this.conversionService = conversionService;
    }

    public PlatformFormattingConversionService getConversionService() {
        return conversionService;
    }

    /**
     * Creates the platform's mapping contexts.
     */
    public static class Factory implements MappingContextFactory {

        /**
         * The delegate is used only to hold the global property map, which every created context
         * receives.
         */
        private final MappingContext.Factory delegate = new MappingContext.Factory();

        private final PlatformFormattingConversionService conversionService;

        public Factory(PlatformFormattingConversionService conversionService) {
            this.conversionService = conversionService;
        }

        @Override
        public MappingContext getContext() {
            return new PlatformMappingContext(getGlobalProperties(), conversionService);
        }

        @Override
        public void release(MappingContext context) {
            // contexts are not pooled
        }

        @Override
        public Map<Object, Object> getGlobalProperties() {
            return delegate.getGlobalProperties();
        }
    }
}
