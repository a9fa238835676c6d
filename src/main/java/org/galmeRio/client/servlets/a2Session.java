/*
 * Keeps the admin state for one user: the session id, the backend CorbaConnection, a user name,
 * and three holders for the subject, group and permission being edited. The list servlets read
 * getSessionId and geta2Blaster and treat a null or empty id as not logged in. toXml concatenates
 * the holders' xml in subject, group, permission order. killSession empties all three holders, but
 * leaves the id and the connection untouched.
 */
package org.galmeRio.client.servlets;

import org.galmeRio.client.api.CorbaConnection;
import org.galmeRio.engine.GalmeRioException;
import org.galmeRio.engine.Group;
import org.galmeRio.engine.Permission;
import org.galmeRio.engine.SubjectAdmin;

public class a2Session
{
   protected String     LCN        = null;
   protected String     ME         = "";
   protected String     userName   = "anonymous";
   private String    sessionId  = null;
   private CorbaConnection galmeRio  = null;
   
   /**
    * The holders are created with the session and never reassigned here, so servlets in this
    * package can use subjectSession directly.
    */
   SubjectSession     subjectSession       = new SubjectSession();
   GroupSession       groupSession         = new GroupSession();
   PermissionSession  permissionSession    = new PermissionSession();

   /**
    * Set from the caller request parameter by the subject and group list servlets.
    */
   String servletLink = null;
   public boolean groupExist = false;

   public void setGroup( Group g){
      groupSession.setGroup(g);
   }

   public SubjectAdmin getSubject(){
      return subjectSession.getSubject();
   }

   public Group getGroup(){
      return groupSession.getGroup();
   }

   public Permission getPermission(){
      return permissionSession.getPermission();
   }

   public void setSubject(SubjectAdmin su){
      subjectSession.setSubject(su);
   }

   public void setPermission(Permission p){
      permissionSession.setPermission(p);
   }

   /**
    * The order of the three parts is fixed: subject first, then group, then permission.
    */
   public String toXml(){
      return   ( subjectSession.toXml()  +
                  groupSession.toXml()    +
                  permissionSession.toXml()
                  );
   }
   
   
   /**
    * Returns null until seta2Blaster has been called.
    */
   public CorbaConnection geta2Blaster() {
      return galmeRio;
   }
   
   
   public void seta2Blaster(CorbaConnection galmeRio) {
      this.galmeRio = galmeRio;
   }
   
   
   public String getSessionId() {
      return sessionId;
   }
   
   
   public void setSessionId(String sessionId) {
      this.sessionId = sessionId;
   }
   
   
   /**
    * The session id and connection survive this call, so the user stays logged in.
    */
   public void killSession(){
      subjectSession.killSubject();
      groupSession.killGroup();
      permissionSession.killPermission();
   }

  /**
   * Test: creates a new Subject and prints the xml of the subject session.
   */
   public static void main (String[] args)
   {
      // Builds a subject with login and password test, stores it through setSubject, and prints
      // the subject xml between separator lines. A GalmeRioException is ignored.
      try {
         a2Session sess = new a2Session();
         SubjectAdmin sub = new SubjectAdmin();
         sub.setLogin("test");
         sub.setPassword("test");
         sess.setSubject(sub);

         System.out.println ("\n------------------\n");
         System.out.println (sess.subjectSession.toXml());
         System.out.println ("\n------------------\n");
         
      } catch (GalmeRioException be)
			{
			}
   }

}
