/*
 * Holds the subject being edited in an admin session and renders it as xml. getSubject creates an
 * empty SubjectAdmin when none is held, so it returns null only if that construction throws a
 * GalmeRioException. killSubject drops the subject again. toXml reads the held field directly and
 * yields an empty string when no subject is held.
 */
package org.galmeRio.client.servlets;

import org.galmeRio.engine.GalmeRioException;
import org.galmeRio.engine.SubjectAdmin;
import org.galmeRio.util.dom.DomUtil;
import org.jutils.log.LogManager;

public class SubjectSession
{
   /**
    * Package-private. It is null after killSubject, or when a null subject has been set.
    */
   SubjectAdmin subject = null;
   protected String     LCN        = null;
   protected String     ME         ="AdminSession";


   /**
    * Passing null clears the held subject, just as killSubject does.
    */
   public void setSubject( SubjectAdmin sub){

      try{
         if (subject == null) subject = new SubjectAdmin();
         subject = sub;
      } catch (GalmeRioException be){
         LogManager.call(LCN ,ME, "[SubjectSession] calling setSubject"+be.toString());
      }
   }

   public void killSubject(){
      subject = null;
   }

   /**
    * Lazy creation means calling this on an empty session stores a fresh SubjectAdmin, which later
    * toXml calls will render.
    */
   public SubjectAdmin getSubject(){
      try{
         if (subject == null) subject = new SubjectAdmin();
      } catch (GalmeRioException be){
         LogManager.call(LCN ,ME, "[SubjectSession] calling getSubject"+be.toString());
      }
      return subject;
   }

   /**
    * Returns one subject element with escaped login and password, day, month and year parts of
    * both validity dates, the active flag, and empty permission and group elements. It returns an
    * empty string when nothing is held or when a GalmeRioException occurs while building it.
    */
   public String toXml(){
      String xml = "";
      try{
         if (subject != null)
            xml = ("<subject><login>"
            + DomUtil.escape(subject.getLogin())
            + "</login>"
            + "<password>"
            + DomUtil.escape(subject.getPassword())
            + "</password>"
            + "<validfrom>"
            + "<day>"
            + subject.getValidFrom().getDate()
            + "</day>"
            + "<month>"
            + subject.getValidFrom().getMonth()
            + "</month>"
            + "<year>"
            + subject.getValidFrom().getYear()
            + "</year>"
            + "</validfrom>"
            + "<validto>"
            + "<day>"
            + subject.getValidTo().getDate()
            + "</day>"
            + "<month>"
            + subject.getValidTo().getMonth()
            + "</month>"
            + "<year>"
            + subject.getValidTo().getYear()
            + "</year>"
            + "</validto>"
            + "<active>"
            + subject.isActive()
            + "</active>"
            + "<permission>"
            + "</permission>"
            + "<group>"
            + "</group>"
            + "</subject>");

      } catch (GalmeRioException be){
         // The error is only logged, and xml keeps its empty initial value.
         LogManager.call(LCN ,ME, "[doRequest] calling Getsubject error"+be.toString());

      }
      return xml;
   }
}
