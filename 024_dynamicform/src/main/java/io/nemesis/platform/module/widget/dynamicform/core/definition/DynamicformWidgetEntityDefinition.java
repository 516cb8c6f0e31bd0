/*
 * Describes a form widget as a persistent entity. It stores the URL and HTTP method it submits
 * with, an expression for its dynamic entity's default code, and an ordered list of input fields.
 * The input fields are separate entities linked through the dynamicform_inputfields join table, so
 * one field can be shared by several forms.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OrderColumn;

@IdDiscriminator(395)
@Entity(name = DynamicformWidgetEntityDefinition.NAME)
public interface DynamicformWidgetEntityDefinition
		extends WidgetEntityDefinition {

	String NAME = "dynamicform_widget";

	String CACHE_NAME = "widget";

	@Column(name = "submit_url")
	String getSubmitUrl();

	void setSubmitUrl(String submitUrl);

	/**
	 * The submit method is stored as its enum constant name in the approval_status column, so
	 * renaming a constant breaks rows already saved.
	 */
	@Column(name = "approval_status")
	@Enumerated(EnumType.STRING)
	DynamicformSubmitMethodDefinition getSubmitMethod();

	void setSubmitMethod(DynamicformSubmitMethodDefinition submitMethod);

	/**
	 * Expression for the default code of the dynamic entity behind this form.
	 */
	@Column(name = "dynamic_entity_default_code_expr")
	String getDynamicEntityDefaultCodeExpression();

	void setDynamicEntityDefaultCodeExpression(
			String dynamicEntityDefaultCodeExpression);

	/**
	 * inputfield_widget_order keeps each field's position in the list, so reordering the list
	 * rewrites that column. Persisting or merging the form cascades to new or changed fields.
	 * Removing the form does not remove them, because REMOVE is not cascaded.
	 */
	@OrderColumn(name = "inputfield_widget_order")
	@ManyToMany(fetch = FetchType.LAZY,
			targetEntity = InputFieldWidgetEntityDefinition.class,
			cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@JoinTable(
			name = "dynamicform_inputfields",
			joinColumns = { @JoinColumn(name = "dynamicform_id") },
			inverseJoinColumns = { @JoinColumn(name = "inputfield_id") },
			indexes = @Index(columnList = "dynamicform_id"))
	List<InputFieldWidgetEntityDefinition> getInputFields();

	void setInputFields(List<InputFieldWidgetEntityDefinition> inputFields);
}
