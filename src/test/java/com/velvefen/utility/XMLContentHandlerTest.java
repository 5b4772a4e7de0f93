package com.velvefen.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.velvefen.ringtone.data.RingtoneItem;

import java.io.ByteArrayInputStream;
import java.util.List;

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

	@Test
	public void textInSeveralPiecesIsReadWhole() throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		byte[] xml = ("<RingtoneList><RingtoneItem ID=\"7\"><Name>Rock &amp; Roll</Name>"
				+ "<FileSize>1&#50;345</FileSize></RingtoneItem></RingtoneList>").getBytes();
		XMLContentHandler handler = new XMLContentHandler();
		factory.newSAXParser().parse(new ByteArrayInputStream(xml), handler);

		List<RingtoneItem> items = handler.getRingtoneItems();
		assertEquals("Rock & Roll", items.get(0).getName());
		assertEquals(12345, items.get(0).getFileSize());
	}
}
