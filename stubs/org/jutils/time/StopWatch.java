/*
 * Stand-in for the jutils library's StopWatch (no registry serves jutils).
 */
package org.jutils.time;

public class StopWatch
{
  private long start = System.currentTimeMillis();

  /** The time since the watch was made, e.g. "12 ms". */
  public String nice()
  {
    return (System.currentTimeMillis() - start) + " ms";
  }
}
