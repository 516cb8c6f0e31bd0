/*
 * Tests BrmServiceImpl with a mocked rule repository and no Spring context. Each test replaces the
 * rules that the repository returns for one KIE module, runs the service on a list of String
 * facts, and maps the results to the names of their action executor beans. Changing the rules
 * between two runs shows whether the service builds them again.
 */
package io.nemesis.platform.module.brm.api.core.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import io.nemesis.platform.module.brm.api.core.definition.BrmRuleEntityDefinition;
import io.nemesis.platform.module.brm.api.core.entity.BrmRuleEntity;
import io.nemesis.platform.module.brm.api.core.executor.RuleResult;
import io.nemesis.platform.module.brm.api.core.repository.jpa.BrmRuleRepository;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The rules of a KIE module: built into a session that fires on the facts, rebuilt when they change,
 * and refused when they do not build.
 */
class BrmServiceImplTest {

    private final BrmRuleRepository repository = mock(BrmRuleRepository.class);

    private final BrmServiceImpl brmService = new BrmServiceImpl();

    BrmServiceImplTest() {
        // The service is created with new, not injected, so its repository field is set by
        // reflection; the field name must match the one in BrmServiceImpl.
        ReflectionTestUtils.setField(brmService, "brmRuleRepository", repository);
    }

    @Test
    void firesTheRulesOnTheFactsAndRebuildsThemWhenTheyChange() {
        // The rule inserts a RuleResult built from each String longer than three characters, and
        // the executor name read back is that word; of the two facts, only rules passes.
        rules("rule \"long words\" when $word : String(length > 3) then insert(new " + RuleResult.class.getName() + "($word)); end");
        assertEquals(List.of("rules"), executors(List.of("the", "rules")));

        // The new rule matches only the shorter word, so getting the instead of rules shows that
        // the session built for the earlier rule was not reused.
        rules("rule \"short words\" when $word : String(length <= 3) then insert(new " + RuleResult.class.getName() + "($word)); end");
        assertEquals(List.of("the"), executors(List.of("the", "rules")));
    }

    @Test
    void refusesRulesThatDoNotBuild() {
        // The rule text breaks off inside its condition, and the service is expected to throw
        // IllegalStateException when it builds it.
        rules("rule \"broken\" when String( then end");
        assertThrows(IllegalStateException.class, () -> executors(List.of("the")));
    }

    private void rules(String content) {
        BrmRuleEntityDefinition rule = new BrmRuleEntity();
        // Each rule text gets a package line put in front of it, the first line of the rule
        // source.
        rule.setContent("package test.rules\n" + content);
        // Each call replaces the stub, so the repository answers with only the latest rule.
        when(repository.findByKieModuleArtifactId("test-rules")).thenReturn(Collections.singletonList(rule));
    }

    private List<String> executors(List<Object> facts) {
        return brmService.executeRules("test-rules", "test-session", Collections.emptyMap(), facts).stream()
                .map(RuleResult::getRuleResultActionExecutorBeanName).collect(Collectors.toList());
    }
}
