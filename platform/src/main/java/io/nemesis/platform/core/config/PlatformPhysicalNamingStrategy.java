package io.nemesis.platform.core.config;

import org.hibernate.boot.model.naming.CamelCaseToUnderscoresNamingStrategy;
import org.hibernate.boot.model.naming.Identifier;
import org.hibernate.engine.jdbc.env.spi.JdbcEnvironment;

/**
 * Boot's naming, with column names that SQL cannot take unquoted (such as {@code 3d}) quoted.
 */
public class PlatformPhysicalNamingStrategy extends CamelCaseToUnderscoresNamingStrategy {

    @Override
    public Identifier toPhysicalColumnName(Identifier name, JdbcEnvironment jdbcEnvironment) {
        Identifier column = super.toPhysicalColumnName(name, jdbcEnvironment);
        if (column != null && !column.isQuoted() && Character.isDigit(column.getText().charAt(0))) {
            return Identifier.toIdentifier(column.getText(), true);
        }
        return column;
    }
}
