/*
 * Stand-in for the Xalan 1 API (the registry serves only Xalan 2, which lacks it):
 * hands on to the JDK's javax.xml.transform.
 */
package org.apache.xalan.xslt;

import org.xml.sax.SAXException;

public class XSLTProcessorFactory
{
  public static XSLTProcessor getProcessor() throws SAXException
  {
    return new XSLTProcessor();
  }
}
