package org.galmeRio.client.servlets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jutils.log.LogManager;
import org.jutils.text.StackTrace;

/**
 * This is a very simple Servlet based on a superclass
 * for all Servlets.
 */
public class ShowEditSubject extends BaseServlet
{
   /**
    * Name of the stylesheet in the xsl directory used when plain output is off.
    */
   private static final String xsl  = "editsubject";

   /**
    * BUNDLE_NAME is set before super.init(conf) runs, so whatever the parent's init reads from it
    * already holds "AdminServlet".
    */
   public void init(ServletConfig conf) throws ServletException{
      BUNDLE_NAME = "AdminServlet";
      super.init(conf);
   }

   /**
    * Implements the abstract <i>doRequest</i> from the parent class.
    * Builds the xml composition with the labels for editing a subject
    * and the current subject of the session, then calls <i>xmlOutput</i>
    * to transform it with the stylesheet from the xsl directory.
    *
    * @param req HttpServletRequest
    * @param res HttpServletResponse
    * @exception ServletException
    * @see BaseServlet
    */
   protected void doRequest(HttpServletRequest req, HttpServletResponse res  ) throws ServletException{

      PageComposition mainXml    = new PageComposition("ShowListSubject");

      try {
         if (!testConnection()){
            res.sendRedirect("/admin/ShowLogin");
            return;
         } else
         {

            // A working connection is not enough: without a non-empty session id the form is never
            // built and the user goes back to login.
            if (a2bSession.getSessionId() == null || a2bSession.getSessionId().equals("")) {
               LogManager.trace(LCN ,ME, "[doRequest] no session in a2bSession -> redirect to login.");
               res.sendRedirect("/admin/ShowLogin");
               return;
            }

            LogManager.call(LCN ,ME, "[doRequest] calling geta2Blaster with sessionid= "+a2bSession.getSessionId());

            mainXml.addDescription("<windowtitle>galmeRio - Service</windowtitle>");
            mainXml.addDescription("<sitename>"+myLocale.getString("adminservlet.label.listsubject.title")+"</sitename>");

            mainXml.addLabel("adminservlet.label.addsubject.user"     ,  myLocale.getString("adminservlet.label.addsubject.user"));
            mainXml.addLabel("adminservlet.label.addsubject.pass"     ,  myLocale.getString("adminservlet.label.addsubject.pass"));
            mainXml.addLabel("adminservlet.label.addsubject.passre"   ,  myLocale.getString("adminservlet.label.addsubject.passre"));
            mainXml.addLabel("adminservlet.label.addsubject.from"     ,  myLocale.getString("adminservlet.label.addsubject.from"));
            mainXml.addLabel("adminservlet.label.addsubject.to"       ,  myLocale.getString("adminservlet.label.addsubject.to"));
            mainXml.addLabel("adminservlet.label.addsubject.isactive" ,  myLocale.getString("adminservlet.label.addsubject.isactive"));

            // The active checkbox always starts unchecked here; the subject's own active flag
            // reaches the page through its data below.
            mainXml.addSettings("<check  id=\"active\"  value=\"false\" ></check>");
            mainXml.addSettings(navigation);
         }

         // getSubject() creates an empty SubjectAdmin when none is held, so this is false only if
         // that creation failed.
         if (a2bSession.subjectSession.getSubject() != null){
            mainXml.addData(a2bSession.subjectSession.toXml());
         }

         // plain sends the raw composition as "xml-stream" instead of transforming it with this
         // page's stylesheet.
         if (plain){
            xmlOutput(mainXml.toString(), prop.xslDir,"xml-stream", res);
         } else{
            xmlOutput(mainXml.toString(), prop.xslDir, xsl, res);
         }

      } catch (Exception e) {
         // Any failure, including one from sendRedirect, is logged with its stack trace and
         // rethrown with only its message text.
         LogManager.error(LCN ,ME, "[doRequest] "+StackTrace.getStackTrace(e));
         throw new ServletException(e.toString());
      }

   }
}
