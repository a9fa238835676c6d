/*
 * Stand-in for the Xalan 1 API (the registry serves only Xalan 2, which lacks it):
 * an XPath expression, evaluated by the JDK's javax.xml.xpath.
 */
package org.apache.xalan.xpath;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;

import org.apache.xalan.xpath.xml.PrefixResolverDefault;
import org.apache.xalan.xpath.xml.XMLParserLiaisonDefault;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XPath
{
  XPathExpression expression = null;

  /** Selects the nodes of the expression that {@link XPathProcessorImpl#initXPath} compiled. */
  public XObject execute(XMLParserLiaisonDefault liaison, Node context, PrefixResolverDefault resolver) throws SAXException
  {
    try
    {
      return new XObject((NodeList) expression.evaluate(context, XPathConstants.NODESET));
    }
    catch (XPathExpressionException e)
    {
      throw new SAXException(e.toString(), e);
    }
  }
}
