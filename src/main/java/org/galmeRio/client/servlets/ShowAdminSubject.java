/*
 * Lists all subjects by login. Title, site name and the subject label are added before the
 * connection and session checks. Then one subject element per subject is written, with the login
 * as id and no content. On a failed connection or a null or empty session id, the browser is
 * redirected to /admin/ShowLogin and nothing else is sent. Afterwards the window title and site
 * name are added once more, followed by navigation, and the XML is output plain or styled.
 */
package org.galmeRio.client.servlets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.galmeRio.util.dom.DomUtil;
import org.jutils.log.LogManager;
import org.jutils.text.StackTrace;

public class ShowAdminSubject extends BaseServlet {

	private static final String xsl = "adminsubject";

	public void init(ServletConfig config) throws ServletException {
    BUNDLE_NAME = "AdminServlet";
		super.init(config);
	}

	protected void doRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException {
    PageComposition doc=new PageComposition("ShowListSubject");
    
    try {
        doc.addDescription("<windowtitle>galmeRio - Service</windowtitle>");
        
        doc.addDescription("<sitename>"+myLocale.getString("adminservlet.label.listsubject.title")+"</sitename>");
        
        doc.addLabel("adminservlet.label.listsubject.subject",myLocale.getString("adminservlet.label.listsubject.subject"));
        
        if (!testConnection()){
            response.sendRedirect("/admin/ShowLogin");
            // The content already added to doc is dropped here, since the method returns without
            // outputting it.
            return;
        }else{
            LogManager.call(LCN,ME,"[doRequest] calling geta2Blaster with sessionid= "+a2bSession.getSessionId());
            if (a2bSession.getSessionId() != null && ! a2bSession.getSessionId().equals("")) {
                allSubjects=a2bSession.geta2Blaster().getAllSubjects(a2bSession.getSessionId());
                if (allSubjects!=null) {
                    // Three subjects give six addData calls, each pair being an opening tag with
                    // the login in a single-quoted id attribute and a closing tag. A null or empty
                    // array adds nothing.
                    for (int i=0;i<allSubjects.length;i++) {
                        doc.addData("<subject id='"+DomUtil.escape(allSubjects[i].getLogin())+"'>");
                        doc.addData("</subject>");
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
        
        doc.addDescription("<sitename>"+myLocale.getString("adminservlet.label.listsubject.title")+"</sitename>");
        
        
        doc.addSettings(navigation);
        
        if (plain){
            xmlOutput(doc.toString(),prop.xslDir,"xml-stream",response);
        }else{
            xmlOutput(doc.toString(),prop.xslDir,xsl,response);
        }
    } catch (Exception e) {
        LogManager.error(LCN,ME,"[doRequest] "+StackTrace.getStackTrace(e));
        // Only the exception text is passed on in the ServletException; the stack trace goes to
        // the log alone.
        throw new ServletException(e.toString());
    }
	}
}
