package io.nemesis.platform.module.restservices;

import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import org.springframework.util.Assert;

/**
 *Utility class for various functions
 */
public abstract class ODataUtils
{
	/**
	 * The private constructor blocks instances and outside subclasses, so this class holds only
	 * static helpers.
	 */
	private ODataUtils() {}

	/**
	 * Returns elements Enum member in form xxx.yyy.MessageType'INFO'
	 * @param value enum element
	 * @param <E> enum type
	 * @return enum member in for xxx.yyy.MessageType'INFO'
	 */
	public static <E extends Enum<E>> String enumMember(E value)
	{
		// Spring's Assert rejects null with an IllegalArgumentException.
		Assert.notNull(value, "Value must not be null");

		// Class.getName() uses "$" for nested enums, as in "a.b.Outer$MessageType'INFO'".
		return value.getClass().getName() + "'" + value.name() + "'";
	}

	/**
	 * Returns ZonedDateTime (Date-Time with a time-zone in the ISO-8601 calendar system) value in format 2016-02-24T13:05:28+03:00
	 * @param value date time ZonedDateTime
	 * @return String representation of ZonedDateTime in ISO-8601
	 */
	public static String dateTimeOffset(ZonedDateTime value)
	{
		Assert.notNull(value, "Value must not be null");
		// The formatter prints the offset, not the zone id. UTC prints as "Z", and fractional
		// seconds appear only when nonzero.
		return value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
	}

	/**
	 * Returns OffsetDateTime (Date-Time with offset from UTC/Greenwich in the ISO-8601 calendar system) value in format 2016-02-24T13:05:28+03:00
	 * @param value date time OffsetDateTime
	 * @return String representation of OffsetDateTime in ISO-8601
	 */
	public static String dateTimeOffset(OffsetDateTime value)
	{
		Assert.notNull(value, "Value must not be null");
		return value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
	}

}
