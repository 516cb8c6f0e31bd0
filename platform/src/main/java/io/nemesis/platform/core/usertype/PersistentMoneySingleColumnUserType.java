/*
 * Implements Hibernate's UserType for a single VARCHAR column. Writing always produces the
 * two-part form, while reading also accepts a bare number. Amounts are handled as immutable
 * values, so copying, caching and merging pass the same object through.
 */
package io.nemesis.platform.core.usertype;

import io.nemesis.platform.core.resolver.DefaultCurrencyResolver;
import io.nemesis.platform.core.service.context.ApplicationContextProvider;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Objects;

import javax.money.CurrencyUnit;
import javax.money.Monetary;
import javax.money.MonetaryAmount;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.usertype.UserType;
import org.javamoney.moneta.Money;

/**
 * Stores a {@link MonetaryAmount} in one column as its currency code and number, e.g. {@code USD 125.00},
 * so that prices of one product may differ in currency. A value written as a bare number takes the
 * currency that the {@link DefaultCurrencyResolver} bean resolves when the amount is read.
 */
public class PersistentMoneySingleColumnUserType implements UserType {

    @Override
    public int[] sqlTypes() {
        return new int[] {Types.VARCHAR};
    }

    @Override
    public Class<?> returnedClass() {
        return MonetaryAmount.class;
    }

    @Override
    public boolean equals(Object x, Object y) {
        return Objects.equals(x, y);
    }

    @Override
    public int hashCode(Object x) {
        return Objects.hashCode(x);
    }

    @Override
    public Object nullSafeGet(ResultSet rs, String[] names, SharedSessionContractImplementor session, Object owner)
            throws SQLException {
        String value = rs.getString(names[0]);
        if (value == null) {
            return null;
        }
        // Splitting on runs of whitespace lets any spacing separate the parts. USD 125.00 gives
        // 125.00 US dollars, a lone 125.00 takes the default currency, and any parts after the
        // second are ignored.
        String[] parts = value.trim().split("\\s+");
        return parts.length == 1 ? Money.of(new BigDecimal(parts[0]), currency())
                : Money.of(new BigDecimal(parts[1]), parts[0]);
    }

    @Override
    public void nullSafeSet(PreparedStatement st, Object value, int index, SharedSessionContractImplementor session)
            throws SQLException {
        if (value == null) {
            st.setNull(index, Types.VARCHAR);
        } else {
            MonetaryAmount amount = (MonetaryAmount) value;
            // toPlainString avoids exponent notation, so an amount of 1000 with scale minus three
            // is written as 1000, not 1E+3.
            st.setString(index, amount.getCurrency().getCurrencyCode() + " "
                    + amount.getNumber().numberValue(BigDecimal.class).toPlainString());
        }
    }

    private CurrencyUnit currency() {
        // The resolver is fetched from the application context on every bare-number read, so its
        // current answer applies; Monetary.getCurrency throws for an unknown code.
        DefaultCurrencyResolver resolver = ApplicationContextProvider.getApplicationContext()
                .getBean(DefaultCurrencyResolver.NAME, DefaultCurrencyResolver.class);
        return Monetary.getCurrency(resolver.resolve());
    }

    @Override
    public Object deepCopy(Object value) {
        // Returning the same object is enough because isMutable reports false.
        return value;
    }

    @Override
    public boolean isMutable() {
        return false;
    }

    @Override
    public Serializable disassemble(Object value) {
        // The amount itself goes into the cache, and the cast throws for an amount class that is
        // not serializable.
        return (Serializable) value;
    }

    @Override
    public Object assemble(Serializable cached, Object owner) {
        return cached;
    }

    @Override
    public Object replace(Object original, Object target, Object owner) {
        return original;
    }
}
