/*
 * Gives an order a code when it has none by persisting a new sequence entity and formatting its
 * value; orders that already carry a code keep it. The constructor reads the prefix, digit width
 * and start offset from the commerce properties and resolves the concrete sequence class through
 * the mixin model. resolveCodeForEntity then calls nextSequence and joins the prefix with the
 * zero-padded number.
 */
package io.nemesis.platform.module.commerce.core.generator;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;
import io.nemesis.platform.core.resolver.EntityCodeResolver;
import io.nemesis.platform.module.commerce.config.NemesisCommerceProperties;
import io.nemesis.platform.module.commerce.core.definition.order.OrderCodeSequenceDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.orm.jpa.EntityManagerFactoryUtils;
import org.springframework.util.StringUtils;

/**
 * Generates human readable unique purchased order codes from a persisted sequence.
 *
 */
public class OrderEntityCodeResolver implements EntityCodeResolver {

  public static final String NAME = "purchased_orderentityCodeResolver";

  protected final Logger LOG = LoggerFactory.getLogger(this.getClass());

  private EntityManagerFactory entityManagerFactory;
  private OrderCodeGeneratorProperties properties;
  private Class<?> type;

  public OrderEntityCodeResolver(final NemesisCommerceProperties nemesisCommerceProperties,
          ReflectionMixInModel mixInModel,
          final EntityManagerFactory entityManagerFactory) throws ClassNotFoundException {
    this.properties = nemesisCommerceProperties.getOrderCodeGenerator();
    // If the mixin model cannot resolve the class, its ClassNotFoundException leaves the
    // constructor.
    type = mixInModel.resolveTarget(OrderCodeSequenceDefinition.class);
    this.entityManagerFactory = entityManagerFactory;
  }


  @Override
  public String resolveCodeForEntity(final AbstractEntityDefinition entity) {
    // Any entity that is not an OrderEntityDefinition fails here with a ClassCastException.
    final OrderEntityDefinition order = (OrderEntityDefinition) entity;
    if (StringUtils.isEmpty(order.getCode())) {
      OrderCodeSequenceDefinition next = this.nextSequence();
      if (next == null) {
        LOG.warn("Skip order code generation, due to error when calculating next sequence value.");
        return null;
      }
      // With prefix PO, 8 digits, start 1000 and a sequence value of 5, the pattern becomes %s%08d
      // and yields PO00001005; numbers wider than the digit count are not cut.
      return String.format("%s%0" + this.properties.getDigits() + "d",
              this.getPrefix(order),
              this.properties.getStart() + next.getValue());
    } else {
      return order.getCode();
    }
  }

  /**
   * The base version ignores the order, so subclasses can override this to vary the prefix per
   * order.
   */
  protected String getPrefix(final OrderEntityDefinition order) {
    return this.properties.getPrefix();
  }

  /**
   * A new sequence entity is created by reflection on the resolved mixin target. Its value is
   * filled in only by persisting it in the current transaction, and with no transactional
   * EntityManager null is returned.
   */
  protected OrderCodeSequenceDefinition nextSequence() {
    try {
      // The resolved type needs a public no-argument constructor; otherwise the exception is
      // caught below and null is returned.
      OrderCodeSequenceDefinition instance = (OrderCodeSequenceDefinition) this.type.getConstructor().newInstance();

      EntityManager entityManager = EntityManagerFactoryUtils.getTransactionalEntityManager(this.entityManagerFactory);
      if (entityManager == null) {
        return null;
      }
      entityManager.persist(instance);

      return instance;
    } catch (Exception e) {
      // Reflection and persist failures are all logged and turned into null, so callers see no
      // exception.
      LOG.error(e.getMessage(), e);
      return null;
    }
  }

  public EntityManagerFactory getEntityManagerFactory() {
    return entityManagerFactory;
  }

  public OrderCodeGeneratorProperties getProperties() {
    return properties;
  }

  public Class<?> getType() {
    return type;
  }
}
