/*
 * Feeds XML strings to XMLContentHandler through a namespace-aware SAX parser and reads the
 * RingtoneItem list it builds. The tests fix two behaviours: an item without an ID attribute makes
 * the whole parse throw NumberFormatException, and text that the parser hands over in pieces is
 * joined before it is stored.
 */
package com.velvefen.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.velvefen.ringtone.data.RingtoneItem;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class XMLContentHandlerTest {
	// Parses as RingListActivity does, with a namespace-aware parser.
	private static List<RingtoneItem> parse(String xml) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XMLContentHandler handler = new XMLContentHandler();
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes()), handler);
		return handler.getRingtoneItems();
	}

	@Test
	public void anItemWithoutIdFailsTheParse() {
		assertThrows(NumberFormatException.class,
				() -> parse("<RingtoneList><RingtoneItem><Name>Bell</Name></RingtoneItem></RingtoneList>"));
	}

	@Test
	public void textInSeveralPiecesIsReadWhole() throws Exception {
		// The parser may deliver Rock &amp; Roll and 1&#50;345 in several characters() calls,
		// split at the references; the asserts need Rock & Roll and 12345 whole.
		List<RingtoneItem> items = parse("<RingtoneList><RingtoneItem ID=\"7\"><Name>Rock &amp; Roll</Name>"
				+ "<FileSize>1&#50;345</FileSize></RingtoneItem></RingtoneList>");

		assertEquals("Rock & Roll", items.get(0).getName());
		assertEquals(12345, items.get(0).getFileSize());
	}
}
