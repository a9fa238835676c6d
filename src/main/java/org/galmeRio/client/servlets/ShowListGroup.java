/*
 * Serves the admin page that lists groups. Each request picks a stylesheet from the option
 * parameter, then checks the backend connection and the session id, redirecting to
 * /admin/ShowLogin if either is missing. It then fetches every group through the session's
 * CorbaConnection and writes one escaped group element per entry into a PageComposition. An
 * optional caller parameter is stored in the session, localized labels are added, and the composed
 * xml is handed to xmlOutput.
 */
package org.galmeRio.client.servlets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.galmeRio.util.dom.DomUtil;
import org.jutils.log.LogManager;

/**
 * This is a very simple Servlet based on a superclass
 * for all Servlets.
 */
public class ShowListGroup extends BaseServlet
{
   /**
    * Reassigned at the start of every request from the option parameter before it is read, so this
    * initial value only applies if doRequest never runs.
    */
   private String  xsl  = "listgroup";

   public void init(ServletConfig conf) throws ServletException{
      // BUNDLE_NAME is assigned before initBundle and super.init are called, so both run with
      // AdminServlet already set.
      BUNDLE_NAME = "AdminServlet";
      initBundle();
      super.init(conf);
   }

   /**
    * Implements the abstract <i>doRequest</i> from the parent class.
    * Lists all groups of the current session as xml and calls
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
      PageComposition mainXml    = new PageComposition("ShowListGroup");

      String option = req.getParameter("option");

      // Any case of only, such as ONLY or Only, picks onlylistGroup; a missing or different value
      // falls back to listgroup.
      if (option != null && option.equalsIgnoreCase("only")) {
         xsl  = "onlylistGroup";
      } else {
         xsl  = "listgroup";
      }

      try {
         // A failed connection test ends the request with a redirect to the login servlet before
         // any xml is built.
         if (!testConnection()){
            res.sendRedirect("/admin/ShowLogin");
            return;
         } else
         {
            LogManager.call(LCN ,ME, "[doRequest] calling geta2Blaster with sessionid= "+a2bSession.getSessionId());

            // A null or empty session id counts as not logged in, and the else branch redirects
            // instead of querying the backend.
            if (a2bSession.getSessionId() != null && !a2bSession.getSessionId().equals("")) {
               LogManager.call(LCN ,ME, "[doRequest] calling geta2Blaster with sessionid= "+a2bSession.getSessionId());

               // The result goes into the inherited allGroups field. A null result is only logged
               // and leaves the data part empty, while an empty array adds no group elements.
               allGroups = a2bSession.geta2Blaster().getAllGroups(a2bSession.getSessionId());
               LogManager.trace(LCN ,ME, "[doRequest] groups.length="+(allGroups != null ? allGroups.length : 0));
               if (allGroups != null){
                  for (int i=0; i < allGroups.length; i++){
                     // Name and description pass through DomUtil.escape before being embedded. The
                     // three addData calls open, fill and close one group element, so they must
                     // stay in this order.
                     mainXml.addData("<group id='"+ DomUtil.escape(allGroups[i].getName()) +"'>");
                     mainXml.addData("<description>"+ DomUtil.escape(allGroups[i].getDescription()) + "</description>");
                     mainXml.addData("</group>");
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

         // When present, caller overwrites servletLink in the shared session; when absent, the
         // previous link stays.
         String caller = req.getParameter("caller");
         LogManager.trace(LCN ,ME, "[doRequest] Caller----------------: "+caller);
         if (caller != null)
            a2bSession.servletLink = caller;

         mainXml.addDescription("<windowtitle>galmeRio - Service</windowtitle>");
         mainXml.addDescription("<sitename>"+myLocale.getString("adminservlet.label.listgroup.title")+"</sitename>");
         mainXml.addLabel("adminservlet.label.listgroup.group"  ,  myLocale.getString("adminservlet.label.listgroup.group"));

         // In plain mode the fixed name xml-stream is passed instead of the stylesheet chosen from
         // option.
         if (plain){
            xmlOutput(mainXml.toString(), prop.xslDir,"xml-stream", res);
         } else{
            xmlOutput(mainXml.toString(), prop.xslDir, xsl, res);
         }

      } catch (Exception e) {
         // Any exception, including a failed redirect, is logged with its text only and rethrown
         // as a ServletException.
         LogManager.error(LCN ,ME, "[doRequest] "+e.toString());
         throw new ServletException(e.toString());
      }

   }
}
