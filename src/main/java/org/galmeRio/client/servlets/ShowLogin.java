package org.galmeRio.client.servlets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;


/**
 * This is a very simple Servlet based on a superclass
 * for all Servlets.
 */
public class ShowLogin extends BaseServlet
{
   private static final String xsl  = "login";
   /**
    * This constant hides the inherited ME inside this class; code in the parent keeps using its
    * own field.
    */
   private static final String ME   = "ShowLogin";

   public void init(ServletConfig conf) throws ServletException{
      BUNDLE_NAME = "AdminServlet";
      super.init(conf);
   }

   /**
    * Implements the abstract <i>doRequest</i> from the parent class.
    * Builds the xml composition for the login page and calls
    * <i>xmlOutput</i> to transform it with the stylesheet from the
    * xsl directory.
    *
    * @param req HttpServletRequest
    * @param res HttpServletResponse
    * @exception ServletException
    * @see BaseServlet
    */
   protected void doRequest(HttpServletRequest req, HttpServletResponse res  ) throws ServletException{

      // No connection or session check: the login page is always built.
      PageComposition mainXml    = new PageComposition("ShowLogin");

      mainXml.addDescription("<windowtitle>galmeRio - Services</windowtitle>");
      mainXml.addDescription("<sitename>"+myLocale.getString("adminservlet.label.login.title")+"</sitename>");
      mainXml.addLabel("adminservlet.label.login.user"  ,  myLocale.getString("adminservlet.label.login.user"));
      mainXml.addLabel("adminservlet.label.login.pass"  ,  myLocale.getString("adminservlet.label.login.pass"));

      // Url and label from the bundle go into the link fragment unescaped, so those bundle values
      // must already be valid XML text.
      StringBuffer linkTag = new StringBuffer();
      linkTag.append("         <url>");
      linkTag.append(myLocale.getString("adminservlet.label.login.link.url"));
      linkTag.append("</url>");
      linkTag.append("\n         <label>");
      linkTag.append(myLocale.getString("adminservlet.label.login.link.label"));
      linkTag.append("</label>");

      mainXml.addLink("adminservlet.local.type.login"  ,  linkTag.toString());
      mainXml.addSettings(navigation);

      // plain sends the raw composition as "xml-stream" instead of the login stylesheet.
      if (plain){
         xmlOutput(mainXml.toString(), prop.xslDir,"xml-stream", res);
      } else{
         xmlOutput(mainXml.toString(), prop.xslDir, xsl, res);
      }
   }
}
