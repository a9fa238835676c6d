/*
 * Builds the XML document the servlets hand to their stylesheets. Callers append fragments to five
 * buffers (description, session, data, settings, error), and toString wraps them in a page root
 * carrying the page id. Labels and links go into the settings buffer. All fragments are appended
 * as given, without escaping.
 */
package org.galmeRio.client.servlets;

public class PageComposition 
{

private final static String ME = "PageComposition";

String id = null;
StringBuffer data = null;
StringBuffer settings = null;
StringBuffer session = null;
StringBuffer error = null;
StringBuffer description = null;




  /**
   * The empty id still produces an id='' attribute in toString.
   */
  public PageComposition()
  {
    this.data = new StringBuffer();
    this.settings = new StringBuffer();
    this.session = new StringBuffer();
    this.error = new StringBuffer();
    this.description = new StringBuffer();
    this.id = "";
  }

  public PageComposition(String pageid)
  {
    this.data = new StringBuffer();
    this.settings = new StringBuffer();
    this.session = new StringBuffer();
    this.error = new StringBuffer();
    this.description = new StringBuffer();
    this.id = pageid;
  }


  /**
   * The page id is kept; only the buffers are emptied.
   */
  public void clear()
  {
    this.data = new StringBuffer();
    this.settings = new StringBuffer();
    this.session = new StringBuffer();
    this.description = new StringBuffer();
    this.error = new StringBuffer();
  }

  public void addData(String dataxml)
  {
    // Each fragment gets six spaces of indent and a newline, e.g. addData("<x/>") adds "
    // <x/>\n".
    this.data.append("      ").append(dataxml).append("\n");
  }

  public void addSettings(String settingsxml)
  {
    this.settings.append("      ").append(settingsxml).append("\n");
  }

  public void addSession(String sessionxml)
  {
    this.session.append("      ").append(sessionxml).append("\n");
  }

  public void addError(String errorxml)
  {
    this.error.append("      ").append(errorxml).append("\n");
  }
  
  public void addDescription(String xml)
  {
    this.description.append("      ").append(xml).append("\n");
  }

  public void addLabel(String id, String text)
  {
    // Example: addLabel("a.b", "Hi") adds <label id='a.b'>Hi</label>; both values go in unescaped,
    // so a < or & in the text ends up as markup.
    this.settings.append("      ").append("<label id='").append(id).append("'>").append(text).append("</label>\n");
  }

  public void addLink(String id, String text)
  {
    this.settings.append("      ").append("<link id='").append(id).append("'>\n").append(text).append("\n      </link>\n");
  }
  

  public String toString()
  {
    StringBuffer xml = new StringBuffer("");
    StringBuffer attr = new StringBuffer("");
    
    
    xml.append("<?xml version='1.0' encoding='iso-8859-1' ?>\n");

    if (this.id != null)
    {
      attr.append(" id='").append(id).append("'");
    }

    // Sections are written in the order description, session, data, settings, error.
    xml.append("<page").append(attr).append(" xmlns:html='http://www.w3.org/TR/REC-html40/loose.dtd'>\n");
    
    xml.append("   <description>\n");
    if (this.settings != null)
    xml.append(this.description);         
    xml.append("   </description>\n");
    
    xml.append("   <session>\n");
    if (this.session != null)
      xml.append(this.session);
    xml.append("   </session>\n");
    
    xml.append("   <data>\n");
    if (this.data != null)
      xml.append(this.data);         
    xml.append("   </data>\n");      
    xml.append("   <settings>\n");      
    if (this.settings != null)
      xml.append(this.settings);
    xml.append("   </settings>\n");      

    // Both constructors and clear set error to a buffer, so an error element is written even when
    // nothing was added.
    if (error != null)
    {
      xml.append("   <error>").append(error).append("</error>");
    }

    xml.append("</page>\n");
    return xml.toString();
  }
}
