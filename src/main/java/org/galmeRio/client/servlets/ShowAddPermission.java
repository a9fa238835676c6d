/*
 * Renders the empty form for adding a permission, with labels for the permission, its description
 * and its from and to bounds. Each label is registered under its bundle key and filled with that
 * key's localized text. The link element carries a localized URL and label. The finished XML goes
 * to xmlOutput with this page's stylesheet name, or with "xml-stream" in plain mode, and nothing
 * is read from the request.
 */
package org.galmeRio.client.servlets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;


public class ShowAddPermission extends BaseServlet {

	private static final String xsl = "addpermission";

	/**
	 * BUNDLE_NAME must hold the admin bundle name before super.init(config) runs, so it is set
	 * first.
	 */
	public void init(ServletConfig config) throws ServletException {
		BUNDLE_NAME = "AdminServlet";
		super.init(config);
	}

	protected void doRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException {
		PageComposition doc = new PageComposition("ShowAddPermission");

		doc.addDescription("<windowtitle>galmeRio - Service</windowtitle>");
		
		doc.addDescription("<sitename>"+myLocale.getString("adminservlet.label.addpermission.title")+"</sitename>");

		doc.addLabel("adminservlet.label.addpermission.permission",myLocale.getString("adminservlet.label.addpermission.permission"));
		doc.addLabel("adminservlet.label.addpermission.description",myLocale.getString("adminservlet.label.addpermission.description"));
		doc.addLabel("adminservlet.label.addpermission.from",myLocale.getString("adminservlet.label.addpermission.from"));
		doc.addLabel("adminservlet.label.addpermission.to",myLocale.getString("adminservlet.label.addpermission.to"));

		doc.addLink("adminservlet.local.type.addpermission",
					"         <url>"+myLocale.getString("adminservlet.label.addpermission.link.url")+"</url>"+
					"\n         <label>"+myLocale.getString("adminservlet.label.addpermission.link.label")+"</label>");
		doc.addSettings(navigation);
		if (plain){
			xmlOutput(doc.toString(),prop.xslDir,"xml-stream",response);
		}else{
			xmlOutput(doc.toString(),prop.xslDir,xsl,response);
		}
	}
}
