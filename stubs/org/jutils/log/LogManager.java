/*
 * Stand-in for the jutils library's LogManager (no registry serves jutils):
 * each call writes one line to stderr.
 */
package org.jutils.log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogManager
{
  public static void call(String channel, String location, String text)  { log("CALL ", channel, location, text); }
  public static void trace(String channel, String location, String text) { log("TRACE", channel, location, text); }
  public static void info(String channel, String location, String text)  { log("INFO ", channel, location, text); }
  public static void time(String channel, String location, String text)  { log("TIME ", channel, location, text); }
  public static void error(String channel, String location, String text) { log("ERROR", channel, location, text); }

  private static void log(String level, String channel, String location, String text)
  {
    String now = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date());
    System.err.println(now + " " + level + " [" + channel + "] " + location + ": " + text);
  }
}
