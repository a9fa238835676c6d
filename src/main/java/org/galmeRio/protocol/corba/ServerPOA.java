/*
 * Receives remote calls for the Server interface and turns each one into a call on an abstract
 * method that a subclass supplies. The ORB hands _invoke an operation name and an argument stream.
 * The name is looked up in a static table filled once at class load, and the index it maps to
 * picks a switch case. Each case reads its arguments from the stream, opens a normal reply, calls
 * the matching abstract method and writes its result, either with plain stream calls or with the
 * StringSeq and SessionStruct helpers. A GalmeRioCorbaException from the method turns the reply
 * into an exception reply carrying that exception.
 */
package org.galmeRio.protocol.corba;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.Servant;

public abstract class ServerPOA extends Servant implements org.omg.CORBA.portable.InvokeHandler, ServerOperations
{

  /**
   * Gives a typed Server reference for this servant by narrowing the generic reference from
   * _this_object() through ServerHelper.
   */
  public Server _this()
  {
    return ServerHelper.narrow(_this_object());
  }

  /**
   * Same as the no-argument form, but obtains the object reference through the given ORB.
   */
  public Server _this(org.omg.CORBA.ORB orb)
  {
    return ServerHelper.narrow(_this_object(orb));
  }

  /**
   * Maps each operation name a client sends to the switch index used in _invoke. It is filled only
   * in the static block below and only read afterwards, and it is shared by all servants. Lookup
   * is by exact, case-sensitive string.
   */
  private static final java.util.Hashtable m_opsHash = new java.util.Hashtable();

  /**
   * Arguments are read in the order the client wrote them, and a reply stream is opened before the
   * call. If the method throws GalmeRioCorbaException, the reply is replaced by an exception
   * reply. Other runtime exceptions are not caught here and pass to the ORB.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String opName,
      InputStream _input, ResponseHandler rh) throws SystemException
  {
    InputStream in = null;
    OutputStream out = null;

    // A name missing from the table gives null here, for example "Login" with a capital letter.
    Integer __method = (Integer) m_opsHash.get(opName);
    // An unknown name is answered with the BAD_OPERATION system exception, which the ORB returns
    // to the client, and no method is called.
    if (null == __method) throw new org.omg.CORBA.BAD_OPERATION(opName + " not found");

    // Each case number must equal the index stored for that name in the static block. Changing one
    // without the other would run the wrong method for a name.
    switch (__method.intValue() )
    {
      case 0: // org/galmeRio/protocol/corba/Server/getAllGroups
        try
        {
          in = _input;
          // Arguments carry no names on the wire, so each case reads them in exactly the order and
          // types the client wrote them. Reading one too few or too many shifts every later value.
          String sessionId = in.read_string();

          // Writing the result needs this stream, so it is taken before the call. If the call then
          // throws, the catch block takes a fresh exception reply from rh instead.
          out = rh.createReply();
          
          // String arrays go out as a count followed by each string, through StringSeqHelper, so
          // the client must read them with the same layout.
          StringSeqHelper.write(out, this.getAllGroups(sessionId));
        }
        catch (GalmeRioCorbaException ex)
        {
          // Anything already written to the normal reply is dropped by taking a new exception
          // reply from rh.
          out = rh.createExceptionReply();
          // The exception is written with its own helper so the client side can rebuild it.
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 1: // org/galmeRio/protocol/corba/Server/login
        try
        {
          in = _input;
          String subject = in.read_string();
          // login and ping are the only operations that do not start with a session id. login
          // reads subject, then password.
          String password = in.read_string();

          out = rh.createReply();
          
          out.write_string(this.login(subject, password));
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 2: // org/galmeRio/protocol/corba/Server/changePermission
        try
        {
          in = _input;
          String sessionId = in.read_string();
          String permission = in.read_string();

          out = rh.createReply();
          
          out.write_string(this.changePermission(sessionId, permission));
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 3: // org/galmeRio/protocol/corba/Server/getSession
        try
        {
          in = _input;
          String sessionId = in.read_string();

          out = rh.createReply();
          
          // The SessionStruct result is written field by field by SessionStructHelper: sessionId,
          // subject, then permissions.
          SessionStructHelper.write(out, this.getSession(sessionId));
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 4: // org/galmeRio/protocol/corba/Server/deleteSubject
        try
        {
          in = _input;
          String sessionId = in.read_string();
          String subject = in.read_string();

          out = rh.createReply();
          
          // deleteSubject returns nothing, so on success the reply stays empty. The client learns
          // of success only by receiving a normal reply rather than an exception reply.
          this.deleteSubject(sessionId, subject);
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 5: // org/galmeRio/protocol/corba/Server/getAllPermissions
        try
        {
          in = _input;
          String sessionId = in.read_string();

          out = rh.createReply();
          
          StringSeqHelper.write(out, this.getAllPermissions(sessionId));
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 6: // org/galmeRio/protocol/corba/Server/addNewSubject
        try
        {
          in = _input;
          String sessionId = in.read_string();
          String subject = in.read_string();

          out = rh.createReply();
          
          out.write_string(this.addNewSubject(sessionId, subject));
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 7: // org/galmeRio/protocol/corba/Server/addNewPermission
        try
        {
          in = _input;
          String sessionId = in.read_string();
          String permission = in.read_string();

          out = rh.createReply();
          
          out.write_string(this.addNewPermission(sessionId, permission));
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 8: // org/galmeRio/protocol/corba/Server/changeGroup
        try
        {
          in = _input;
          String sessionId = in.read_string();
          String group = in.read_string();

          out = rh.createReply();
          
          out.write_string(this.changeGroup(sessionId, group));
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 9: // org/galmeRio/protocol/corba/Server/changePassword
        try
        {
          in = _input;
          String sessionId = in.read_string();
          String subject = in.read_string();
          String admin = in.read_string();
          // changePassword takes four strings in the order sessionId, subject, admin, password.
          // Because all four are strings, a client that swapped two of them would not be stopped
          // by the stream.
          String password = in.read_string();

          out = rh.createReply();
          
          this.changePassword(sessionId, subject, admin, password);
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 10: // org/galmeRio/protocol/corba/Server/logout
        try
        {
          in = _input;
          String sessionId = in.read_string();

          out = rh.createReply();
          
          this.logout(sessionId);
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 11: // org/galmeRio/protocol/corba/Server/changeSubject
        try
        {
          in = _input;
          String sessionId = in.read_string();
          String subject = in.read_string();

          out = rh.createReply();
          
          out.write_string(this.changeSubject(sessionId, subject));
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 12: // org/galmeRio/protocol/corba/Server/deleteGroup
        try
        {
          in = _input;
          String sessionId = in.read_string();
          String group = in.read_string();

          out = rh.createReply();
          
          this.deleteGroup(sessionId, group);
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      // ping declares no GalmeRioCorbaException, so this case has no try block. Any exception it
      // throws goes straight to the ORB.
      case 13: // org/galmeRio/protocol/corba/Server/ping
        in = _input;

        out = rh.createReply();
        
        out.write_boolean(this.ping());
      break;
      case 14: // org/galmeRio/protocol/corba/Server/getUserInfoAsXml
        try
        {
          in = _input;
          String sessionId = in.read_string();

          out = rh.createReply();
          
          // The XML text is sent as a plain string; this layer neither parses nor checks it.
          out.write_string(this.getUserInfoAsXml(sessionId));
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 15: // org/galmeRio/protocol/corba/Server/getAllSubjects
        try
        {
          in = _input;
          String sessionId = in.read_string();

          out = rh.createReply();
          
          StringSeqHelper.write(out, this.getAllSubjects(sessionId));
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 16: // org/galmeRio/protocol/corba/Server/changeSubjectAdmin
        try
        {
          in = _input;
          String sessionId = in.read_string();
          String subject = in.read_string();

          out = rh.createReply();
          
          out.write_string(this.changeSubjectAdmin(sessionId, subject));
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 17: // org/galmeRio/protocol/corba/Server/deletePermission
        try
        {
          in = _input;
          String sessionId = in.read_string();
          String permission = in.read_string();

          out = rh.createReply();
          
          this.deletePermission(sessionId, permission);
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 18: // org/galmeRio/protocol/corba/Server/isAuthorized
        try
        {
          in = _input;
          String sessionId = in.read_string();
          String permission = in.read_string();

          out = rh.createReply();
          
          // A false result is a normal reply; only a GalmeRioCorbaException produces an exception
          // reply.
          out.write_boolean(this.isAuthorized(sessionId, permission));
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      break;
      case 19: // org/galmeRio/protocol/corba/Server/addNewGroup
        try
        {
          in = _input;
          String sessionId = in.read_string();
          String group = in.read_string();

          out = rh.createReply();
          
          out.write_string(this.addNewGroup(sessionId, group));
        }
        catch (GalmeRioCorbaException ex)
        {
          out = rh.createExceptionReply();
          GalmeRioCorbaExceptionHelper.write(out, ex);
        }
      // Every index in the table has a case, so out is always set here unless an uncaught
      // exception has already left the method.
      break;
    }

    // The reply stream taken from rh goes back to the ORB.
    return out;
  } // _invoke


  // Type-specific CORBA::Object operations
  private String[] ids = {"IDL:org.galmeRio.protocol.corba/Server:1.0"};

  /**
   * Reports the single repository id for any POA and object id, without using either argument, and
   * returns the ids field itself.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa,
      byte[] objectId)
  {
    return ids;
  }


  /**
   * Fills the dispatch table once when the class loads, mapping twenty names to 0 through 19 so
   * they match the switch cases one to one. A new operation needs both an entry here and a case in
   * _invoke.
   */
  static
  {
    m_opsHash.put(new String("getAllGroups"), new Integer(0));
    m_opsHash.put(new String("login"), new Integer(1));
    m_opsHash.put(new String("changePermission"), new Integer(2));
    m_opsHash.put(new String("getSession"), new Integer(3));
    m_opsHash.put(new String("deleteSubject"), new Integer(4));
    m_opsHash.put(new String("getAllPermissions"), new Integer(5));
    m_opsHash.put(new String("addNewSubject"), new Integer(6));
    m_opsHash.put(new String("addNewPermission"), new Integer(7));
    m_opsHash.put(new String("changeGroup"), new Integer(8));
    m_opsHash.put(new String("changePassword"), new Integer(9));
    m_opsHash.put(new String("logout"), new Integer(10));
    m_opsHash.put(new String("changeSubject"), new Integer(11));
    m_opsHash.put(new String("deleteGroup"), new Integer(12));
    m_opsHash.put(new String("ping"), new Integer(13));
    m_opsHash.put(new String("getUserInfoAsXml"), new Integer(14));
    m_opsHash.put(new String("getAllSubjects"), new Integer(15));
    m_opsHash.put(new String("changeSubjectAdmin"), new Integer(16));
    m_opsHash.put(new String("deletePermission"), new Integer(17));
    m_opsHash.put(new String("isAuthorized"), new Integer(18));
    m_opsHash.put(new String("addNewGroup"), new Integer(19));
  }


  //	Methods from org::galmeRio::protocol::corba::Server
  public abstract String login(String subject, String password) throws GalmeRioCorbaException;
  /**
   * Subclasses implement these methods. Each one is called from exactly one case of _invoke, with
   * its arguments in the order they are read there.
   */
  public abstract String changePermission(String sessionId, String permission) throws GalmeRioCorbaException;
  public abstract org.galmeRio.protocol.corba.SessionStruct getSession(String sessionId) throws GalmeRioCorbaException;
  public abstract void deleteSubject(String sessionId, String subject) throws GalmeRioCorbaException;
  public abstract String[] getAllPermissions(String sessionId) throws GalmeRioCorbaException;
  public abstract String addNewSubject(String sessionId, String subject) throws GalmeRioCorbaException;
  public abstract String addNewPermission(String sessionId, String permission) throws GalmeRioCorbaException;
  public abstract String changeGroup(String sessionId, String group) throws GalmeRioCorbaException;
  public abstract void changePassword(String sessionId, String subject, String admin, String password) throws GalmeRioCorbaException;
  public abstract void logout(String sessionId) throws GalmeRioCorbaException;
  public abstract String changeSubject(String sessionId, String subject) throws GalmeRioCorbaException;
  public abstract void deleteGroup(String sessionId, String group) throws GalmeRioCorbaException;
  public abstract boolean ping();
  public abstract String getUserInfoAsXml(String sessionId) throws GalmeRioCorbaException;
  public abstract String[] getAllSubjects(String sessionId) throws GalmeRioCorbaException;
  public abstract String changeSubjectAdmin(String sessionId, String subject) throws GalmeRioCorbaException;
  public abstract void deletePermission(String sessionId, String permission) throws GalmeRioCorbaException;
  public abstract boolean isAuthorized(String sessionId, String permission) throws GalmeRioCorbaException;
  public abstract String addNewGroup(String sessionId, String group) throws GalmeRioCorbaException;
  public abstract String[] getAllGroups(String sessionId) throws GalmeRioCorbaException;

}
