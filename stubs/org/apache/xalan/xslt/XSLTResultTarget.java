/*
 * Stand-in for the Xalan 1 API (the registry serves only Xalan 2, which lacks it).
 */
package org.apache.xalan.xslt;

import java.io.Writer;

public class XSLTResultTarget
{
  private Writer writer;

  public XSLTResultTarget(Writer writer)
  {
    this.writer = writer;
  }

  Writer getWriter()
  {
    return writer;
  }
}
