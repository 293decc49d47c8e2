/*
 * XStream converter that trims leading and trailing whitespace from strings when writing and
 * reading XML; null stays null.
 */
package com.ixvono.readers;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

public class StringTrimConverter extends AbstractSingleValueConverter {

	public StringTrimConverter() {
		super();
	}	
	
	@SuppressWarnings("rawtypes")
	public boolean canConvert(Class clazz) {
		return clazz.equals(String.class);
	}
	
	public String toString(Object obj) {
		return obj != null ? obj.toString().trim() : null;
	}

	public Object fromString(String str) {
		return str != null ? str.trim() : null;
	}	
}
