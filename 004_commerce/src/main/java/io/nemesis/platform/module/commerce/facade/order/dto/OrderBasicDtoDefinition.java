/*
 * Holds the basics every order view shares: the total item count, a net flag, and the owning
 * user's details.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.facade.user.dto.UserDetailsDtoDefinition;

public interface OrderBasicDtoDefinition extends AbstractDtoDefinition {

	Integer getTotalItems();

	void setTotalItems(Integer totalItems);

	boolean isNet();

	void setNet(boolean net);

	UserDetailsDtoDefinition getUser();

	void setUser(UserDetailsDtoDefinition user);

}
