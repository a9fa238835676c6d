/*
 * Declares the calls of the Server CORBA interface. login returns a session id, and every other
 * call except ping takes that session id as its first argument. Subjects, groups and permissions
 * cross the interface as XML strings. ServerTest expects the add and change calls to return the
 * key of the entry, and the getAll calls to return one XML string per entry. Failures reach the
 * caller as GalmeRioCorbaException, which ping alone does not declare.
 */
package org.galmeRio.protocol.corba;

/**
 * The operations of the Server interface, implemented by a servant and handed to ServerPOATie.
 */
public interface ServerOperations
{
  /**
   * ServerTest expects an empty string rather than an exception for a wrong password, an unknown
   * login, an inactive subject or one past its validity, and a login that matches regardless of
   * case.
   */
  String login (String subject, String password) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  String changePermission (String sessionId, String permission) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  org.galmeRio.protocol.corba.SessionStruct getSession (String sessionId) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  void deleteSubject (String sessionId, String subject) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  String[] getAllPermissions (String sessionId) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  String addNewSubject (String sessionId, String subject) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  String addNewPermission (String sessionId, String permission) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  String changeGroup (String sessionId, String group) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  /**
   * ServerTest passes the caller's own password as admin, and expects a wrong one or an unknown
   * subject to be refused.
   */
  void changePassword (String sessionId, String subject, String admin, String password) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  void logout (String sessionId) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  String changeSubject (String sessionId, String subject) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  void deleteGroup (String sessionId, String group) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  boolean ping ();
  String getUserInfoAsXml (String sessionId) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  String[] getAllSubjects (String sessionId) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  String changeSubjectAdmin (String sessionId, String subject) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  void deletePermission (String sessionId, String permission) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  /**
   * ServerTest expects a permission to reach a subject through its groups, and one past its
   * validto to be denied even though the session lists it.
   */
  boolean isAuthorized (String sessionId, String permission) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  String addNewGroup (String sessionId, String group) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
  String[] getAllGroups (String sessionId) throws org.galmeRio.protocol.corba.GalmeRioCorbaException;
} // interface ServerOperations
