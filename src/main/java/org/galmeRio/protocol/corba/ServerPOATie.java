/*
 * Lets any ServerOperations object serve remote calls without extending ServerPOA. It inherits the
 * request dispatching and forwards each operation to a delegate. The delegate is given at
 * construction and can be swapped later through _delegate(ServerOperations). Each call reads the
 * field at that moment, so a swap affects the next call. Results and exceptions from the delegate
 * pass back to the dispatcher unchanged.
 */
package org.galmeRio.protocol.corba;

public class ServerPOATie
	extends ServerPOA
{
	/**
	 * Target of every forwarded call; while it is null, each operation fails with
	 * NullPointerException.
	 */
	private ServerOperations _delegate;

	private org.omg.PortableServer.POA		_poa;
	/**
	 * Leaves the POA field null; only the two-argument constructor sets it.
	 */
	public ServerPOATie(ServerOperations delegate)
	{
		this._delegate = delegate;
	}
	public ServerPOATie(ServerOperations delegate, org.omg.PortableServer.POA poa)
	{
		this._delegate = delegate;
		this._poa = poa;
	}
	/**
	 * Narrows this servant's object reference to the Server type, the same way ServerPOA does.
	 */
	public org.galmeRio.protocol.corba.Server _this()
	{
		return org.galmeRio.protocol.corba.ServerHelper.narrow(_this_object());
	}
	public org.galmeRio.protocol.corba.Server _this(org.omg.CORBA.ORB orb)
	{
		return org.galmeRio.protocol.corba.ServerHelper.narrow(_this_object(orb));
	}
	/**
	 * Returns the current delegate, which may differ from the one given at construction if the
	 * setter was used.
	 */
	public ServerOperations _delegate()
	{
		return this._delegate;
	}
	/**
	 * Replaces the delegate. A call already under way has read the old reference and finishes on
	 * it.
	 */
	public void _delegate(ServerOperations delegate)
	{
		this._delegate = delegate;
	}
	/**
	 * Each operation below passes its arguments on in the same order and returns the delegate's
	 * result, or its exception, unchanged.
	 */
	public String[] getAllGroups(String sessionId) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		return _delegate.getAllGroups(sessionId);
	}

	public String login(String subject, String password) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		return _delegate.login(subject,password);
	}

	public String changePermission(String sessionId, String permission) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		return _delegate.changePermission(sessionId,permission);
	}

	public org.galmeRio.protocol.corba.SessionStruct getSession(String sessionId) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		return _delegate.getSession(sessionId);
	}

	public void deleteSubject(String sessionId, String subject) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		_delegate.deleteSubject(sessionId,subject);
	}

	public String[] getAllPermissions(String sessionId) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		return _delegate.getAllPermissions(sessionId);
	}

	public String addNewSubject(String sessionId, String subject) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		return _delegate.addNewSubject(sessionId,subject);
	}

	public String addNewPermission(String sessionId, String permission) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		return _delegate.addNewPermission(sessionId,permission);
	}

	public String changeGroup(String sessionId, String group) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		return _delegate.changeGroup(sessionId,group);
	}

	public void changePassword(String sessionId, String subject, String admin, String password) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		_delegate.changePassword(sessionId,subject,admin,password);
	}

	public void logout(String sessionId) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		_delegate.logout(sessionId);
	}

	public String changeSubject(String sessionId, String subject) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		return _delegate.changeSubject(sessionId,subject);
	}

	public void deleteGroup(String sessionId, String group) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		_delegate.deleteGroup(sessionId,group);
	}

	/**
	 * ping is forwarded as well, so the delegate decides the boolean returned to a remote ping.
	 */
	public boolean ping()
	{
		return _delegate.ping();
	}

	public String getUserInfoAsXml(String sessionId) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		return _delegate.getUserInfoAsXml(sessionId);
	}

	public String[] getAllSubjects(String sessionId) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		return _delegate.getAllSubjects(sessionId);
	}

	public String changeSubjectAdmin(String sessionId, String subject) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		return _delegate.changeSubjectAdmin(sessionId,subject);
	}

	public void deletePermission(String sessionId, String permission) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		_delegate.deletePermission(sessionId,permission);
	}

	public boolean isAuthorized(String sessionId, String permission) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		return _delegate.isAuthorized(sessionId,permission);
	}

	public String addNewGroup(String sessionId, String group) throws org.galmeRio.protocol.corba.GalmeRioCorbaException
	{
		return _delegate.addNewGroup(sessionId,group);
	}

}
