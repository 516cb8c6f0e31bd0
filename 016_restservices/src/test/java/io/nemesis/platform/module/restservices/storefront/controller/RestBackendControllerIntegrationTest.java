/*
 * Integration tests that drive backend REST endpoints through the MockMvc instance from the shared
 * base class, plus unit checks on the menu comparators nested in EntityFacadeImpl. Each HTTP test
 * except the ignored synchronize test sends basic-auth admin credentials, then checks the status,
 * the content type and the body with JSON paths or exact bytes. The export tests first read the id
 * of the unit with code pieces from the repository, so that unit must already exist in the test
 * data. getRuleSyntax builds a Drools package description, which the ignored rule-syntax test
 * serializes to JSON and posts.
 */
package io.nemesis.platform.module.restservices.storefront.controller;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.entity.catalog.CategoryEntity;
import io.nemesis.platform.module.brm.api.core.repository.jpa.BrmRuleRepository;
import io.nemesis.platform.module.brm.api.core.service.BrmService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.UnitRepository;
import io.nemesis.platform.module.restservices.AbstractRepositoryRestIntegrationTest;
import io.nemesis.platform.module.restservices.core.definition.EntityConfigEntityDefinition;
import io.nemesis.platform.module.restservices.core.entity.EntityConfigEntity;
import io.nemesis.platform.module.restservices.facade.impl.EntityFacadeImpl;

import java.nio.charset.Charset;

import javax.annotation.Resource;

import org.drools.compiler.lang.api.CEDescrBuilder;
import org.drools.compiler.lang.api.PackageDescrBuilder;
import org.drools.compiler.lang.api.RuleDescrBuilder;
import org.drools.compiler.lang.api.impl.PackageDescrBuilderImpl;
import org.drools.compiler.lang.descr.PackageDescr;
import org.hamcrest.Matchers;
import org.hamcrest.core.Is;
import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.result.MockMvcResultHandlers;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;

public class RestBackendControllerIntegrationTest extends AbstractRepositoryRestIntegrationTest{
	
	
	/**
	 * Used only to resolve the id of the pieces unit for the export requests.
	 */
	@Resource(name = "unitRepository")
	private UnitRepository unitRepository;
	
	@Resource(name = "brmRuleRepository")
	private BrmRuleRepository ruleRepository;
	
	@Resource(name = "brmService")
	private BrmService ruleService;
	
	/**
	 * $.* must match at least one member of the root, and hasSize on $ requires the root itself to
	 * be a non-empty collection.
	 */
	@Test
	public void testGetNavigation() throws Exception {
		this.getMockMvc().
		perform(MockMvcRequestBuilders.get("/backend/navigation?root=backend_console")
										 .accept("application/json")
										 .contentType("application/json")
										 .with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
						 .andExpect(MockMvcResultMatchers.status().isOk())
						 .andExpect(MockMvcResultMatchers.content().contentType("application/json"))
						 .andExpect(MockMvcResultMatchers.jsonPath("$.*",Matchers.hasSize(Matchers.greaterThan(0))))
						 .andExpect(MockMvcResultMatchers.jsonPath("$",Matchers.hasSize(Matchers.greaterThan(0))));
	}
	
	/** Test to confirm that entity-definition of product is not duplicated in the response. */
	@Test
	public void testGetNavigationNoDuplicateEntityDto() throws Exception {
		// The recursive filter collects every node anywhere in the tree whose id is product;
		// hasSize(1) fails if that definition appears twice or not at all.
		this.getMockMvc().
		perform(MockMvcRequestBuilders.get("/backend/navigation?root=backend_console")
										 .accept("application/json")
										 .contentType("application/json")
										 .with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
						 .andExpect(MockMvcResultMatchers.status().isOk())
						 .andDo(MockMvcResultHandlers.print())
						 .andExpect(MockMvcResultMatchers.content().contentType("application/json"))
						 .andExpect(MockMvcResultMatchers.jsonPath("$..[?(@.id=='product')]", Matchers.hasSize(1)));
	}
	
	/**
	 * Ignored, so it does not run. Unlike the other requests, it sends no credentials and expects
	 * id, description and title at the root.
	 */
	@Ignore
	@Test
	public void testSynchronizeEntity() throws Exception {
		 this.getMockMvc().
		 perform(MockMvcRequestBuilders.get("/backend/navigation?root=backend_console")
						 .accept("application/json")
						 .contentType("application/json"))
						 .andExpect(MockMvcResultMatchers.status().isOk())
						 .andExpect(MockMvcResultMatchers.content().contentType("application/json"))
						 .andExpect(MockMvcResultMatchers.jsonPath("$.id", Is.is(1)))
						 .andExpect(MockMvcResultMatchers.jsonPath("$.description", Is.is("Lorem ipsum")))
						 .andExpect(MockMvcResultMatchers.jsonPath("$.title", Is.is("Foo")));
	}
	
	@Test
	public void testExportExcel() throws Exception {
		// If findByCode returns null for a missing unit, getId throws here before any request is
		// sent.
		Long unitId = unitRepository.findByCode("pieces").getId();
		// The body must equal a header row and one data row, each ended by CRLF and encoded with
		// the JVM default charset. A second id or a different column order would change the bytes
		// and fail the check.
		this.getMockMvc()
		.perform(MockMvcRequestBuilders
				.post("/backend/export-excel")
				.param("entityName", "unit")
				.param("ids", String.valueOf(unitId))
				.param("locale", "en_GB")				
				.with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
		.andDo(MockMvcResultHandlers.print())
		.andExpect(MockMvcResultMatchers.status().isOk())
		.andExpect(MockMvcResultMatchers.content().contentType("text/csv"))
		.andExpect(MockMvcResultMatchers.content().string(Is.is(Matchers.not(""))))
		.andExpect(MockMvcResultMatchers.content().bytes(
				"Code,Name\r\n".concat("pieces,Pieces\r\n").getBytes(Charset.defaultCharset())));
		
	}
	
	@Test
	public void testExportPdf() throws Exception {
		Long unitId = unitRepository.findByCode("pieces").getId();
		// Only the PDF content type and a non-empty body are checked, not what the document
		// contains.
		this.getMockMvc()
		.perform(MockMvcRequestBuilders
				.post("/backend/export-pdf")
				.param("entityName", "unit")
				.param("ids", String.valueOf(unitId))
				.param("locale", "en_GB")				
				.with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
		.andExpect(MockMvcResultMatchers.status().isOk())
		.andExpect(MockMvcResultMatchers.content().contentType("application/pdf"))
		.andExpect(MockMvcResultMatchers.content().string(Is.is(Matchers.not(""))));
	}
	
	@Test
	public void testMenuChildComparator() {
		// Equal classes compare as 0, and Category sorts before Product, because comparing Product
		// with Category gives a positive result.
		EntityFacadeImpl.MenuChildComparator comparator = new EntityFacadeImpl.MenuChildComparator();
		Assert.assertEquals(0, comparator.compare(ProductEntityDefinition.class,ProductEntityDefinition.class));
		Assert.assertTrue(0 < comparator.compare(ProductEntityDefinition.class,CategoryEntityDefinition.class));
		Assert.assertTrue(0 > comparator.compare(CategoryEntityDefinition.class,ProductEntityDefinition.class));
	}
	
	@Test
	public void testMenuItemComparator() {
		// Weights 1 and 2 compared in that order give a negative result, so entries sort by
		// ascending weight.
		EntityFacadeImpl.MenuItemComparator comparator = new EntityFacadeImpl.MenuItemComparator();
		EntityConfigEntityDefinition config1 = new EntityConfigEntity();
		config1.setWeight(1);
		EntityConfigEntityDefinition config2= new EntityConfigEntity();
		config2.setWeight(2);
		Assert.assertEquals(0, comparator.compare(config1,config1));
		Assert.assertTrue(0 > comparator.compare(config1,config2));
		Assert.assertTrue(0 < comparator.compare(config2,config1));
	}
	
	@Test
	public void testMenuFolderComparator()throws ClassNotFoundException {
		// The same ascending-weight rule as the item comparator, applied here to category
		// entities: weight 2 against weight 1 is positive.
		EntityFacadeImpl.MenuFolderComparator comparator = new EntityFacadeImpl.MenuFolderComparator();
		CategoryEntityDefinition config1 = new CategoryEntity();
		config1.setWeight(1);
		CategoryEntityDefinition config2= new CategoryEntity();
		config2.setWeight(2);
		Assert.assertEquals(0, comparator.compare(config1,config1));
		Assert.assertTrue(0 < comparator.compare(config2,config1));
		Assert.assertTrue(0 > comparator.compare(config1,config2));
	}
	
	/**
	 * Ignored. If enabled, it posts the serialized rule description and reuses the product-id
	 * filter from the navigation test as its body check.
	 */
	@Test
	@Ignore
	public void testSaveRuleSyntax() throws Exception {
		// The result is discarded; the value actually sent is built again on the next lines.
		getRuleSyntax();
		ObjectMapper mapper = new ObjectMapper();
		// Jackson turns the Drools PackageDescr into the JSON request body.
		String requestJson =  mapper.writeValueAsString(getRuleSyntax());
		this.getMockMvc().perform(MockMvcRequestBuilders.post("/backend/rule/syntax/")
				.accept(MediaType.APPLICATION_JSON)
				.contentType(MediaType.APPLICATION_JSON)
				.content(requestJson)
				.with(SecurityMockMvcRequestPostProcessors.httpBasic("admin", "nimda")))
				.andDo(MockMvcResultHandlers.print())
				.andExpect(MockMvcResultMatchers.status().isOk())
				.andExpect(MockMvcResultMatchers.content().contentType(MediaType.APPLICATION_JSON))
				.andExpect(MockMvcResultMatchers.jsonPath("$..[?(@.id=='product')]", Matchers.hasSize(1)));
	}
	
	/**
	 * Builds one package with one rule. The left-hand side holds an exists over one pattern and an
	 * or block with an exists over a constrained pattern, and the right-hand side is a plain
	 * string. Each end() climbs back one builder level, so the number of end() calls decides which
	 * builder getDescr is finally called on.
	 */
	protected PackageDescr getRuleSyntax(){
		return PackageDescrBuilderImpl.newPackage()
		.name("io.nemesis.mypackage")
		.newRule()
		.name("My test rule")
		.lhs()
		.exists()
		.pattern("ProductEntityDefinition")
		.type("petar")
		.end()
		.end()
		.or()
		.exists()
		.pattern("teo")
		.constraint("a>b")
		.end()
		.end()
		.end()
		.end()
		.rhs("test123")
		.end()
		.end()
		.end()
		.end()
		.getDescr();
	}

}
