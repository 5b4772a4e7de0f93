/*
 * A SAX handler that turns RingtoneItem elements into a list of RingtoneItem objects.
 * startDocument creates an empty list, and startElement creates an item from its ID attribute and
 * records the current tag. characters sets the field that the tag names, and endElement adds the
 * finished item. Read getRingtoneItems after parsing, since it is null until a parse starts.
 */
package com.velvefen.utility;

import com.velvefen.ringtone.data.RingtoneItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLContentHandler extends DefaultHandler {
	private List<RingtoneItem> ringtoneItems = null;
	private RingtoneItem currentRingtoneItem;
	private String tagName = null;
	private StringBuilder text = new StringBuilder();	// text of the current element so far

	public List<RingtoneItem> getRingtoneItems() {
		return ringtoneItems;
	}

	@Override
	public void startDocument() throws SAXException {
		ringtoneItems = new ArrayList<RingtoneItem>();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (tagName != null) {
			// Text may come in several calls, so each call uses all of the element's text so far.
			String data = text.append(ch, start, length).toString();
			if (tagName.equals("Name")) {
				currentRingtoneItem.setName(data);
			} else if (tagName.equals("FileSize")) {
				currentRingtoneItem.setFileSize(Integer.parseInt(data));
			} else if (tagName.equals("FileType")) {
				currentRingtoneItem.setFileType(data);
			} else if (tagName.equals("Length")) {
				currentRingtoneItem.setLenght(Integer.parseInt(data));
			} else if (tagName.equals("CategoryID")) {
				currentRingtoneItem.setCategoryID(Integer.parseInt(data));
			}
		}
	}

	// 当解析的某个节点开始时触发这个函数
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		// Matching uses localName, so the parser must be namespace-aware, or localName may be
		// empty.
		if (localName.equals("RingtoneItem")) {
			currentRingtoneItem = new RingtoneItem();
			// A missing or non-numeric ID makes parseInt throw, which stops the parse.
			currentRingtoneItem.setID(Integer.parseInt(atts.getValue("ID")));

		}
		this.tagName = localName; // 记录节点名称
		text.setLength(0);
	}

	// 当解析的某个节点结束时触发该函数
	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		if (localName.equals("RingtoneItem")) {
			ringtoneItems.add(currentRingtoneItem);
			currentRingtoneItem = null;
		}
		// Clearing tagName makes characters ignore the whitespace between elements.
		this.tagName = null;
	}
}
