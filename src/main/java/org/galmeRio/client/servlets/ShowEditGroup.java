/*
 * Renders the edit form for the group currently held in a2bSession.groupSession. After the
 * connection and session-id checks, which redirect to /admin/ShowLogin on failure, it calls the
 * back end for all groups. It then adds the held group's XML when one is set. The labels reuse the
 * add-group keys, so the edit form shows the same field captions as the add form, while the link
 * uses the editgroup type and keys. When no group is held, the page has labels and a link but no
 * group data.
 */
package org.galmeRio.client.servlets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jutils.log.LogManager;

public class ShowEditGroup extends BaseServlet {

	private static final String xsl = "editgroup";

	public void init(ServletConfig config) throws ServletException {
	    BUNDLE_NAME = "AdminServlet";
	    // initBundle() runs with the admin bundle name already set, before super.init(config).
	    initBundle();
		super.init(config);
	}

	protected void doRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException {
    PageComposition doc = new PageComposition("ShowListGroup");
    
    try {
        if (!testConnection()){
            response.sendRedirect("/admin/ShowLogin");
            // The return after each redirect keeps the form from being written afterwards.
            return;
        }else{
            LogManager.call(LCN,ME,"[doRequest] calling geta2Blaster with sessionid= "+a2bSession.getSessionId());
            if (a2bSession.getSessionId() != null && ! a2bSession.getSessionId().equals("")) {
                LogManager.call(LCN,ME,"[doRequest] calling geta2Blaster with sessionid= "+a2bSession.getSessionId());
                // The fetched group list is not used on this page; only its length is logged.
                allGroups=a2bSession.geta2Blaster().getAllGroups(a2bSession.getSessionId());
                LogManager.trace(LCN,ME,"[doRequest] groups.length="+(allGroups != null ? allGroups.length : 0));
                // the group selected for editing is kept in the session
                if (a2bSession.groupSession.group!= null) {
                   // toXml escapes the values of the group.
                   doc.addData(a2bSession.groupSession.toXml());
                } 
            } else {
                LogManager.trace(LCN,ME,"[doRequest] no session in a2bSession -> redirect to login.");
                response.sendRedirect("/admin/ShowLogin");
                return;
            }
        }
        
        doc.addDescription("<windowtitle>galmeRio - Service</windowtitle>");
        
        doc.addDescription("<sitename>"+myLocale.getString("adminservlet.label.listgroup.title")+"</sitename>");
        
        
        doc.addLabel("adminservlet.label.addgroup.name",myLocale.getString("adminservlet.label.addgroup.name"));
        doc.addLabel("adminservlet.label.addgroup.description",myLocale.getString("adminservlet.label.addgroup.description"));
        
        doc.addLink("adminservlet.local.type.editgroup",
        "         <url>"+myLocale.getString("adminservlet.label.editgroup.link.url")+"</url>"+
        "\n         <label>"+myLocale.getString("adminservlet.label.editgroup.link.label")+"</label>");
        // Navigation goes in after the labels and the link, just before output.
        doc.addSettings(navigation);
        if (plain){
            xmlOutput(doc.toString(),prop.xslDir,"xml-stream",response);
        }else{
            xmlOutput(doc.toString(),prop.xslDir,xsl,response);
        }
    } catch (Exception e) {
        LogManager.error(LCN,ME,"[doRequest] "+e.toString());
        // Exceptions, including an IOException from sendRedirect, reach the container only as a
        // ServletException built from their text.
        throw new ServletException(e.toString());
    }
	}
}
