/*
 * Stand-in for the Xalan 1 API (the registry serves only Xalan 2, which lacks it):
 * compiles expressions with the JDK's javax.xml.xpath.
 */
package org.apache.xalan.xpath;

import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.xalan.xpath.xml.PrefixResolverDefault;
import org.apache.xalan.xpath.xml.XMLParserLiaisonDefault;
import org.xml.sax.SAXException;

public class XPathProcessorImpl
{
  public XPathProcessorImpl(XMLParserLiaisonDefault liaison)
  {
  }

  public void initXPath(XPath xpath, String expression, PrefixResolverDefault resolver) throws SAXException
  {
    try
    {
      javax.xml.xpath.XPath compiler = XPathFactory.newInstance().newXPath();
      compiler.setNamespaceContext(resolver);
      xpath.expression = compiler.compile(expression);
    }
    catch (XPathExpressionException e)
    {
      throw new SAXException(e.toString(), e);
    }
  }
}
