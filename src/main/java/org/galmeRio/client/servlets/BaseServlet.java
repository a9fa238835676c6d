/*
 * Abstract base for the admin servlets. At init it loads client properties, an XSLT processor and
 * a resource bundle. Every GET and POST then runs one synchronized path: it restores the per-user
 * a2Session from the HTTP session, reads the plain flag, calls the subclass's doRequest and stores
 * the session back. Subclasses reach the CORBA backend through testConnection, which opens a
 * connection lazily and keeps it in the a2Session. Output goes either straight out as HTML or
 * through xmlOutput, which applies an XSL file from disk to an XML string and caches each compiled
 * stylesheet by path until the file's timestamp changes.
 */
package org.galmeRio.client.servlets;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.galmeRio.Environment;
import org.galmeRio.client.ClientProperty;
import org.galmeRio.client.api.CorbaConnection;
import org.galmeRio.engine.Group;
import org.galmeRio.engine.Permission;
import org.galmeRio.engine.Subject;
import org.apache.xalan.xslt.StylesheetRoot;
import org.apache.xalan.xslt.XSLTInputSource;
import org.apache.xalan.xslt.XSLTProcessor;
import org.apache.xalan.xslt.XSLTProcessorFactory;
import org.apache.xalan.xslt.XSLTResultTarget;
import org.jutils.log.LogManager;
import org.jutils.text.StackTrace;
import org.jutils.time.StopWatch;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class BaseServlet extends HttpServlet
{
  /**
   * Log channel name taken from ClientProperty; it is null until init has run, and every
   * LogManager call in this class passes it.
   */
  protected String LCN = null;
  /**
   * Source label for log lines; a subclass may overwrite it, as SecondAction does after init.
   */
  protected String ME = "BaseServlet";

  protected String userName = "anonymous";

  /**
   * Base name of the bundle read by initBundle; it is package-visible so a subclass can replace it
   * before calling super.init, as Message does.
   */
  String BUNDLE_NAME = "AdminServlet";

  Environment env = new Environment();

  /**
   * Set anew on each request by setGlobalParameters; Message reads it to choose the xml-stream
   * stylesheet instead of its page stylesheet.
   */
  protected boolean plain = false;
  /**
   * Stays null when BUNDLE_NAME is empty or loading the bundle fails.
   */
  ResourceBundle myLocale = null;

  protected XSLTProcessor processor = null;

  /**
   * Maps a stylesheet path such as dir/page.xsl to a TspStylesheetRoot holding the compiled sheet
   * and the file's last-modified time when it was compiled.
   */
  protected Hashtable cache = new Hashtable();

  public Subject[] allSubjects = null;
  public Group[] allGroups = null;
  public Permission[] allPermissions = null;

  protected ClientProperty prop = null;
  /**
   * Attribute name under which the a2Session is kept in the HttpSession.
   */
  protected static final String SESSIONID = "Session";
  /**
   * Filled per request by doGet/doPost, yet shared by all requests to this servlet instance, which
   * is why both request methods are synchronized.
   */
  protected a2Session a2bSession = null;
  protected HttpSession httpSession = null;

  /**
   * XML fragment of four admin links, each with an id, a URL and a label.
   */
  public String navigation = "<navigation>"+
			"<link  id=\"nav.showlogin\" ><url>/admin/ShowLogin</url><label>Show Login</label></link>"+
			"<link  id=\"nav.adminsubject\" ><url>/admin/ShowEditSubject</url><label>Benutzer administrieren</label></link>"+
			"<link  id=\"nav.admingroup\" ><url>/admin/ShowEditGroup</url><label>Gruppen administrieren</label></link>"+
			"<link  id=\"nav.adminpermission\" ><url>/admin/ShowEditPermission</url><label>Rechte administrieren</label></link>"+
                "</navigation>";


  public void init(ServletConfig config) throws ServletException
  {
    super.init(config);
    try
    {
      // ClientProperty is read first so that LCN is set before any log call below.
      prop = ClientProperty.instance();
      LCN = prop.logChannelName;
      processor = XSLTProcessorFactory.getProcessor();
      initBundle(); // init language bundle
    }
    catch (SAXException se)
    {
      LogManager.error(LCN, ME, "BaseServlet init:" + se.toString());
      // Wrapping the SAX failure in ServletException makes the container fail this servlet's init.
      throw new ServletException(se.toString());
    }
  }

  /**
   * Final and synchronized, so one request at a time per servlet instance works on httpSession,
   * a2bSession and plain.
   */
  protected final synchronized void doPost(HttpServletRequest req,HttpServletResponse resp)throws ServletException
  {
    LogManager.time(LCN, ME, "[doPost] --------------------------> Start :");
    // getSession(true) creates a session on first contact, so httpSession is not null here.
    httpSession = req.getSession(true);
    if (httpSession.getAttribute(SESSIONID) != null)
    {
      LogManager.trace(LCN, ME, "[doGet] httpSession.time=" + httpSession.getCreationTime());
      a2bSession = (a2Session) httpSession.getAttribute(SESSIONID);
    }
    else
    {
      a2bSession = new a2Session();
      LogManager.trace(LCN, ME, "[doPost] new a2Session generated.");
    }

    StopWatch sw = new StopWatch();

    setGlobalParameters(req);
    doRequest(req, resp);

    // Writing the attribute back keeps a newly made a2Session for later requests; if doRequest
    // throws, this step is skipped.
    httpSession.setAttribute(SESSIONID, a2bSession);
    LogManager.time(LCN, ME, "[doPost] <-------------------------- Dauer :" + sw.nice());
  }

  /**
   * Same flow as doPost, for GET requests.
   */
  protected final synchronized void doGet(HttpServletRequest req,HttpServletResponse resp)throws ServletException
  {
    LogManager.time(LCN, ME, "[doGet] --------------------------> Start :");

    httpSession = req.getSession(true);
    if (httpSession.getAttribute(SESSIONID) != null)
    {
      LogManager.trace(LCN, ME, "[doGet] httpSession.time=" + httpSession.getCreationTime());
      a2bSession = (a2Session) httpSession.getAttribute(SESSIONID);
    }
    else
    {
      a2bSession = new a2Session();
      LogManager.trace(LCN, ME, "[doGet] new a2Session generated.");
    }

    StopWatch sw = new StopWatch();

    setGlobalParameters(req);
    doRequest(req, resp);

    httpSession.setAttribute(SESSIONID, a2bSession);
    LogManager.time(LCN, ME, "[doGet] <-------------------------- Dauer :" + sw.nice());
 }

/**
 * Runs after the a2Session and the plain flag have been set for the current request.
 */
protected abstract void doRequest(HttpServletRequest req,HttpServletResponse resp)throws ServletException;

public void setGlobalParameters(HttpServletRequest request)
  throws ServletException
  {
    // Reset first because the field outlives the request; only the exact value "y" sets it, so
    // plain=Y or plain=yes leave it false.
    plain = false;
    if (request.getParameter("plain") != null && request.getParameter("plain").equals("y"))
      plain = true;
  }

  /**
   * Opens a CorbaConnection with the log channel and client properties and stores it in the
   * current a2Session; any exception is logged and reported as false.
   */
  private boolean setUpConnection()
  {
    LogManager.call(LCN, ME, "[setUpConnection] calling ... ");
    boolean setupOk = false;
    try
    {
      // Connect to CORBA Server
      a2bSession.seta2Blaster(new CorbaConnection(LCN, prop.getProperty()));
      if (a2bSession.geta2Blaster() != null)
      {
        LogManager.trace(LCN, ME, "[setUpConnection] new a2Blasterconnection generated.");
        setupOk = true;
      }
    }
    catch (Exception e)
    {
      LogManager.error(LCN, ME, "[setUpConnection] galmeRio konnte nicht instanziert werden :" + StackTrace.getStackTrace(e));
      setupOk = false;
    }
    LogManager.call(LCN, ME, "[setUpConnection] ... ending. ");
    return setupOk;
  }

  /**
   * Returns false when there is no session, and true when the a2Session already holds a
   * connection, without contacting that connection. Otherwise it returns the result of
   * setUpConnection.
   */
  public boolean testConnection()
  {
    boolean testok = false;
    if (a2bSession == null)
    {
      LogManager.trace(LCN, ME, "[testConnection] no a2bSession is set.");
      return testok;
    }

    if (a2bSession.geta2Blaster() == null)
    {
      testok = setUpConnection();
    }
    else
    {
      testok = true;
    }
    if (testok)
      LogManager.info(LCN,ME,"[testConnection] returning true.");
    return testok;
  }

  /**
   * Writes the string as text/html and closes the writer; a write failure is logged here rather
   * than passed on.
   */
  public void htmlOutput(String html, HttpServletResponse resp)
  throws IOException
  {
    resp.setContentType("text/html");
    try
    {
      PrintWriter out = resp.getWriter();
      out.println(html);
      out.close();
    }
    catch (IOException e)
    {
      LogManager.error(LCN, ME ,"[htmlOutput] IO Fehler >>> "+StackTrace.getStackTrace(e));
    }
  }

  /*
    * init Bundle with language information
    */
  public void initBundle()
    throws ServletException
  {
    try
    {
      // An empty BUNDLE_NAME skips loading. The locale is Germany for every request. A failure is
      // logged and leaves myLocale as it was.
      if (!BUNDLE_NAME.equals(""))
      {
        myLocale = ResourceBundle.getBundle(BUNDLE_NAME, Locale.GERMANY);
      }
    }
    catch (Exception e)
    {
      LogManager.error(LCN, ME, "initbundle: "+StackTrace.getStackTrace(e));
    }
  }

  /**
   * Renders xmlData through the stylesheet xmldir/xmlfile.xsl into the response; any failure along
   * the way is logged and turned into status 500.
   */
  public void xmlOutput(String xmlData, String xmldir, String xmlfile, HttpServletResponse resp)
  {
    try
    {
      resp.setContentType("text/html");
      XSLTResultTarget resultTarget = new XSLTResultTarget(resp.getWriter());
      StylesheetRoot s = createPreparsedXSLStream(xmldir, xmlfile);
      XSLTInputSource xmlSource = createXMLStream(xmlData);
      s.process(xmlSource, resultTarget);
    }
    catch (Exception ex)
    {
      LogManager.error(LCN, ME, "xmlOutput: "+StackTrace.getStackTrace(ex));
      try
      {
        // the trace stays in the log; the client gets the error status alone
        resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      }
      catch(IOException  e)
      {
        LogManager.error(LCN, ME, "xmlOutput: "+StackTrace.getStackTrace(e));
      }
    }
  }


  /*
    * pre parse stylesheet
    */
  private StylesheetRoot createPreparsedXSLStream(String xmldir, String xmlfile) throws Exception
  {
    // File.lastModified also yields 0 for a missing file, so in that case the check below compares
    // against 0.
    long lastModified = 0;
    // The cache key is the same path the file is read from; for example "/xsl" and "message" give
    // "/xsl/message.xsl".
    String xsl = xmldir + "/" + xmlfile +".xsl";
    StylesheetRoot s = null;

    TspStylesheetRoot tspstylesheet = (TspStylesheetRoot) cache.get(xsl);
    try
    {
      File xslFile = new File(xsl);
      lastModified = xslFile.lastModified();
    }
    catch (Exception e)
    {
      LogManager.error(LCN, ME, "[createPreparsedXSLStream] Zugriff auf '" + xsl + "' >>>" + StackTrace.getStackTrace(e));
      throw new Exception(e.toString());
    }

    // Recompile when nothing is cached or the timestamp differs, e.g. cached 1000 against 2000
    // now; any difference counts, an older time as well.
    if (tspstylesheet == null || lastModified != tspstylesheet.getLastModified())
    {
      try
      {
        // Compiling and storing happen under the servlet's monitor; when reached from doRequest,
        // doGet/doPost already hold it and the lock is re-entered.
        synchronized (this)
        {
          s = processor.processStylesheet(createXSLStream(xmldir, xmlfile));
          tspstylesheet = new TspStylesheetRoot(s, lastModified);
          cache.put(xsl, tspstylesheet);
        }
      }
      catch (SAXException se)
      {
        LogManager.error(LCN, ME, "[createPreparsedXSLStream] Verarbeiten der XSL Datei '" + xsl + "' >>>" + StackTrace.getStackTrace(se));
        // The SAX error is rethrown as a plain Exception carrying only its text, and xmlOutput
        // logs it again.
        throw new Exception(se.toString());
      }
    }
    else
      s = tspstylesheet.getStylesheet();
    return s;
  }

  /**
   * Reads the XML from the in-memory string through a StringReader, so no file or URL is opened.
   */
  private XSLTInputSource createXMLStream(String xmlData)
  {
    XSLTInputSource xmlstream = null;

    /* ISO-8859-1 for latin1-files
         *  UTF-8 for unicode
         *  windows-1252 for windows browser
         *  erstes EncodingScheme im Dokument zählt
         */

    StringReader sr = new StringReader(xmlData);
    xmlstream = new XSLTInputSource(new InputSource(sr));
    return xmlstream;
  }

  private XSLTInputSource createXSLStream(String xmldir, String xmlfile)
  {
    XSLTInputSource xslstream = null;
    // The path becomes a file: URL used as the input's system id; a malformed URL is logged and
    // null is returned.
    String xslfile = "file:" + xmldir + "/" + xmlfile + ".xsl";
    try
    {
      String turl = new URL(xslfile).toString();
      xslstream = new XSLTInputSource(new InputSource(turl));
    }
    catch (Exception e)
    {
      LogManager.error(LCN, ME, "[createXSLStrem] Programmfehler >>> "+StackTrace.getStackTrace(e));
    }
    return xslstream;
  }

  /*
    * Datei einlesen und als XSLTInputSource zurückgeben
    * @param xmlfile Datei mit Pfad
    * @throws Exception
    */
  protected XSLTInputSource createXMLStreamFromFile(String xmlfile)
    throws Exception
    {
      XSLTInputSource xmlstream = null;
    try
    {
      // Works like createXSLStream but for a data file given with its full path, and it rethrows
      // the error text instead of returning null.
      String turl = new URL("file:" + xmlfile).toString();
      xmlstream = new XSLTInputSource(new InputSource(turl));
    }
    catch (Exception e)
    {
      LogManager.error(LCN, ME, "[createXMLStreamFromFile] Programmfehler >>> "+StackTrace.getStackTrace(e));
      throw new Exception(e.toString());
    }
    return xmlstream;
  }
}
