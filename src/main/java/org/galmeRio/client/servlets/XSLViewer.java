package org.galmeRio.client.servlets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jutils.io.FileUtil;
import org.jutils.log.LogManager;
import org.jutils.text.StackTrace;
import org.jutils.time.StopWatch;

/**
 *
 * This is a very simple Servlet based on a superclass
 * for all Servlets.
 */
public class XSLViewer extends BaseServlet
{
   /**
    * Log lines from this servlet carry the name "ShowLogin".
    */
   private static final String ME   = "ShowLogin";
	
   /**
    * BUNDLE_NAME is left as the parent has it, unlike the other servlets.
    */
   public void init(ServletConfig conf) throws ServletException{
      super.init(conf);
   }
   

   /**
    * Implements the abstract <i>doRequest</i> from the parent class.
    * Reads the xml-file named by the <code>xml</code> parameter from the
    * xml directory and transforms it with the stylesheet named by the
    * <code>xsl</code> parameter, or outputs it as xml-stream if no
    * stylesheet is given.
    *
    * @param req HttpServletRequest
    * @param res HttpServletResponse
    * @exception ServletException
    * @see BaseServlet
    */
   protected void doRequest(HttpServletRequest req, HttpServletResponse res  ) throws ServletException{

      StopWatch watch = new StopWatch();
      String xsl = req.getParameter("xsl");
      String xml = req.getParameter("xml");
      // The path is built before the parameter check, e.g. xml=login gives prop.xmlDir +
      // "/login.xml"; it is read only once the check has passed.
      String path = prop.xmlDir + "/" + xml + ".xml";

      try {
         // a name leading out of the xml or xsl directory is treated like a missing parameter
         if ( xml == null || xml.equals("") || xml.indexOf("..") >= 0
               || (xsl != null && xsl.indexOf("..") >= 0)){
            htmlOutput("please give an xml-Parameter (ex. /XSLViewer?xml=login&xsl=login)", res);
         }else{
            String buffer = FileUtil.readAsciiFile(path);
            // Without an xsl parameter the file is sent raw as "xml-stream".
            if ( xsl == null || xsl.equals("")){
               xmlOutput(buffer, prop.xslDir,"xml-stream", res);
            }else{
               xmlOutput(buffer, prop.xslDir,xsl, res);
            }
         }
      } catch (Exception e){
         // the file cannot be read: the trace stays in the log, the client gets the status alone
         LogManager.error(LCN ,ME, "[doRequest] "+StackTrace.getStackTrace(e));
         try {
            res.sendError(HttpServletResponse.SC_NOT_FOUND);
         } catch (Exception e1) {}
      }

      // Logged after every request, failed ones included, because the catch answers with 404 and
      // does not rethrow.
      LogManager.time(LCN ,ME, "Dauer :"+watch.nice());      
   }   
}
