/*
 * Renders the empty form for adding a subject, with labels for user, password, repeated password,
 * a from and to range and an active flag. doRequest only composes text: a title, the localized
 * site name, six labels, the navigation settings and a link. It then emits the XML in plain or
 * styled form. Neither the request nor the session is consulted.
 */
package org.galmeRio.client.servlets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ShowAddSubject extends BaseServlet {

	private static final String xsl="addsubject";
		
	public void init(ServletConfig config) throws ServletException {
    BUNDLE_NAME = "AdminServlet";
	// initBundle() is called once BUNDLE_NAME holds the admin bundle name, and before
	// super.init(config).
	initBundle();
		super.init(config);
	}

	protected void doRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException {
    PageComposition doc=new PageComposition("ShowAddSubject");
    
    doc.addDescription("<windowtitle>galmeRio - Serviece</windowtitle>");
    
    doc.addDescription("<sitename>"+myLocale.getString("adminservlet.label.addsubject.title")+"</sitename>");
    
    
    doc.addLabel("adminservlet.label.addsubject.user",myLocale.getString("adminservlet.label.addsubject.user"));
    doc.addLabel("adminservlet.label.addsubject.pass",myLocale.getString("adminservlet.label.addsubject.pass"));
    doc.addLabel("adminservlet.label.addsubject.passre",myLocale.getString("adminservlet.label.addsubject.passre"));
    doc.addLabel("adminservlet.label.addsubject.from",myLocale.getString("adminservlet.label.addsubject.from"));
    doc.addLabel("adminservlet.label.addsubject.to",myLocale.getString("adminservlet.label.addsubject.to"));
    doc.addLabel("adminservlet.label.addsubject.isactive",myLocale.getString("adminservlet.label.addsubject.isactive"));
    
    doc.addSettings(navigation);
    
    // Here the navigation settings are added before the link, the reverse of the order on the
    // add-group and add-permission pages.
    doc.addLink("adminservlet.local.type.addsubject",
    "         <url>"+myLocale.getString("adminservlet.label.addsubject.link.url")+"</url>"+
    "\n         <label>"+myLocale.getString("adminservlet.label.addsubject.link.label")+"</label>");
		if (plain){
			xmlOutput(doc.toString(),prop.xslDir,"xml-stream",response);
		}else{
			xmlOutput(doc.toString(),prop.xslDir,xsl,response);
		}
	}
}
