/*
 * Checks that ODataUtils.dateTimeOffset renders a zoned date-time as ISO offset text.
 */
package io.nemesis.platform.module.restservices;

import static org.hamcrest.CoreMatchers.is;
import static org.junit.Assert.assertThat;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import org.junit.Test;

public class ODataUtilsTest
{

	@Test
	public void dateTimeOffset() throws Exception
	{
		// A GMT zone with a fixed +03:00 offset prints as "+03:00", seconds kept and no zone id
		// appended.
		ZonedDateTime zonedDateTime = ZonedDateTime.of(LocalDateTime.of(2016, 2, 24, 13, 5, 28),
				ZoneId.ofOffset("GMT", ZoneOffset.ofHours(3)));
		assertThat(ODataUtils.dateTimeOffset(zonedDateTime), is("2016-02-24T13:05:28+03:00"));

	}

}
