/*
 * Keeps the one Group being edited in an admin session, creating an empty Group on demand. It
 * turns that Group into an XML fragment with an escaped name, description and subject logins.
 */
package org.galmeRio.client.servlets;

import java.util.Vector;

import org.galmeRio.engine.GalmeRioException;
import org.galmeRio.engine.Group;
import org.galmeRio.util.dom.DomUtil;
import org.jutils.log.LogManager;

public class GroupSession {

  Group group = null;
  protected String LCN = null;
  protected String ME = "AdminSession";

  public GroupSession() {

  }

  /**
   * Here you set the group
   * @param group Group
   */
   public void setGroup(Group group)
   {
     try
     {
       if (this.group == null)
       {
         this.group = new Group();
       }
       // The field takes the argument as given, null included.
       this.group = group;
     }
     catch (GalmeRioException ex)
     {
       LogManager.call(LCN, ME, "Group error"+ex.toString());
     }
   }

   /**
    * Here you get the group
    * @return Group
    */
    public Group getGroup()
    {
      try
      {
        // Lazy creation hands callers a Group; if the constructor throws, the error is logged and
        // null is returned.
        if (group == null) group = new Group();
      }
      catch (GalmeRioException ex)
      {
        LogManager.call(LCN, ME, "Group error"+ex.toString());
      }
      return group;
    }

    public void killGroup()
    {
      this.group = null;
      // Afterwards the session holds a fresh Group with an empty description rather than null.
      getGroup().setDescription("");
    }

    /**
     * Builds an XML representation of the present group.
     * Returns an empty String, if group is null.
     * @return String
     */
    public String toXml()
    {
      String xml = "";
      if (group != null)
      {
        // getSubjects holds login names as Strings; each becomes an escaped subject entry, e.g.
        // <subject><login>user1</login></subject>.
        Vector allSubjects = group.getSubjects();
        xml = xml + "<group>";
        xml = xml + "<name>"+DomUtil.escape(group.getName())+"</name>";
        xml = xml + "<description>"+DomUtil.escape(group.getDescription())+"</description>";
        for (int i = 0; i < allSubjects.size(); i++) {
          String name = (String)allSubjects.get(i);
          xml = xml + "<subject>";
          xml = xml + "<login>"+DomUtil.escape(name)+"</login>";
          xml = xml + "</subject>";
        }
        xml = xml + "</group>";
      }
      return xml;
    }

}
