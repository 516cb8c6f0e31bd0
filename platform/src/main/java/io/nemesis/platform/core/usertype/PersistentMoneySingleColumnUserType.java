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
 * Stores a {@link MonetaryAmount} as its number in one decimal column. The currency is not stored:
 * it is the one the {@link DefaultCurrencyResolver} bean resolves when the amount is read.
 */
public class PersistentMoneySingleColumnUserType implements UserType {

    @Override
    public int[] sqlTypes() {
        return new int[] {Types.DECIMAL};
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
        BigDecimal number = rs.getBigDecimal(names[0]);
        return number == null ? null : Money.of(number, currency());
    }

    @Override
    public void nullSafeSet(PreparedStatement st, Object value, int index, SharedSessionContractImplementor session)
            throws SQLException {
        if (value == null) {
            st.setNull(index, Types.DECIMAL);
        } else {
            st.setBigDecimal(index, ((MonetaryAmount) value).getNumber().numberValue(BigDecimal.class));
        }
    }

    private CurrencyUnit currency() {
        DefaultCurrencyResolver resolver = ApplicationContextProvider.getApplicationContext()
                .getBean(DefaultCurrencyResolver.NAME, DefaultCurrencyResolver.class);
        return Monetary.getCurrency(resolver.resolve());
    }

    @Override
    public Object deepCopy(Object value) {
        return value;
    }

    @Override
    public boolean isMutable() {
        return false;
    }

    @Override
    public Serializable disassemble(Object value) {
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
