package org.galmeRio.client.servlets;

import org.apache.xalan.xslt.StylesheetRoot;

/**
 * A class that pairs up the last modified timestamp for the XSL file
 * along with the StylesheetRoot. This allows other classes to easily
 * check if an XSL file has been updated since the stylesheet was
 * parsed.
 */
public class TspStylesheetRoot
{
   /**
    * No setters: a changed XSL file needs a new instance with the new timestamp.
    */
   private long m_lastmodified = 0;
   private StylesheetRoot stylesheet = null;

   /**
    * Save the last modified time stamp along with the StylesheetRoot object.
    * @param stylesheet - The object that this class wraps.
    * @param m_lastmodified - The last modified time stamp of the XSL file.
    */
   public TspStylesheetRoot(StylesheetRoot stylesheet, long m_lastmodified)
   {
      // Both values are stored as given; nothing is checked, a null stylesheet included.
      this.m_lastmodified = m_lastmodified;
      this.stylesheet = stylesheet;
   }

   /**
    * Return the cached last modified timestamp.
    * @return The last modified timestamp of the XSL file that was
    * cached when the stylesheet was parsed.
    */
   public long getLastModified()
   {
      return m_lastmodified;
   }

   /**
    * Return the StylesheetRoot object.
    * @return The parsed stylesheet representing the XSL file.
    */
   public StylesheetRoot getStylesheet()
   {
      return stylesheet;
   }
}
