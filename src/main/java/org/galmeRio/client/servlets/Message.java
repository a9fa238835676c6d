/*
 * Shows a text from the "message" bundle. The request parameter message names the key, and the
 * text goes as a label into a page rendered with the message stylesheet, or with xml-stream when
 * plain=y.
 */
package org.galmeRio.client.servlets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jutils.log.LogManager;

public class Message extends BaseServlet
{
  private final static String xsl = "message";
  /**
   * Hides the base ME, so log lines from this class say Message while BaseServlet methods keep
   * their own label.
   */
  private final static String ME = "Message";

  public Message()
  {
    super();
  }

  public void init(ServletConfig config) throws ServletException
  {
    // Set before super.init so that initBundle loads the "message" bundle instead of the default
    // one.
    super.BUNDLE_NAME = "message";
    super.init(config);
  }


  public void doRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException
  {
    String textname = request.getParameter("message");
    // Without a key, the page shows the literal text "error".
    String text = "error";
    if (textname != null && !textname.equals(""))
    {
      // An unknown key makes getString throw MissingResourceException, which propagates out of
      // doRequest.
      text = super.myLocale.getString(textname);
    }
    else
    {
      LogManager.error(LCN, ME, "value message is not given.");
    }

    try
    {
      PageComposition xml = new PageComposition(xsl);
      xml.addDescription("<windowtitle>galmeRio - Services</windowtitle>");
      xml.addDescription("<sitename>galmeRio - Message</sitename>");

      xml.addLabel("tspmessage.text.head", "Message Window");
      xml.addLabel("tspmessage.text.message", text);

      if (plain)
      {
        super.xmlOutput(xml.toString(), super.prop.xslDir, "xml-stream", response);
      }
      else
      {
        super.xmlOutput(xml.toString(), super.prop.xslDir, xsl, response);
      }
    }
    catch (Exception e)
    {
      LogManager.error(LCN, ME, "[doRequest] Programmfehler >>> " + e.toString());
      throw new ServletException(e.toString());
    }
  }

}
