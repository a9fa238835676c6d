/*
 * Serves the admin page that lists permissions, following the same steps as the group list. It
 * selects a stylesheet from option, then requires a working connection and a non-empty session id,
 * otherwise it redirects to /admin/ShowLogin. It fetches every permission through the session's
 * CorbaConnection and writes one element per permission, with its escaped id and validity bounds.
 * It adds localized title and label text and passes the result to xmlOutput. This servlet does not
 * read a caller parameter.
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
public class ShowListPermission extends BaseServlet
{
   /**
    * Overwritten on each request before use, depending on whether option equals only.
    */
   private String  xsl  = "listpermission";

   public void init(ServletConfig conf) throws ServletException{
      BUNDLE_NAME = "AdminServlet";
      super.init(conf);
      // ME is assigned after super.init, so this name is the one in effect for later log calls,
      // even if init sets ME itself.
      ME = "ShowListPermission";
   }

   /**
    * Implements the abstract <i>doRequest</i> from the parent class.
    * Lists all permissions of the current session as xml and calls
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
      PageComposition mainXml    = new PageComposition("ShowListPermission");
      String option = req.getParameter("option");

      // The comparison ignores case, so option=Only also selects onlylistPermission; no option
      // gives listpermission.
      if (option != null && option.equalsIgnoreCase("only")) {
         xsl  = "onlylistPermission";
      } else {
         xsl  = "listpermission";
      }

      try {
         // Without a working connection the request ends here with a redirect and nothing is
         // rendered.
         if (!testConnection()){
            res.sendRedirect("/admin/ShowLogin");
            return;
         } else
         {
            LogManager.call(LCN ,ME, "[doRequest] calling geta2Blaster with sessionid= "+a2bSession.getSessionId());

            // A null or empty session id leads to the else branch and a redirect to login, not a
            // backend call.
            if (a2bSession.getSessionId() != null && !a2bSession.getSessionId().equals("")) {
               LogManager.call(LCN ,ME, "[doRequest] calling geta2Blaster with sessionid= "+a2bSession.getSessionId());

               // Stored in the inherited allPermissions field. A null result is only logged, and
               // the page is still rendered with no permission elements.
               allPermissions = a2bSession.geta2Blaster().getAllPermissions(a2bSession.getSessionId());
               LogManager.trace(LCN ,ME, "[doRequest] permissions.length="+(allPermissions != null ? allPermissions.length : 0));
               if (allPermissions != null){
                  for (int i=0; i < allPermissions.length; i++){
                     // Only the id is escaped. validfrom and validto use string concatenation, so
                     // a missing date appears as the text null, e.g. <validto>null</validto>.
                     mainXml.addData("<permission id='"+ DomUtil.escape(allPermissions[i].getId()) +"'>");
                     mainXml.addData("<validfrom>"+ allPermissions[i].getValidFrom() + "</validfrom>");
                     mainXml.addData("<validto>"+ allPermissions[i].getValidTo() + "</validto>");
                     mainXml.addData("</permission>");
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

         // Description and label are added only after the session checks pass, so a redirected
         // request builds nothing more.
         mainXml.addDescription("<windowtitle>galmeRio - Service</windowtitle>");
         mainXml.addDescription("<sitename>"+myLocale.getString("adminservlet.label.listpermission.title")+"</sitename>");
         mainXml.addLabel("adminservlet.label.listpermission.permission"  ,  myLocale.getString("adminservlet.label.listpermission.permission"));

         // Plain mode replaces the chosen stylesheet name with xml-stream; otherwise xsl decides
         // between the full and the list-only layout.
         if (plain){
            xmlOutput(mainXml.toString(), prop.xslDir,"xml-stream", res);
         } else{
            xmlOutput(mainXml.toString(), prop.xslDir, xsl, res);
         }

      } catch (Exception e) {
         // The full stack trace goes to the log, while the ServletException carries only the
         // exception text.
         LogManager.error(LCN ,ME, "[doRequest] "+StackTrace.getStackTrace(e));
         throw new ServletException(e.toString());
      }

   }
}
