/*
 * Checks, in a Spring Boot context of PlatformCoreTestConfig, that the platform conversion service
 * turns a taxon entity into the DTO class generated for the taxon DTO definition. The code is
 * copied and the name is read in the current locale. It also checks that a conversion of null to a
 * null target type is refused with IllegalArgumentException.
 */
package io.nemesis.platform.core.service.conversion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.nemesis.platform.core.config.PlatformCoreTestConfig;
import io.nemesis.platform.module.taxonomy.core.entity.TaxonEntity;
import io.nemesis.platform.module.taxonomy.facade.dto.TaxonDto;
import io.nemesis.platform.module.taxonomy.facade.dto.TaxonDtoDefinition;

import java.util.Locale;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Entities become DTOs through their definitions, and names in the current locale.
 */
@SpringBootTest(classes = PlatformCoreTestConfig.class)
class PlatformFormattingConversionServiceIntegrationTest {

    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

    @Test
    void anEntityBecomesTheDtoGeneratedForTheDefinition() {
        TaxonEntity taxon = new TaxonEntity();
        taxon.setCode("material");
        // The name is set only for English, so the name assertion below holds only while the
        // current locale resolves to English in this context.
        taxon.setName(Locale.ENGLISH, "Material");

        TaxonDtoDefinition dto = conversionService.convert(taxon, TaxonDtoDefinition.class);
        assertEquals(TaxonDto.class, dto.getClass());
        assertEquals("material", dto.getCode());
        assertEquals("Material", dto.getName());
        assertThrows(IllegalArgumentException.class, () -> conversionService.convert(null, null));
    }
}
