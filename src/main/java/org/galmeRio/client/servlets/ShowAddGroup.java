/*
 * Renders the empty form page for adding a group. doRequest fills a PageComposition with a window
 * title, a localized site name, two field labels, a link and the navigation settings. It then
 * hands the XML text to xmlOutput together with prop.xslDir and a stylesheet name. No back-end
 * call is made and nothing is read from the request.
 */
package org.galmeRio.client.servlets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;


public class ShowAddGroup extends BaseServlet {

	private static final String xsl = "addgroup";

	/**
	 * BUNDLE_NAME is assigned before super.init(config), so the base initialisation runs with the
	 * admin bundle name already in place.
	 */
	public void init(ServletConfig config) throws ServletException {
    BUNDLE_NAME = "AdminServlet";
		super.init(config);
	}

	protected void doRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException {
		PageComposition doc = new PageComposition("ShowAddGroup");

		doc.addDescription("<windowtitle>galmeRio - Serviece</windowtitle>");
		
		doc.addDescription("<sitename>"+myLocale.getString("adminservlet.label.addgroup.title")+"</sitename>");

		doc.addLabel("adminservlet.label.addgroup.name",myLocale.getString("adminservlet.label.addgroup.name"));
		doc.addLabel("adminservlet.label.addgroup.description",myLocale.getString("adminservlet.label.addgroup.description"));

		doc.addLink("adminservlet.local.type.addgroup",
					"         <url>"+myLocale.getString("adminservlet.label.addgroup.link.url")+"</url>"+
					"\n         <label>"+myLocale.getString("adminservlet.label.addgroup.link.label")+"</label>");
		doc.addSettings(navigation);
		// plain mode sends the raw XML instead of the transformed page
		if (plain){
			xmlOutput(doc.toString(),prop.xslDir,"xml-stream",response);
		}else{
			xmlOutput(doc.toString(),prop.xslDir,xsl,response);
		}
	}
}
