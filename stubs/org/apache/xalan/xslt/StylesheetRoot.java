/*
 * Stand-in for the Xalan 1 API (the registry serves only Xalan 2, which lacks it):
 * a compiled stylesheet of the JDK's javax.xml.transform.
 */
package org.apache.xalan.xslt;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;

public class StylesheetRoot
{
  private Templates templates;

  StylesheetRoot(Templates templates)
  {
    this.templates = templates;
  }

  /** Transforms the XML source into the result target. */
  public void process(XSLTInputSource xml, XSLTResultTarget result) throws SAXException
  {
    try
    {
      templates.newTransformer().transform(new SAXSource(xml.getInputSource()), new StreamResult(result.getWriter()));
    }
    catch (TransformerException e)
    {
      throw new SAXException(e.getMessageAndLocation(), e);
    }
  }
}
