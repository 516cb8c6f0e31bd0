/*
 * Declares two no-argument callbacks, one named for before a calculation and one for after.
 */
package io.nemesis.platform.module.commerce.core.interceptor;

public interface CalculationInterceptor {
	void preCalculation();
	void postCalculation();

}
