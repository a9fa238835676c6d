/*
 * Renders the edit form for the permission currently held in a2bSession.permissionSession. It
 * follows the same steps as the group editor: connection test, session-id check with a redirect to
 * /admin/ShowLogin, a back-end call for all permissions, then the held permission's XML if one is
 * set. The four field labels come from the add-permission keys and the link from the
 * editpermission keys, and navigation is added last. The XML is sent unstyled in plain mode, or
 * through the editpermission stylesheet otherwise.
 */
package org.galmeRio.client.servlets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jutils.log.LogManager;
import org.jutils.text.StackTrace;

public class ShowEditPermission extends BaseServlet {

	private static final String xsl = "editpermission";

	public void init(ServletConfig config) throws ServletException {
	    BUNDLE_NAME = "AdminServlet";
		super.init(config);
		// ME is set after super.init(config), so log lines from doRequest carry the name given
		// here.
		ME="ShowListPermission";
	}

	protected void doRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException {
    PageComposition doc = new PageComposition("ShowListPermission");
    
    try {
        // A failed connection test redirects before any back-end call is made.
        if (!testConnection()){
            response.sendRedirect("/admin/ShowLogin");
            return;
        }else{
            LogManager.call(LCN,ME,"[doRequest] calling geta2Blaster with sessionid= "+a2bSession.getSessionId());
            // Checking for null before equals keeps a missing id from throwing; both a null and an
            // empty id lead to the login redirect.
            if (a2bSession.getSessionId() != null && ! a2bSession.getSessionId().equals("")) {
                LogManager.call(LCN,ME,"[doRequest] calling geta2Blaster with sessionid= "+a2bSession.getSessionId());
                // The list is fetched only to log its length.
                allPermissions=a2bSession.geta2Blaster().getAllPermissions(a2bSession.getSessionId());
                LogManager.trace(LCN,ME,"[doRequest] permissions.length="+(allPermissions != null ? allPermissions.length : 0));
                // the permission selected for editing is kept in the session
                if (a2bSession.permissionSession.permission != null) {
                    // toXml escapes the values of the permission.
                    doc.addData(a2bSession.permissionSession.toXml());
                    
                 } 
            } else {
                LogManager.trace(LCN,ME,"[doRequest] no session in a2bSession -> redirect to login.");
                response.sendRedirect("/admin/ShowLogin");
                return;
            }
        }
        doc.addDescription("<windowtitle>galmeRio - Service</windowtitle>");
        
        doc.addDescription("<sitename>"+myLocale.getString("adminservlet.label.listpermission.title")+"</sitename>");
        
        doc.addLabel("adminservlet.label.addpermission.permission",myLocale.getString("adminservlet.label.addpermission.permission"));
        doc.addLabel("adminservlet.label.addpermission.description",myLocale.getString("adminservlet.label.addpermission.description"));
        doc.addLabel("adminservlet.label.addpermission.from",myLocale.getString("adminservlet.label.addpermission.from"));
        doc.addLabel("adminservlet.label.addpermission.to",myLocale.getString("adminservlet.label.addpermission.to"));
        
        doc.addLink("adminservlet.local.type.editpermission",
        "         <url>"+myLocale.getString("adminservlet.label.editpermission.link.url")+"</url>"+
        "\n         <label>"+myLocale.getString("adminservlet.label.editpermission.link.label")+"</label>");
        doc.addSettings(navigation);
        
        if (plain){
            xmlOutput(doc.toString(),prop.xslDir,"xml-stream",response);
        }else{
            xmlOutput(doc.toString(),prop.xslDir,xsl,response);
        }
        
    } catch (Exception e) {
        // Errors are logged with a stack trace, and the client receives an error status.
        LogManager.error(LCN,ME,"[doRequest] "+StackTrace.getStackTrace(e));
        // Only e.toString() is carried by the ServletException; the original exception is not set
        // as its cause.
        throw new ServletException(e.toString());
    }
	}
}
