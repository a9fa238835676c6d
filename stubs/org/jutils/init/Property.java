/*
 * Stand-in for the jutils library's Property (no registry serves jutils): the settings
 * of a program, from a properties file where one is named, the system properties and
 * "-key value" pairs of the command line, each later source overriding the earlier.
 */
package org.jutils.init;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Property
{
  private Properties values = new Properties();

  /**
   * @param fileName properties file to read, or null
   * @param fileMustExist fail when the named file cannot be read
   * @param args command line with "-key value" pairs, or null
   * @param verbose print the settings to stderr
   */
  public Property(String fileName, boolean fileMustExist, String[] args, boolean verbose)
  {
    if (fileName != null)
    {
      try (InputStream in = new FileInputStream(fileName))
      {
        values.load(in);
      }
      catch (IOException e)
      {
        if (fileMustExist)
          throw new IllegalArgumentException("Property: cannot read '" + fileName + "': " + e);
      }
    }
    values.putAll(System.getProperties());
    for (int i = 0; args != null && i + 1 < args.length; i++)
    {
      if (args[i].startsWith("-"))
        values.setProperty(args[i].substring(1), args[++i]);
    }
    if (verbose)
      System.err.println("Property: " + values);
  }

  public String get(String key, String defaultValue)
  {
    return values.getProperty(key, defaultValue);
  }

  public int get(String key, int defaultValue)
  {
    String value = values.getProperty(key);
    try
    {
      return value == null ? defaultValue : Integer.parseInt(value.trim());
    }
    catch (NumberFormatException e)
    {
      return defaultValue;
    }
  }
}
