/*
 * Stand-in for the Xalan 1 API (the registry serves only Xalan 2, which lacks it):
 * compiles stylesheets with the JDK's javax.xml.transform.
 */
package org.apache.xalan.xslt;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.SAXException;

public class XSLTProcessor
{
  private TransformerFactory factory = TransformerFactory.newInstance();

  public StylesheetRoot processStylesheet(XSLTInputSource stylesheet) throws SAXException
  {
    try
    {
      return new StylesheetRoot(factory.newTemplates(new SAXSource(stylesheet.getInputSource())));
    }
    catch (TransformerException e)
    {
      throw new SAXException(e.getMessageAndLocation(), e);
    }
  }
}
