/*
 * Serves the admin page that lists subjects. The stylesheet is chosen from option before anything
 * else, and the title and label are added before the connection and session checks. It then
 * fetches all subjects through the session's CorbaConnection and writes one element per subject
 * holding only its escaped login. If a caller parameter is given, it is stored as the session's
 * servletLink. A missing connection or an empty session id redirects to /admin/ShowLogin.
 */
package org.galmeRio.client.servlets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.galmeRio.util.dom.DomUtil;
import org.jutils.log.LogManager;
import org.jutils.text.StackTrace;

/**
 * This is a very simple Servlet based on a superclass
 * for all Servlets.
 */
public class ShowListSubject extends BaseServlet
{
   /**
    * Package-private and rewritten on every request from option before xmlOutput reads it.
    */
   String xsl = "listsubject";

   public void init(ServletConfig conf) throws ServletException{
      BUNDLE_NAME = "AdminServlet";
      super.init(conf);
   }

   /**
    * Implements the abstract <i>doRequest</i> from the parent class.
    * Lists all subjects of the current session as xml and calls
    * <i>xmlOutput</i> to transform it with the stylesheet from the
    * xsl directory. The request parameter <code>option=only</code>
    * selects the stylesheet showing only the list.
    *
    * @param req HttpServletRequest
    * @param res HttpServletResponse
    * @exception ServletException
    * @see BaseServlet
    */
   protected void doRequest(HttpServletRequest req, HttpServletResponse res  ) throws ServletException{
      
      String option = req.getParameter("option");
      // A case-insensitive match on only selects onlylistSubject; any other or missing value
      // selects listsubject.
      if (option != null && option.equalsIgnoreCase("only")) {
         xsl = "onlylistSubject";
      } else {
         xsl = "listsubject";
      }
      
      PageComposition mainXml    = new PageComposition("ShowListSubject");
      try {
         // Title and label are added before the connection test, so they are built even for
         // requests that end in a redirect.
         mainXml.addDescription("<windowtitle>galmeRio - Service</windowtitle>");
         mainXml.addDescription("<sitename>"+myLocale.getString("adminservlet.label.listsubject.title")+"</sitename>");
         mainXml.addLabel("adminservlet.label.listsubject.subject"  ,  myLocale.getString("adminservlet.label.listsubject.subject"));

         // A failed connection test returns straight after the redirect, and the labels built
         // above are discarded.
         if (!testConnection()){
            res.sendRedirect("/admin/ShowLogin");
            return;
         } else
         {
            LogManager.call(LCN ,ME, "[doRequest] calling geta2Blaster with sessionid= "+a2bSession.getSessionId());

            // Subjects are fetched only for a non-null, non-empty session id; otherwise the else
            // branch redirects to login.
            if (a2bSession.getSessionId() != null && !a2bSession.getSessionId().equals("")) {
               // A null result is only logged and leaves the page without subject elements, while
               // an empty array simply adds none.
               allSubjects    = a2bSession.geta2Blaster().getAllSubjects(a2bSession.getSessionId());
               int i = 0;
               if (allSubjects != null){
                  for (i=0; i < allSubjects.length; i++){
                     // Each subject becomes an empty element carrying only its escaped login as
                     // id, e.g. a login admin gives <subject id='admin'></subject>.
                     mainXml.addData("<subject id='"+ DomUtil.escape(allSubjects[i].getLogin())+"'>");
                     mainXml.addData("</subject>");
                  }
               } else{
                  LogManager.trace(LCN ,ME, "[doRequest] no guility permissions are available.");
               }
            } else {
               LogManager.trace(LCN ,ME, "[doRequest] no session in a2bSession -> redirect to login.");
               res.sendRedirect("/admin/ShowLogin");
               return;
            }

         }

         // The caller value, if present, overwrites servletLink in the shared session; a missing
         // parameter keeps the previous value.
         String caller = req.getParameter("caller");
         LogManager.trace(LCN ,ME, "[doRequest] Caller----------------: "+caller);
         if (caller != null)
            a2bSession.servletLink = caller;

         mainXml.addDescription("<windowtitle>galmeRio - Service</windowtitle>");
         mainXml.addDescription("<sitename>"+myLocale.getString("adminservlet.label.listsubject.title")+"</sitename>");

         // Plain mode sends the composition through the xml-stream name instead of the selected
         // layout.
         if (plain){
            xmlOutput(mainXml.toString(), prop.xslDir,"xml-stream", res);
         } else{
            xmlOutput(mainXml.toString(), prop.xslDir, xsl, res);
         }

      } catch (Exception e) {
         // The stack trace is logged, and only the exception text is passed on in the
         // ServletException.
         LogManager.error(LCN ,ME, "[doRequest] "+StackTrace.getStackTrace(e));
         throw new ServletException(e.toString());
      }

   }
}
