/*
 * Stand-in for the Xalan 1 API (the registry serves only Xalan 2, which lacks it):
 * the result of an XPath selection.
 */
package org.apache.xalan.xpath;

import org.w3c.dom.NodeList;

public class XObject
{
  private NodeList nodes;

  XObject(NodeList nodes)
  {
    this.nodes = nodes;
  }

  public NodeList nodeset()
  {
    return nodes;
  }
}
