package com.velvefen.utility;

import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class XMLContentHandlerTest {
	@Test
	public void anItemWithoutIdFailsTheParse() throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		byte[] xml = "<RingtoneList><RingtoneItem><Name>Bell</Name></RingtoneItem></RingtoneList>".getBytes();

		assertThrows(NumberFormatException.class,
				() -> factory.newSAXParser().parse(new ByteArrayInputStream(xml), new XMLContentHandler()));
	}
}
