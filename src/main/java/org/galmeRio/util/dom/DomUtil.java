package org.galmeRio.util.dom;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.galmeRio.engine.GalmeRioException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Hilfsfunktionen fuer DOM-Baeume und die XML-Form der Eintraege.
 */
public class DomUtil {
    /** Dates travel and are stored as days. */
    static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * @return the document as indented XML text; whitespace between elements is not kept
     */
    public static String prettyPrinter(Document doc) {
        // Only the document element is printed, so comments or processing instructions outside it
        // are dropped.
        StringBuffer out = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        print(doc.getDocumentElement(), "", out);
        return out.toString();
    }

    private static void print(Element element, String indent, StringBuffer out) {
        out.append(indent).append('<').append(element.getTagName());
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            out.append(' ').append(attribute.getNodeName()).append("=\"").append(escape(attribute.getNodeValue())).append('"');
        }
        // Text and CDATA children are gathered into one run; other node types, such as comments,
        // are skipped.
        StringBuffer text = new StringBuffer();
        boolean children = false;
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                if (!children)
                    out.append(">\n");
                children = true;
                print((Element) child, indent + "  ", out);
            }
            else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(child.getNodeValue());
            }
        }
        // Child elements win: text mixed in beside them is not written. An element with neither
        // child elements nor text closes as <tag/>.
        if (children)
            out.append(indent).append("</").append(element.getTagName()).append(">\n");
        else if (text.length() > 0)
            out.append('>').append(escape(text.toString())).append("</").append(element.getTagName()).append(">\n");
        else
            out.append("/>\n");
    }

    /**
     * @return the element of the XML text
     */
    public static Element parse(String xml) throws GalmeRioException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        }
        catch (Exception ex) {
            // Any failure, a malformed document as much as a null string, comes back as
            // GalmeRioException carrying the parser's message.
            throw new GalmeRioException("DomUtil.parse", "Kein gueltiges XML. >>>" + ex.toString());
        }
    }

    /**
     * @return &lt;tag&gt;value&lt;/tag&gt;, or "" for a null value
     */
    public static String element(String tag, Object value) {
        if (value == null)
            return "";
        // Dates keep only the day, so 2020-01-31 14:30 is written as 2020-01-31. A new
        // SimpleDateFormat per call, as that class is not thread-safe.
        String text = (value instanceof Date) ? new SimpleDateFormat(DATE_FORMAT).format((Date) value) : value.toString();
        // Only the value is escaped; tag must already be a valid element name.
        return "<" + tag + ">" + escape(text) + "</" + tag + ">";
    }

    /**
     * @return the texts of the children named tag
     */
    public static Vector texts(Element element, String tag) {
        Vector texts = new Vector();
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            // Direct children only; deeper elements with the same name are not collected. Texts
            // are trimmed.
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE && children.item(i).getNodeName().equals(tag))
                texts.add(children.item(i).getTextContent().trim());
        }
        return texts;
    }

    /**
     * @return the text of the first child named tag, or null
     */
    public static String text(Element element, String tag) {
        Vector texts = texts(element, tag);
        return texts.isEmpty() ? null : (String) texts.get(0);
    }

    /**
     * @return the date of the first child named tag, or null
     */
    public static Date date(Element element, String tag) throws GalmeRioException {
        String text = text(element, tag);
        try {
            // SimpleDateFormat is lenient by default, so 2020-02-30 is read as 2020-03-01; only
            // text that fails outright, such as "morgen", is refused.
            return text == null ? null : new SimpleDateFormat(DATE_FORMAT).parse(text);
        }
        catch (ParseException ex) {
            throw new GalmeRioException("DomUtil.date", "Kein gueltiges Datum in <" + tag + ">: " + text);
        }
    }

    /**
     * @return the value as XML text, fit for element content and for attributes in either quote;
     *         null gives "null"
     */
    public static String escape(Object value) {
        String text = String.valueOf(value);
        // The ampersand goes first, or the &lt; just written would turn into &amp;lt;.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }
}
