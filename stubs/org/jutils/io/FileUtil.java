/*
 * Stand-in for the jutils library's FileUtil (no registry serves jutils).
 */
package org.jutils.io;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileUtil
{
  /** The whole file as text, read as ISO-8859-1. */
  public static String readAsciiFile(String fileName) throws IOException
  {
    return new String(Files.readAllBytes(Paths.get(fileName)), StandardCharsets.ISO_8859_1);
  }
}
