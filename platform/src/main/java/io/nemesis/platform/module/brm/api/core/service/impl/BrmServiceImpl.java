/*
 * Runs the DRL rules stored for a KIE module through Drools and returns the RuleResult objects
 * they leave in the session. executeRules loads the rule texts, then keeps one compiled container
 * per artifact id and session name in a concurrent map, rebuilding only when the loaded texts
 * differ from those it was built from. build writes a generated pom, a kmodule and one file per
 * rule into an in-memory file system and compiles them. Each call then opens and disposes its own
 * session.
 */
package io.nemesis.platform.module.brm.api.core.service.impl;

import io.nemesis.platform.module.brm.api.core.definition.BrmRuleEntityDefinition;
import io.nemesis.platform.module.brm.api.core.executor.RuleResult;
import io.nemesis.platform.module.brm.api.core.repository.jpa.BrmRuleRepository;
import io.nemesis.platform.module.brm.api.core.service.BrmService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.kie.api.KieServices;
import org.kie.api.builder.KieBuilder;
import org.kie.api.builder.KieFileSystem;
import org.kie.api.builder.Message;
import org.kie.api.builder.ReleaseId;
import org.kie.api.builder.model.KieModuleModel;
import org.kie.api.runtime.KieContainer;
import org.kie.api.runtime.KieSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Drools implementation: the DRL rules stored for a KIE module are built into a knowledge base with
 * a session of the asked name, rebuilt when the rules change. Each call fires a new session.
 */
public class BrmServiceImpl implements BrmService {

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    private final KieServices kieServices = KieServices.Factory.get();

    /**
     * Keyed by artifactId + "/" + sessionName, e.g. "promo/cart"; each value keeps its rule texts
     * beside its container so that changes can be detected.
     */
    private final Map<String, BuiltModule> modules = new ConcurrentHashMap<>();

    /**
     * Counts builds so that each rebuild gets a release version distinct from earlier ones: 1.0.1,
     * then 1.0.2, and so on.
     */
    private final AtomicInteger builds = new AtomicInteger();

    @Resource(name = BrmRuleRepository.NAME)
    private BrmRuleRepository brmRuleRepository;

    @Override
    public List<RuleResult> executeRules(String artifactId, String sessionName, Map<String, Object> globals, List<Object> facts) {
        // The cached list is compared with equals, so the same rules returned in another order
        // also count as a change and cause a rebuild.
        final List<String> rules = brmRuleRepository.findByKieModuleArtifactId(artifactId).stream()
                .map(BrmRuleEntityDefinition::getContent).collect(Collectors.toList());
        // compute runs atomically per key, so concurrent callers for one module and session do not
        // build twice; if build throws, the old mapping stays and the exception reaches the
        // caller.
        final BuiltModule module = modules.compute(artifactId + '/' + sessionName,
                (key, built) -> built != null && built.rules.equals(rules) ? built : build(artifactId, sessionName, rules));

        // A fresh session per call, so facts and results of one call never reach another.
        final KieSession session = module.container.newKieSession(sessionName);
        try {
            // Each map entry becomes a session global under its key; facts are then inserted in
            // list order before any rule fires.
            globals.forEach(session::setGlobal);
            facts.forEach(session::insert);
            final int fired = session.fireAllRules();
            LOG.debug("{} rules fired in {} of {}", fired, sessionName, artifactId);
            // Only objects of type RuleResult left in working memory after firing are returned;
            // inserted facts of other types are filtered out.
            return session.getObjects(RuleResult.class::isInstance).stream().map(RuleResult.class::cast).collect(Collectors.toList());
        } finally {
            // Disposing in finally frees the session even when a rule or a global fails.
            session.dispose();
        }
    }

    private BuiltModule build(String artifactId, String sessionName, List<String> rules) {
        final ClassLoader classLoader = getClass().getClassLoader();
        // Group id is this class's package name, artifact id the module's, version from the
        // counter, e.g. "1.0.3" for the third build of this service instance.
        final ReleaseId releaseId = kieServices.newReleaseId(getClass().getPackage().getName(), artifactId, "1.0." + builds.incrementAndGet());
        final KieFileSystem files = kieServices.newKieFileSystem();
        files.generateAndWritePomXML(releaseId);
        final KieModuleModel model = kieServices.newKieModuleModel();
        // One knowledge base named after the artifact, taking every package, with one session
        // model named sessionName, which is the name newKieSession looks up later.
        model.newKieBaseModel(artifactId).addPackage("*").newKieSessionModel(sessionName);
        files.writeKModuleXML(model.toXML());
        for (int i = 0; i < rules.size(); i++) {
            // Each text becomes its own file by list position: rule0.drl, rule1.drl and so on.
            files.write("src/main/resources/rules/rule" + i + ".drl", rules.get(i));
        }
        final KieBuilder builder = kieServices.newKieBuilder(files, classLoader).buildAll();
        // Only errors stop the build, with an exception listing them, so no container is made from
        // broken rules; warnings pass.
        if (builder.getResults().hasMessages(Message.Level.ERROR)) {
            throw new IllegalStateException("The rules of " + artifactId + " do not build: " + builder.getResults().getMessages(Message.Level.ERROR));
        }
        LOG.info("Built {} rules of {}", rules.size(), artifactId);
        // buildAll placed the new module in the KIE repository, where newKieContainer finds it by
        // this release id.
        return new BuiltModule(rules, kieServices.newKieContainer(releaseId, classLoader));
    }

    private static final class BuiltModule {
        private final List<String> rules;
        private final KieContainer container;

        private BuiltModule(List<String> rules, KieContainer container) {
            this.rules = rules;
            this.container = container;
        }
    }
}
