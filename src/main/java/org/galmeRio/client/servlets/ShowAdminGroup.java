/*
 * Lists all groups for the logged-in administrator. doRequest first checks the back-end connection
 * and then the session id held in a2bSession; if either fails, the browser is sent to
 * /admin/ShowLogin. Otherwise it asks the back end for every group and writes one group element
 * per entry, with the name as id plus the description. It then adds the title, a label and
 * navigation, and outputs the page. The fetched array is stored in the inherited allGroups field.
 */
package org.galmeRio.client.servlets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.galmeRio.util.dom.DomUtil;
import org.jutils.log.LogManager;

public class ShowAdminGroup extends BaseServlet {

	private static final String xsl = "admingroup";

	public void init(ServletConfig config) throws ServletException {
    BUNDLE_NAME = "AdminServlet";
    initBundle();
		super.init(config);
	}

	protected void doRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException {
    PageComposition doc = new PageComposition("ShowListGroup");
    
    try {
        if (!testConnection()){
            response.sendRedirect("/admin/ShowLogin");
            // Returning right after the redirect keeps the page from being written into a response
            // that already carries a redirect.
            return;
        }else{
            LogManager.call(LCN,ME,"[doRequest] calling geta2Blaster with sessionid= "+a2bSession.getSessionId());
            // The null test comes first, so equals is never called on a null id; an empty id is
            // treated like a missing one.
            if (a2bSession.getSessionId() != null && ! a2bSession.getSessionId().equals("")) {
                LogManager.call(LCN,ME,"[doRequest] calling geta2Blaster with sessionid= "+a2bSession.getSessionId());
                allGroups=a2bSession.geta2Blaster().getAllGroups(a2bSession.getSessionId());
                LogManager.trace(LCN,ME,"[doRequest] groups.length="+(allGroups != null ? allGroups.length : 0));
                if (allGroups!=null) {
                    
                    // Each group adds three data pieces, so two groups give six addData calls. An
                    // empty array adds nothing, as null does, and the page is still rendered with
                    // an empty list.
                    for (int i=0;i<allGroups.length;i++) {
                        doc.addData("<group id='"+DomUtil.escape(allGroups[i].getName())+"'>");
                        doc.addData("<description>"+DomUtil.escape(allGroups[i].getDescription())+"</description>");
                        doc.addData("</group>");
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
        
        doc.addDescription("<sitename>"+myLocale.getString("adminservlet.label.listgroup.title")+"</sitename>");
        
        doc.addLabel("adminservlet.label.listgroup.group",myLocale.getString("adminservlet.label.listgroup.group"));
        
        
        doc.addSettings(navigation);
        
        if (plain){
            xmlOutput(doc.toString(),prop.xslDir,"xml-stream",response);
        }else{
            xmlOutput(doc.toString(),prop.xslDir,xsl,response);
        }
    } catch (Exception e) {
        // Any failure is logged and answered with an error status.
        LogManager.error(LCN,ME,"[doRequest] "+e.toString());
        throw new ServletException(e.toString());
    }
	}
}
