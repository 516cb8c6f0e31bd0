package io.nemesis.platform.core.definition;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

/**
 * A sequence: each row is one number drawn from the database sequence that the definition names in
 * its {@code @SequenceGenerator(name = "sequence_value_generator")}.
 */
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public interface AbstractSequenceDefinition {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "sequence_value_generator")
    @Column(name = "value")
    Long getValue();

    void setValue(Long value);
}
