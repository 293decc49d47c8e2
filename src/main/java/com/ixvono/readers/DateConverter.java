/*
 * XStream converter that maps Date values to and from text using the pattern given to the
 * constructor.
 */
package com.ixvono.readers;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverter extends AbstractSingleValueConverter {

	private SimpleDateFormat simpleDateFormat;

	public DateConverter(String format) {
		super();
		simpleDateFormat = new SimpleDateFormat(format);
	}

	@SuppressWarnings("rawtypes")
	public boolean canConvert(Class clazz) {
		return clazz.equals(Date.class);
	}

	public String toString(Object obj) {
		try {
			// If formatting fails, the value's own toString is written instead.
			return obj != null ? simpleDateFormat.format(obj) : null;
		} catch (Exception e) {
			return obj.toString();
		}
	}

	public Object fromString(String str) {
		try {
			// Text that does not match the pattern becomes null instead of raising an error.
			return str != null ? simpleDateFormat.parse(str) : null;
		} catch (Exception e) {
			return null;
		}
	}
}
