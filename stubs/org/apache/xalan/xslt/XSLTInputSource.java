/*
 * Stand-in for the Xalan 1 API (the registry serves only Xalan 2, which lacks it).
 */
package org.apache.xalan.xslt;

import org.xml.sax.InputSource;

public class XSLTInputSource
{
  private InputSource source;

  public XSLTInputSource(InputSource source)
  {
    this.source = source;
  }

  InputSource getInputSource()
  {
    return source;
  }
}
