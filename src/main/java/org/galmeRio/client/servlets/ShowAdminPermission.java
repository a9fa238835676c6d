/*
 * Lists all permissions for the logged-in administrator. It first runs the connection test and the
 * session-id check, and either one redirects to /admin/ShowLogin on failure. It then fetches every
 * permission from the back end through a2bSession and writes one permission element per entry,
 * carrying its id and its valid-from and valid-to values. The page text, one label and navigation
 * follow, and the XML goes out plain or through the adminpermission stylesheet. Any exception
 * inside doRequest is caught and rethrown as a ServletException.
 */
package org.galmeRio.client.servlets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.galmeRio.util.dom.DomUtil;
import org.jutils.log.LogManager;
import org.jutils.text.StackTrace;

public class ShowAdminPermission extends BaseServlet {

	private static final String xsl = "adminpermission";

	public void init(ServletConfig config) throws ServletException {
	    BUNDLE_NAME = "AdminServlet";
		super.init(config);
        // ME is assigned after super.init(config), so the log lines written in doRequest carry
        // this class name.
        ME="ShowAdminPermission";
	}

	protected void doRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException {
    PageComposition doc = new PageComposition("ShowListPermission");
    
    try {
        if (!testConnection()){
            response.sendRedirect("/admin/ShowLogin");
            return;
        }else{
            LogManager.call(LCN,ME,"[doRequest] calling geta2Blaster with sessionid= "+a2bSession.getSessionId());
            // Checking for null before equals keeps a missing id from throwing; both a null and an
            // empty id lead to the login redirect.
            if (a2bSession.getSessionId() != null && ! a2bSession.getSessionId().equals("")) {
                LogManager.call(LCN,ME,"[doRequest] calling geta2Blaster with sessionid= "+a2bSession.getSessionId());
                allPermissions=a2bSession.geta2Blaster().getAllPermissions(a2bSession.getSessionId());
                LogManager.trace(LCN,ME,"[doRequest] permissions.length="+(allPermissions != null ? allPermissions.length : 0));
                if (allPermissions!=null) {
                    // Per permission, four data pieces are added: the opening tag with the id,
                    // validfrom, validto and the closing tag. Three permissions therefore mean
                    // twelve addData calls, while a null or empty array adds none.
                    for (int i=0;i<allPermissions.length;i++) {
                        // The id and both dates go through DomUtil.escape, so even non-string values
                        // end up as escaped text.
                        doc.addData("<permission id='"+DomUtil.escape(allPermissions[i].getId())+"'>");
                        doc.addData("<validfrom>"+DomUtil.escape(allPermissions[i].getValidFrom())+"</validfrom>");
                        doc.addData("<validto>"+DomUtil.escape(allPermissions[i].getValidTo())+"</validto>");
                        doc.addData("</permission>");
                    }
                } else {
                    LogManager.trace(LCN,ME,"[doRequest] no guility permissions are available.");
                }
            } else {
                LogManager.trace(LCN,ME,"[doRequest] no session in a2bSession -> redirect to login.");
                response.sendRedirect("/admin/ShowLogin");
                return;
            }
        }
        doc.addDescription("<windowtitle>galmeRio - Service</windowtitle>");
        
        doc.addDescription("<sitename>"+myLocale.getString("adminservlet.label.listpermission.title")+"</sitename>");
        
        doc.addLabel("adminservlet.label.listpermission.permission",myLocale.getString("adminservlet.label.listpermission.permission"));
        
        
        doc.addSettings(navigation);
        
        if (plain){
            xmlOutput(doc.toString(),prop.xslDir,"xml-stream",response);
        }else{
            xmlOutput(doc.toString(),prop.xslDir,xsl,response);
        }
    } catch (Exception e) {
        // The full stack trace is logged, and the client gets an error status.
        LogManager.error(LCN,ME,"[doRequest] "+StackTrace.getStackTrace(e));
        // Only e.toString() travels in the new ServletException; the original exception is not
        // attached as its cause.
        throw new ServletException(e.toString());
    }
	}
}
