/*
 * Stand-in for the Xalan 1 API (the registry serves only Xalan 2, which lacks it):
 * resolves namespace prefixes from the declarations in scope at a node.
 */
package org.apache.xalan.xpath.xml;

import java.util.Collections;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

import org.w3c.dom.Node;

public class PrefixResolverDefault implements NamespaceContext
{
  private Node node;

  public PrefixResolverDefault(Node node)
  {
    this.node = node;
  }

  public String getNamespaceURI(String prefix)
  {
    String uri = node.lookupNamespaceURI(prefix);
    return uri == null ? XMLConstants.NULL_NS_URI : uri;
  }

  public String getPrefix(String namespaceURI)
  {
    return node.lookupPrefix(namespaceURI);
  }

  public Iterator getPrefixes(String namespaceURI)
  {
    String prefix = getPrefix(namespaceURI);
    return prefix == null ? Collections.emptyIterator() : Collections.singleton(prefix).iterator();
  }
}
