/*
 * Stand-in for the jutils library's StackTrace (no registry serves jutils).
 */
package org.jutils.text;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTrace
{
  /** The throwable's stack trace as text. */
  public static String getStackTrace(Throwable t)
  {
    StringWriter sw = new StringWriter();
    t.printStackTrace(new PrintWriter(sw));
    return sw.toString();
  }
}
