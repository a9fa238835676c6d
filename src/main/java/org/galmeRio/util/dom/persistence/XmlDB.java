package org.galmeRio.util.dom.persistence;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.galmeRio.Environment;
import org.galmeRio.engine.GalmeRioException;
import org.galmeRio.util.dom.DomUtil;
import org.apache.xalan.xpath.XObject;
import org.apache.xalan.xpath.XPath;
import org.apache.xalan.xpath.XPathProcessorImpl;
import org.apache.xalan.xpath.xml.PrefixResolverDefault;
import org.apache.xalan.xpath.xml.XMLParserLiaisonDefault;
import org.apache.xerces.parsers.DOMParser;
import org.jutils.init.Property;
import org.jutils.log.LogManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XML-Dokument mit Funktionen zur Verwaltung des DOM-Baums
 *
 */
public class XmlDB {
    static final String ME = "XmlDB";
    private Environment env = null;

    String fileName = null;
    File file = null;

    protected Document doc = null;

    XmlDBSavingThread saver = null;
    Thread saverThread = null;

    /**
     * Ctor.
     */
    public XmlDB(Environment env, String fileName) throws GalmeRioException {
        try {
            this.env = env;
            this.fileName = fileName;

            this.file = new File(fileName);
            loadDB();

            // loadDB never throws; a failed read or parse only shows up here as a null document.
            if (this.doc == null)
                throw new GalmeRioException("XmlDB.constructor", "Error while loading the database.");

            // The saver starts only after a successful load, so it never writes a null tree over
            // the file.
            this.saver = new XmlDBSavingThread(env, this);
            this.saverThread = new Thread(this.saver);
            this.saverThread.start();
        }
        catch (Exception ex) {
            LogManager.error(env.logChannelName, "XmlDB.constructor", "Could not read database from file. >>>" + ex.toString());
            throw new GalmeRioException("XmlDB.constructor", "Error while loading the database. >>>" + ex.toString());
        }
    }

    /**
     * shutdown the XmlDataBase
     */
    public void shutdown() throws GalmeRioException {
        // Stopping only clears the flag; waiting for the saver thread to end keeps its last save
        // from running into the final save below.
        this.saver.stop();
        try {
            this.saverThread.join();
        }
        catch (InterruptedException ex) {
            throw new GalmeRioException("XmlDB.shutdown", "Interrupted while waiting for the saver. >>>" + ex.toString());
        }
        saveDB();
    }

    /**
     *
     * read DB in memory
     */
    private void loadDB() {
        try {
            LogManager.info(env.logChannelName, "XmlDB.loadDB", "Loading database from '" + this.fileName + "'.");

            FileInputStream stream = new FileInputStream(this.fileName);
            InputSource in = new InputSource(stream);
            DOMParser parser = new DOMParser();
            try {
                parser.parse(in);
            }
            finally {
                stream.close();
            }

            this.doc = parser.getDocument();
            LogManager.info(env.logChannelName, "XmlDB.loadDB", "Database from '" + this.fileName + "' loaded.");
        }
        catch (Exception ex) {
            LogManager.error(env.logChannelName, "XmlDB.loadDB", "Error while generating dom tree. >>>" + ex.toString());
            this.doc = null;
        }
    }

    /**
     * get Document
     */
    public Document getDocument() {
        return this.doc;
    }

    /**
     *
     * Writes the database to its file.
     */
    public void saveDB() throws GalmeRioException {
        OutputStreamWriter outWriter = null;
        String data = null;

        try {
            // The tree is serialised before FileWriter truncates the file, so a failing dump
            // leaves the old content in place.
            data = dumpDB();
            outWriter = new FileWriter(this.file);
        }
        catch (Exception e) {
            LogManager.error(env.logChannelName, "XmlDB.saveDB", e.toString());
            throw new GalmeRioException("XmlDB.saveDB", "Error while writing dom tree. >>>" + e.toString());
        }

        try {
            outWriter.write(data, 0, data.length());
            outWriter.flush();
        }
        catch (Exception ex) {
            LogManager.error(env.logChannelName, "XmlDB.saveDB", "Error while writing dom tree. >>>" + ex.toString());
            throw new GalmeRioException("XmlDB.saveDB", "Error while writing dom tree. >>>" + ex.toString());
        }
        finally {
            try {
                outWriter.close();
            }
            catch (IOException e) {
                LogManager.error(env.logChannelName, "XmlDB.saveDB", e.toString());
            }
        }
    }

    /**
     *
     * @return String dump of DOM-tree
     */
    public String dumpDB() {
        // Both periodic and final saves write this string to disk.
        return DomUtil.prettyPrinter(this.doc);
    }

    /**
     * Appends the specified child to the root element of the {@link #doc}.
     *
     * @param node
     *			Node to be appended.
     */
    public void appendRootChild(Node node) {
        this.doc.getDocumentElement().appendChild(node);
    }

    /**
     * Remove a Root Child
     *
     * @param node Node to remove
     */
    public void removeRootChild(Node node) {
        // The node must be a direct child of the root element; deeper nodes are not found.
        this.doc.getDocumentElement().removeChild(node);
    }

    /**
     * create a new Element
     * 
     * @param name name of the new Element
     * @return Element
     */
    public Element createElement(String name) {
        // Elements must come from this document before they can be appended to its tree.
        return this.doc.createElement(name);
    }

    /**
     * create a new TextNode
     * 
     * @param text content of the new TextNode
     * @return Node
     */
    public Node createTextNode(String text) {
        return this.doc.createTextNode(text);
    }


    /**
     * Gets single nodes via XPath expression.
     * <br>
     * @param xpath Expression used for the query.
     * @return Node Found element or <code>null</code> if nothing matches.
     */
    public Node selectSingleNode(String xpath) throws GalmeRioException {
        try {
            NodeList list = selectNodeList(xpath);
            // The first match is taken in document order; further matches are ignored.
            return list.getLength() > 0 ? list.item(0) : null;
        }
        catch (Exception ex) {
            LogManager.error(env.logChannelName, "XmlDB.selectSingleNode", "Error in XPath query. >>>" + ex.toString());
            // The cause is logged only; the thrown exception carries a generic message.
            throw new GalmeRioException("XmlDB.selectSingleNode", "Fehler in der XPath-Abfrage.");
        }
    }

    /**
     * Gets a nodelist via XPath expression.
     * <br>
     * @param xpath Expression used for the query.
     * @return NodeList Found elements.
     */
    public NodeList selectNodeList(String xpath) throws GalmeRioException {
        try {
            // Queries run relative to the root element, so relative paths start at the root, not
            // the document node.
            return eval(this.doc.getDocumentElement(), xpath).nodeset();
        }
        catch (Exception ex) {
            LogManager.error(env.logChannelName, "XmlDB.selectNodeList", "Error in XPath query. >>>" + ex.toString());
            throw new GalmeRioException("XmlDB.selectNodeList", "Fehler in der XPath-Abfrage.");
        }
    }

    /**
     * Evaluates an XPath
     * <br>
     * @param context Node where this XPath applies.
     * @param xpath Expression used for the query.
     * @return Object Result of selection.
     * @throws SAXException
     */
    private XObject eval(Node context, String xpath) throws SAXException {
        XMLParserLiaisonDefault xmlpld  = new XMLParserLiaisonDefault();
        // Namespace prefixes are resolved from the root element when given a document, otherwise
        // from the context node itself.
        PrefixResolverDefault   prd     = new PrefixResolverDefault((context.getNodeType() == Node.DOCUMENT_NODE) ? ((Document) context).getDocumentElement() : context);
        XPath xpathx = new XPath();
        XPathProcessorImpl xpathProc    = new XPathProcessorImpl(xmlpld);

        xpathProc.initXPath(xpathx, xpath, prd);

        // Perform the selection.
        return xpathx.execute(xmlpld, context, prd);
    }

    /**
     * Loads the database file given by the "file" property and prints its dump.
     * <br>
     * @param args Parameter-Array
     */
    public static void main(String[] args) {

        try {
            Property property = new Property(null, false, args, false);

            Environment env = new Environment();
            env.property = property;

            // With no "file" property the name is null and construction fails inside the catch.
            XmlDB db = new XmlDB(env, property.get("file", null));
            System.out.println(db.dumpDB());
            // Shutdown is needed so the saver thread ends and the JVM can exit; it also rewrites
            // the file.
            db.shutdown();
        }
        catch (Exception ex) {
            System.err.println("abnormal abort: >>>" + ex.toString());
        }
    }

}
