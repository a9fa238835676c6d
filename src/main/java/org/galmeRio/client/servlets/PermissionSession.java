/*
 * Keeps the one Permission being edited in an admin session, made on demand. It renders that
 * Permission as XML with its id, validity dates, description and the names of its groups. A main
 * method prints a sample group as XML through GroupSession.
 */
package org.galmeRio.client.servlets;

import java.util.Vector;

import org.galmeRio.engine.GalmeRioException;
import org.galmeRio.engine.Permission;
import org.galmeRio.util.dom.DomUtil;
import org.jutils.log.LogManager;

public class PermissionSession {

  Permission permission = null;
  protected String LCN = null;
  protected String ME = "AdminSession";

  public PermissionSession()
  {

  }

  /**
   * Here you set the permission
   */
  public void setPermission(Permission permission)
  {
    try
    {
      if (this.permission == null)
      {
        this.permission = new Permission();
      }
      // The field takes the argument as given, null included.
      this.permission = permission;
    }
    catch (GalmeRioException ex)
    {
      LogManager.call(LCN, ME, "Group error"+ex.toString());
    }
  }

  /**
   * Here you get the permission
   * @return Permission
   */
   public Permission getPermission()
   {
     try
     {
       // If the constructor throws, the error is logged and null is returned.
       if (permission == null) permission = new Permission();
     }
     catch (GalmeRioException ex)
     {
       LogManager.call(LCN, ME, "Group error"+ex.toString());
     }
     return permission;
   }

   public void killPermission()
   {
     // Unlike GroupSession.killGroup, this leaves the field null, so toXml returns "" until
     // getPermission creates a new one.
     this.permission = null;
   }

   /**
    * Builds an XML representation of the present permission
    * @return String
    */
   public String toXml()
   {
     String xml = "";
     if (permission != null)
     {
       xml = xml + "<permission>";
       // The permission id is written as the name element.
       xml = xml + "<name>"+DomUtil.escape(permission.getId())+"</name>";
       // The dates go in through their string form, without escaping.
       xml = xml + "<validfrom>"+permission.getValidFrom()+"</validfrom>";
       xml = xml + "<validto>"+permission.getValidTo()+"</validto>";
       xml = xml + "<description>"+DomUtil.escape(permission.getDescription())+"</description>";

       // getGroups holds group names as Strings, each written as a group element with an escaped
       // name.
       Vector allGroups = permission.getGroups();
       for (int i = 0; i < allGroups.size(); i++) {
         String name = (String)allGroups.get(i);
         xml = xml + "<group>";
         xml = xml + "<name>"+DomUtil.escape(name)+"</name>";
         xml = xml + "</group>";
       }
       xml = xml + "</permission>";
     }
     return xml;
   }

   public static void main(String[] args)
   {
     try
     {
       // Adds the permission id test.test to the lazily created group and prints Group.toXml, not
       // GroupSession.toXml.
       GroupSession gs = new GroupSession();
       Permission p = new Permission();
       p.setId("test.test");
       gs.getGroup().addPermission("test.test");
       System.out.println(gs.getGroup().toXml());
     }
     catch (GalmeRioException ex)
     {
       System.out.println(ex.toString());
     }

   }
}
