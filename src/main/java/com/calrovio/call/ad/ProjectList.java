/*
 * Parses an XML offer feed with a pull parser into a ProjectList. START_DOCUMENT creates the list,
 * and each projectitem element becomes a ProjectItem that is added when its end tag is reached.
 * The type and name child text fills the open item, des fills the description, and an error
 * element stops parsing with a ServerErrorException that carries its text.
 */
package com.calrovio.call.ad;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Utility to parse list of offers.
 * 
 *
 */
public final class ProjectList {
	/** Root desc. */
	public String description;

	/** All items. */
	public ArrayList items;

	/**
	 * To parse input stream to list.
	 *
	 * @param is
	 * @return the parsed list, or null if the stream is null.
	 * @throws ServerErrorException
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public static ProjectList parse(InputStream is) throws ServerErrorException, IOException, XmlPullParserException {
		if (is == null) {
			return null;
		}

		XmlPullParser xmlPullParser = Xml.newPullParser();
		xmlPullParser.setInput(is, "UTF-8");
		ProjectItem currentItem = null;
		ProjectList result = null;
		int eventType = xmlPullParser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				result = new ProjectList();
				result.items = new ArrayList();
				break;
			case XmlPullParser.START_TAG:
				if ("projectitem".equals(xmlPullParser.getName())) {
					currentItem = new ProjectItem(result);
				} else if ("des".equals(xmlPullParser.getName())) {
					result.description = xmlPullParser.nextText();
				} else if ("error".equals(xmlPullParser.getName())) {
					throw new ServerErrorException(xmlPullParser.nextText());
				}
				// items is set at START_DOCUMENT, so this check passes for every tag, and type and
				// name are written to whichever item is currently open.
				if (result.items != null) {
					if ("type".equals(xmlPullParser.getName())) {
						currentItem.type = xmlPullParser.nextText();
					} else if ("name".equals(xmlPullParser.getName())) {
						currentItem.name = xmlPullParser.nextText();
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if ("projectitem".equals(xmlPullParser.getName())) {
					result.items.add(currentItem);
					currentItem = null;
				}
				break;
			}
			// nextText leaves the parser on that element's END_TAG, so those end tags are stepped
			// over here, while projectitem end tags still reach the END_TAG case.
			eventType = xmlPullParser.next();
		}
		return result;
	}
}
