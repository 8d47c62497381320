/*
 * Turns feed XML text into lists of Item for the list layouts. Each extract method parses the
 * whole response with a builder from newDocumentBuilderFactory, walks the entries or items, and
 * reads fields through getTextValue, getElement, getAttribute and getStringValue. getStringValue
 * serializes child elements with the one Transformer set up in the static block. An extract method
 * returns an empty list when nothing matches and null when an exception escapes its outer try. Tag
 * names keep their prefixes (media:content), because the factory is not namespace-aware and names
 * are matched as written.
 */
package com.calrerel.android.util;

import android.util.Log;

import com.calrerel.android.R;
import com.calrerel.android.Top10Session;
import com.calrerel.android.models.Item;
import com.calrerel.android.models.Item.MediaAspectRatio;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLUtil {

	private static final String TAG = "IDXMLUtil";

	/**
	 * Captures the quoted src value of an img tag, in any case and with either quote: for <IMG
	 * class="x" src='a.jpg'>, group(1) is a.jpg. An unquoted src is not matched.
	 */
	private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

	private static final TransformerFactory transFactory = TransformerFactory.newInstance(); 

	private static Transformer transformer;

	static{
		try{
			// Created once for all serialization. If creation fails, transformer stays null and
			// elementToString returns null.
			transformer = transFactory.newTransformer();
			// The XML declaration is left out so that serialized children can be spliced straight
			// into description text.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	// Feeds come from remote servers, so external entities are not resolved where the parser allows it.
	private static DocumentBuilderFactory newDocumentBuilderFactory() {
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		try {
			// If the parser rejects either feature, the exception is swallowed and the factory
			// keeps its default entity handling.
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
		}
		return dbFactory;
	}

	/**
	 * Reads Atom entry elements. An entry missing media:group, media:content or media:thumbnail
	 * throws inside the inner try and is dropped, while the other entries are kept.
	 */
	public static List<Item> extractYoutubeChannelData(String response, Top10Session session) {
		List<Item> items = new ArrayList<Item>();
		try {

			DocumentBuilderFactory dbFactory = newDocumentBuilderFactory();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

			// The text is re-encoded as UTF-8 bytes for the parser. A null response throws here
			// and the method returns null.
			Document doc = dBuilder.parse( new InputSource(new ByteArrayInputStream(response.getBytes("utf-8"))) );
			Element docEle = doc.getDocumentElement();
			NodeList entry_list = docEle.getElementsByTagName("entry");
			for(int i = 0; i < entry_list.getLength(); i++) {

				String type = "youtube";
				try {
					Element entry_item = (Element)entry_list.item(i);
					String title = getTextValue(entry_item, "title");
					String description = getTextValue(entry_item, "content");

					Element media_item = (Element)(entry_item.getElementsByTagName("media:group").item(0));
					String link = getElement(media_item, "media:content").getAttribute("url");
					// The player flags are appended with the right separator: a link ending in
					// /v/abc becomes /v/abc?rel=0&autoplay=1, and one ending in ?version=3 becomes
					// ?version=3&rel=0&autoplay=1.
					if(!link.contains("?")) {
						link = link + "?rel=0&autoplay=1";
					} else {
						link = link + "&rel=0&autoplay=1";
					}
					String thumb_url = getElement(media_item, "media:thumbnail").getAttribute("url");

					Item item = new Item(title, thumb_url, description, R.layout.simple_item, type, link);
					items.add(item);
				} catch(Exception e) {
				}

			}

			return items;			
		} catch (Exception e) {
			Log.d(TAG, "Error parsing youtube feed", e);
		}
		return null;
	}

	/**
	 * feedType selects per-source handling: googlenews gets inline width limits, blogrss prefers
	 * content:encoded, and flickr replaces the link with the media URL and sets an aspect ratio.
	 */
	public static List<Item> extractRssNewsData(String response, Top10Session session, String feedType) {
		List<Item> items = new ArrayList<Item>();
		try {
			DocumentBuilderFactory dbFactory = newDocumentBuilderFactory();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

			Document doc = dBuilder.parse( new InputSource(new ByteArrayInputStream(response.getBytes("utf-8"))) );
			Element docEle = doc.getDocumentElement();
			// Only the first channel is read. A document with no channel throws a
			// NullPointerException on the next line, and the whole call returns null.
			Element channel = (Element)docEle.getElementsByTagName("channel").item(0);
			NodeList entry_list = channel.getElementsByTagName("item");
			for(int i = 0; i < entry_list.getLength(); i++) {
				String thumb_url = "";
				String type = feedType;
				// Stays null unless the flickr branch sets it, and a null value is never passed to
				// the item.
				MediaAspectRatio mediaAspectRatio = null;
				Element entry_item = (Element)entry_list.item(i);
				String title = getTextValue(entry_item, "title");
				String link = getTextValue(entry_item, "link");
				String description = getTextValue(entry_item, "description");

				if("googlenews".equals(feedType) && !StringUtil.isEmpty(description)) {
					// Only the first table and the first class="j"> in the description get an
					// inline maximum width.
					description = description.replaceFirst("<table", "<table style=\"max-width: 300px;\"");
					description = description.replaceFirst("class=\"j\">", "style=\"max-width: 220px;\" class=\"j\">");
				}
				if("blogrss".equals(feedType)) {
					//extract the content encoded child
					String new_description = getStringValue(entry_item, "content:encoded");
					if(!StringUtil.isEmpty(new_description)) {
						description = new_description;
					}
				}

				// Thumbnails are looked up in order: media:thumbnail inside media:content, then
				// any media:thumbnail in the item, then the first img src anywhere in the item or in
				// the description's markup.
				Element media = getElement(entry_item, "media:content");
				if(media != null) {
					Element mediaThumbnail = getElement(media, "media:thumbnail");

					if(mediaThumbnail != null) {
						thumb_url = mediaThumbnail.getAttribute("url");
					}
				}
				if(StringUtil.isEmpty(thumb_url)) {
					Element mediaThumbnail = getElement(entry_item, "media:thumbnail");
					if(mediaThumbnail != null) {
						thumb_url = mediaThumbnail.getAttribute("url");
					}
				}

				// Aspect ratio from the media size: 640x480 gives WIDE, while 500x500 or 480x640
				// gives TALL. A missing or non-numeric width reads as "" and fails parsing, so the
				// ratio stays null.
				if ("flickr".equals(feedType) && media != null) {
					link = media.getAttribute("url");
					try {
						int width = Integer.valueOf(media.getAttribute("width"));
						int height = Integer.valueOf(media.getAttribute("height"));

						if(width > height) {
							mediaAspectRatio = MediaAspectRatio.WIDE;
						} else {
							mediaAspectRatio = MediaAspectRatio.TALL;
						}

					} catch (Exception e) {
					}
				}

				//As a last resort, check whether there is an embedded img in the description		
				if(StringUtil.isEmpty(thumb_url)) {
					try {
						if(getElement(entry_item, "description") != null) {
							// Searches the whole item, not only the description, for the first img
							// element. An img without src yields "" here.
							thumb_url = getAttribute(entry_item, "img", "src", "");
							// An img in escaped or CDATA markup is text, not an element.
							Matcher img = IMG_SRC.matcher(description);
							// The regex runs on the description text. A null description makes
							// matcher throw, and the catch then leaves thumb_url empty.
							if(StringUtil.isEmpty(thumb_url) && img.find()) {
								thumb_url = img.group(1);
							}
						}
					} catch(Exception e) {
						thumb_url = "";
					}

				}

				Item item = new Item(title, thumb_url, description, R.layout.news_item, type, link);
				if(mediaAspectRatio != null) {
					item.setMediaAspectRatio(mediaAspectRatio);
				}
				items.add(item);
			}
			return items;
		} catch (Exception e) {
			Log.d(TAG, "Error parsing news feed", e);
		}
		return null;
	}

	public static List<Item> extractTwitterFeedData(String response, Top10Session session) {
		List<Item> items = new ArrayList<Item>();
		try {
			DocumentBuilderFactory dbFactory = newDocumentBuilderFactory();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

			Document doc = dBuilder.parse( new InputSource(new ByteArrayInputStream(response.getBytes("utf-8"))) );
			Element docEle = doc.getDocumentElement();

			// The title is the third space-separated word of the channel title, so "Results for
			// alice today" gives alice. A title with fewer than three words, or a missing channel,
			// throws and the method returns null.
			String title = getTextValue(getElement(docEle, "channel"), "title").split(" ")[2];
			NodeList entry_list = docEle.getElementsByTagName("item");
			for(int i = 0; i < entry_list.getLength(); i++) {

				// Every tweet shares this one thumbnail and the channel-derived title.
				String thumb_url = Top10Session.getTwitter_feed_thumb_url();
				String type = "twitter";
				Element entry_item = (Element)entry_list.item(i);
				// An item without a description throws on trim, which makes the whole feed return
				// null.
				String description = getTextValue(entry_item, "description").trim();
				String link = getTextValue(entry_item, "link");

				Item item = new Item(title, thumb_url, description, R.layout.twitter_item, type, link);
				items.add(item);

			}
			return items;			
		} catch (Exception e) {
			Log.d(TAG, "Error parsing twitter feed", e);
		}
		return null;
	}

	public static List<Item> extractPhotoBucketData(String response, Top10Session session, String itemType) {
		List<Item> items = new ArrayList<Item>();
		try {
			DocumentBuilderFactory dbFactory = newDocumentBuilderFactory();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

			Document doc = dBuilder.parse( new InputSource(new ByteArrayInputStream(response.getBytes("utf-8"))) );
			Element docEle = doc.getDocumentElement();
			NodeList entry_list = docEle.getElementsByTagName("item");
			for(int i = 0; i < entry_list.getLength(); i++) {
				// The break comes at i = 31, so at most 31 items (indexes 0 to 30) are built.
				if(i > 30) {
					break;
				}
				String description = "";
				String type = itemType;
				Element entry_item = (Element)entry_list.item(i);
				String title = getTextValue(entry_item, "title");
				Element media = getElement(entry_item, "media:content");
				// Each item must have media:content containing media:thumbnail; otherwise the
				// NullPointerException aborts the whole parse and null is returned.
				String link = media.getAttribute("url");
				String thumb_url = getElement(media, "media:thumbnail").getAttribute("url");

				Item item = new Item(title, thumb_url, description, R.layout.simple_item, type, link);
				items.add(item);

			}
			return items;			
		} catch (Exception e) {
			Log.d(TAG, "Error parsing photobucket feed", e);
		}
		return null;
	}

	/**
	 * Returns null when no tagName element exists below ele, and "" when the first match, in
	 * document order and at any depth, is empty. Otherwise it joins the node values of that
	 * element's direct children: text and CDATA give their text, while an element child has a null
	 * value and appends the four characters null.
	 */
	public static String getTextValue(Element ele, String tagName) {
		String textVal = null;
		NodeList nl = ele.getElementsByTagName(tagName);
		StringBuilder text = new StringBuilder();
		if(nl != null) {
			if(nl.getLength() > 0) {
				Element el = (Element) nl.item(0);
				if(el == null) {
					textVal = "";
				} else {
					if(el.getFirstChild() == null) {
						textVal = "";
					} else {
						NodeList chars = el.getChildNodes();
						for(int i = 0; i < chars.getLength(); i++) {
							text.append(chars.item(i).getNodeValue());
						}
						textVal = text.toString();
					}
				}
			}

		}
		return textVal;
	}

	/**
	 * Serializes each element child as markup; text and CDATA children add their text as it is.
	 */
	public static String getStringValue(Element ele, String tagName) {
		String textVal = null;
		NodeList nl = ele.getElementsByTagName(tagName);
		StringBuilder text = new StringBuilder();
		if(nl != null) {
			if(nl.getLength() > 0) {
				Element el = (Element) nl.item(0);
				if(el == null) {
					textVal = "";
				} else {
					if(el.getFirstChild() == null) {
						textVal = "";
					} else {
						NodeList chars = el.getChildNodes();
						for(int i = 0; i < chars.getLength(); i++) {
							Node child = chars.item(i);
							// Differs from getTextValue only here. Element children become markup,
							// and if serialization fails the null result appends the text null.
							text.append(child instanceof Element ? elementToString((Element)child) : child.getNodeValue());
						}
						textVal = text.toString();
					}
				}
			}
		}
		return textVal;
	}

	/**
	 * Returns the first descendant with tagName in document order, or null when there is none.
	 */
	public static Element getElement(Element ele, String tagName) {
		Element el = null;
		NodeList nl = ele.getElementsByTagName(tagName);
		if(nl != null && nl.getLength() > 0) {
			el = (Element)nl.item(0);
		}
		return el;
	}

	/**
	 * defaultValue is returned only when no element matches. A matching element without the
	 * attribute gives "", as DOM getAttribute does.
	 */
	public static String getAttribute(Element startNode, String tagName, String attributeName, String defaultValue) {
		Element firstTagElement = getElement(startNode, tagName);
		if (firstTagElement != null) {
			return firstTagElement.getAttribute(attributeName);
		}
		return defaultValue;

	}

	private static String elementToString(Element node)
	{
		// Uses the shared transformer, so output carries no XML declaration. Any failure,
		// including an uninitialized transformer, prints the stack trace and returns null.
		try{
			StringWriter buffer = new StringWriter();
			transformer.transform(new DOMSource(node),
					new StreamResult(buffer));
			return buffer.toString();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

}
