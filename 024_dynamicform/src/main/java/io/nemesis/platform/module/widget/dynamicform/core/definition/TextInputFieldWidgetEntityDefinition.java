/*
 * Describes a text input field entity that adds a placeholder per locale and an autocomplete flag.
 * The calendar, email, hidden, password and time fields are built on it.
 */
package io.nemesis.platform.module.widget.dynamicform.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.core.entity.i18n.LocalizedValue;

import java.util.Locale;
import java.util.Map;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.MapKeyColumn;

@IdDiscriminator(394)
@Entity(name = TextInputFieldWidgetEntityDefinition.NAME)
public interface TextInputFieldWidgetEntityDefinition
		extends InputFieldWidgetEntityDefinition {

	String NAME = "text_inputfield_widget";

	/**
	 * Placeholders are kept in a separate collection table keyed by the locale column, with one
	 * LocalizedValue row per locale for each field.
	 */
	@ElementCollection(targetClass = LocalizedValue.class)
	@CollectionTable(
			name = "text_inputfield_widget_placeholder_lv",
			joinColumns = @JoinColumn(name = "text_inputfield_widget_id"),
			indexes = @Index(
					name = "idx_text_inputfield_widget_placeholder_lv",
					columnList = "text_inputfield_widget_id"),
			foreignKey = @ForeignKey(name = "fk_text_inputfield_widget_placeholder_lv")
	)
	@MapKeyColumn(name = "locale")
	Map<Locale, LocalizedValue> getPlaceholder();

	void setPlaceholder(Map<Locale, LocalizedValue> placeholder);

	/**
	 * These locale-keyed accessors sit beside the getter and setter for the whole map, and they
	 * read or write a single placeholder string.
	 */
	String getPlaceholder(Locale locale);

	void setPlaceholder(Locale locale, String placeholder);

	/**
	 * The flag is stored in the column spelled autcomplete, so queries and schema scripts must use
	 * that exact name.
	 */
	@Column(name = "autcomplete")
	boolean isAutocomplete();

	void setAutocomplete(boolean autocompleted);
}
