package com.ixvono.readers;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.reflection.ReflectionProvider;
import com.thoughtworks.xstream.core.util.QuickWriter;
import com.thoughtworks.xstream.io.HierarchicalStreamDriver;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.PrettyPrintWriter;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.InputStream;
import java.io.Writer;

/**
 * Wrapper around XStream. The default encoding written in the header is ISO-8859-1.
 */
public class XmlReader {

	protected XStream xstream = null;
	protected String encoding = "ISO-8859-1";
	
	public XmlReader() {
		this(false);
	}

	public XmlReader(boolean isPretty) {
		this(null, isPretty);
	}

	public XmlReader(HierarchicalStreamDriver hierarchicalStreamDriver, boolean isPretty) {
		this(null, hierarchicalStreamDriver, isPretty);
	}
	
	public XmlReader(ReflectionProvider reflectionProvider, HierarchicalStreamDriver hierarchicalStreamDriver, boolean isPretty) {
	
		// Writes "$" in names as "__" and keeps "_" single, so field names containing underscores
		// are not doubled in the XML.
		final XmlFriendlyNameCoder replacer = new XmlFriendlyNameCoder("__", "_");
		HierarchicalStreamDriver streamDriver = hierarchicalStreamDriver;
		
		if (streamDriver == null)
			if (isPretty)
				streamDriver = new XppDriver() {
					@Override
					public HierarchicalStreamWriter createWriter(final Writer out) {
						// Pretty mode wraps every text node in CDATA so that markup characters are
						// written as-is. Null text writes nothing.
						return new PrettyPrintWriter(out, replacer) {
							@Override
							protected void writeText(final QuickWriter writer, final String text) {
								if (text != null) {
									writer.write("<![CDATA[");
									writer.write(text);
									writer.write("]]>");
								}
							}
						};
					}
				};
			else
				streamDriver = new XppDriver(replacer);

		
		xstream = new XStream(reflectionProvider, streamDriver);
		// Unknown elements are skipped rather than failing the read.
		xstream.ignoreUnknownElements();
		xstream.registerConverter(new StringTrimConverter());
		xstream.autodetectAnnotations(true);
		// With default security, only basic Java types and those allowed through
		// processAnnotations can be read.
		xstream.setupDefaultSecurity(xstream);

	}

	/**
	 * Proceso de Anotaciones para la serializacion/deserializacion de objetos. Las clases que se registren serán validadas
	 * por la seguridad de las clases básicas java pudiéndose acceder al resto de clases mediante {@link XStream#allowTypes(Class[])}
	 * @param types classes a procesar
	 *
	 */
	public void processAnnotations(Class... types) {
		// Types must be allowed before they can be deserialized, not only annotated.
		xstream.allowTypes(types);
		xstream.processAnnotations(types);
	}
	
	/**
	 * Establece un alias de tipo para una clase.
	 */
	public void setAlias(String name, Class type) {
		xstream.alias(name, type);
	}
	
	/**
	 * Establece un alias de atributo para un campo de una clase.
	 */
	@SuppressWarnings("rawtypes")
	public void setAliasAttribute(Class type, String attributeName, String alias) {
		xstream.aliasAttribute(type, attributeName, alias);
	}

	/**
	 * Establece un alias de campo para un campo de una clase.
	 */
	@SuppressWarnings("rawtypes")
	public void setAliasField(Class type, String name, String alias) {
		xstream.aliasField(alias, type, name);
    }
	
	/**
	 * Omite un campo de una clase.
	 */
	@SuppressWarnings("rawtypes")
	public void setOmitField(Class type, String name) {
		xstream.omitField(type, name);
    }

	/**
	 * Establece formato de fecha
	 */
	public void setDateFormat(String pattern) {
		xstream.registerConverter(new DateConverter(pattern));
    }
	
	/**
	 * @param buffer
	 */
	protected void preConvert(StringBuilder buffer) {
	}
	
	/**
	 * @param buffer
	 */
	protected void postConvert(StringBuilder buffer) {
	}
	
	/**
	 * @return ISO-8859-1 by default
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * @param encoding
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	
	/**
	 * Convertir Objeto Java a XML
	 * @param object
	 * @param withHeader
	 * @return Buffer XML
	 */
	public StringBuilder convert(Object object, boolean withHeader) {
		String header = "";
		
		// The header is written only on request with a non-blank encoding. It only declares the
		// encoding: the result is a StringBuilder, and encoding the bytes is up to the caller.
		if (withHeader && encoding != null && encoding.trim().length() > 0)
			header = "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n"; 
		
		StringBuilder buffer = new StringBuilder(header);
		preConvert(buffer);
		buffer.append(xstream.toXML(object));
		postConvert(buffer);
		return buffer;
	}

	/**
	 * Convertir Objeto Java a XML
	 * @param object
	 * @return Buffer XML
	 */
	public StringBuilder convert(Object object) {
		return convert(object, true);
	}
	
	/**
	 * Leer XML y generar el Objeto Java
	 * @param inputString
	 * @return Object Java returned
	 */
	@SuppressWarnings("unchecked")
	public <T> T read(StringBuilder inputString) {
		// Unchecked cast: a wrong T surfaces as a ClassCastException at the caller.
		return (T) xstream.fromXML(inputString.toString());
	}
	
	
	/**
	 * Leer XML y generar el Objeto Java
	 * @param inputStream
	 * @return Objeto Java returned
	 */
	@SuppressWarnings("unchecked")
	public <T> T read(InputStream inputStream) {
		// The stream is always closed, even when parsing fails, and close errors are ignored.
		// Callers must not reuse it.
		try {
			return (T) xstream.fromXML(inputStream);
		} finally {
			try {
				if (inputStream != null)
						inputStream.close();
			} catch (Exception ignore) {
			}
		}
	}
	

}
