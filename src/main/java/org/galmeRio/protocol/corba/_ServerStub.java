/*
 * Client-side proxy that turns calls on the Server interface into requests on a remote object:
 * login and logout, session and user lookups, and create, change and delete operations on
 * subjects, groups and permissions. Every public method has the same two paths. While the
 * reference is not local, it builds a request named after the operation, writes its string
 * arguments in a fixed order, invokes it, and decodes either the reply or a user exception. Once
 * the reference is local, it obtains the servant through _servant_preinvoke, casts it to
 * ServerOperations, calls it directly and releases it with _servant_postinvoke. The only shared
 * members are the repository id array and the operations class; the ORB delegate inherited from
 * ObjectImpl carries the connection.
 */
package org.galmeRio.protocol.corba;

public class _ServerStub extends org.omg.CORBA.portable.ObjectImpl implements org.galmeRio.protocol.corba.Server{
	
	/**
	 * Repository ids of the interface this stub implements, returned by _ids so the ORB can tell
	 * which remote type the reference stands for; the single entry here must name the same
	 * interface the server registers.
	 */
	private String[] ids = {"IDL:org.galmeRio.protocol.corba/Server:1.0" };
	/**
	 * Hands out the field itself rather than a copy, so a caller that writes into the returned
	 * array changes what every later call to _ids sees.
	 */
	public String[] _ids(){ return ids;}

	/**
	 * Passed to each _servant_preinvoke call as the type the local servant must have; the casts to
	 * ServerOperations in the local paths depend on the servant actually implementing this class.
	 */
	public final static java.lang.Class _opsClass = org.galmeRio.protocol.corba.ServerOperations.class;

	/**
	 * * logs in a user.
	 */

	public java.lang.String login(java.lang.String userName,java.lang.String userPassword)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	// The outer try only catches SystemException and throws it again unchanged, so ORB failures
	// from either path reach the caller exactly as raised.
	try {
			// The remote path runs for as long as the reference is not local; the loop is left
			// only by a return or a throw, or by falling out when _is_local turns true, which
			// sends control to the servant path below.
			while (! this._is_local()) {
				// Starts as null so the finally block has a value to pass even when _request or
				// _invoke fails before a reply stream exists.
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					// The second argument true asks the ORB for a reply, which is needed because a
					// result string or a user exception has to come back.
					org.omg.CORBA.portable.OutputStream _os = _request("login",true);
					// Arguments go on the wire by position only, so userName must be written
					// before userPassword to match the order in which the server reads them.
					_os.write_string(userName);
					_os.write_string(userPassword);
					// Blocks until the reply arrives; a user exception raised by the server
					// surfaces here as ApplicationException, and a RemarshalException is caught
					// further down with an empty body so the loop builds and sends a new request
					// from scratch.
					_is = _invoke(_os);

					// The reply holds a single string, read back with no check on its content
					// before it is returned.
					return (_is.read_string());
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					// The repository id of the exception the server raised, used as the only key
					// for choosing how to decode the exception body.
					java.lang.String _id = _ax.getId();

					// A user exception is recognised only by its exact repository id; this string
					// has to match the id the server writes, or a real GalmeRioCorbaException
					// surfaces as the RuntimeException on the next line.
					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					// Any other id becomes an unchecked exception that carries only the id text;
					// the body of that exception is not read.
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					// Runs on every way out of the remote attempt, whether by return, by throw or
					// by a remarshal that restarts the loop, so each reply is handed back before
					// the next request or before control leaves the method.
					this._releaseReply(_is);
				}
			}

			// Local path: asks the ORB for the servant behind this reference, naming the operation
			// and the type the servant must have.
			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("login",_opsClass);

			// A null servant ends the call with UNKNOWN; there is no fallback to the remote path
			// at this point.
			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				// Cast relies on the servant implementing ServerOperations, which _opsClass
				// demands in the preinvoke call.
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				// Arguments are passed as Java references with no marshalling, and any exception
				// the servant throws, GalmeRioCorbaException included, propagates to the caller
				// unchanged.
				return _self.login(	userName, userPassword	);
			} finally {
				// Paired with the preinvoke above and placed in finally so the servant is released
				// even when the call throws.
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			// Rethrows without wrapping, so callers see the original minor code and completion
			// status.
			throw _ex;
		}
	}

	/**
	 * Sends accessId then subjectName and returns the single string from the reply; same remote
	 * and local structure as login.
	 */
	public java.lang.String changeSubject(java.lang.String accessId,java.lang.String subjectName)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("changeSubject",true);
					_os.write_string(accessId);
					_os.write_string(subjectName);
					_is = _invoke(_os);

					// The result string is returned exactly as read from the reply.
					return (_is.read_string());
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("changeSubject",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				return _self.changeSubject(	accessId, subjectName	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Writes a single string argument; the returned string is handed back without any XML parsing
	 * or validation in this stub.
	 */
	public java.lang.String getUserInfoAsXml(java.lang.String userName)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("getUserInfoAsXml",true);
					// The only argument; an empty userName is sent just like any other value.
					_os.write_string(userName);
					_is = _invoke(_os);

					return (_is.read_string());
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("getUserInfoAsXml",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				return _self.getUserInfoAsXml(	userName	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Sends four strings in the order userName, currPass, newPass, newPass2; since only position
	 * carries meaning on the wire, swapping two of the writes would pair the wrong values on the
	 * server.
	 */
	public void changePassword(java.lang.String userName,java.lang.String currPass,java.lang.String newPass,java.lang.String newPass2)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("changePassword",true);
					_os.write_string(userName);
					_os.write_string(currPass);
					_os.write_string(newPass);
					_os.write_string(newPass2);
					_is = _invoke(_os);
					// Void operation: returns as soon as _invoke succeeds without reading the
					// reply body, while the finally block still releases the reply.
					return;
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("changePassword",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				// Local call with no result; after it the try ends, postinvoke runs, and the
				// method returns normally.
				_self.changePassword(	userName, currPass, newPass, newPass2	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Writes accessId then groupName and returns nothing; success is signalled only by the absence
	 * of an exception.
	 */
	public void deleteGroup(java.lang.String accessId,java.lang.String groupName)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("deleteGroup",true);
					_os.write_string(accessId);
					_os.write_string(groupName);
					_is = _invoke(_os);
					// No result is read; a failed deletion shows up only as the
					// GalmeRioCorbaException decoded in the catch block.
					return;
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("deleteGroup",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				_self.deleteGroup(	accessId, groupName	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Same wire shape as changeSubject, two strings in and one string out, but sent under its own
	 * operation name so the server dispatches it separately.
	 */
	public java.lang.String changeSubjectAdmin(java.lang.String accessId,java.lang.String subjectName)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("changeSubjectAdmin",true);
					_os.write_string(accessId);
					_os.write_string(subjectName);
					_is = _invoke(_os);

					return (_is.read_string());
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("changeSubjectAdmin",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				return _self.changeSubjectAdmin(	accessId, subjectName	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Returns a SessionStruct instead of a string, so the reply is decoded by the generated helper
	 * rather than by a single primitive read.
	 */
	public org.galmeRio.protocol.corba.SessionStruct getSession(java.lang.String userName)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("getSession",true);
					_os.write_string(userName);
					_is = _invoke(_os);

					// SessionStructHelper.read takes the struct's fields from the reply in a fixed
					// order; that order has to match the order in which the server writes them.
					return (org.galmeRio.protocol.corba.SessionStructHelper.read(_is));
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();
					// Unlike the other methods, no blank line separates this check from the id
					// lookup; the matching logic is identical.
					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("getSession",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				return _self.getSession(	userName	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Declares no user exception, so the only failures a caller can see are ORB system exceptions
	 * and the RuntimeException thrown below.
	 */
	public boolean ping()
	{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					// No arguments are written; the request carries only the operation name.
					org.omg.CORBA.portable.OutputStream _os = _request("ping",true);

					_is = _invoke(_os);
					// The result is one boolean read straight from the reply.
					return (_is.read_boolean());
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					// With no user exception declared for ping, every ApplicationException,
					// whatever its id, turns into a RuntimeException here.
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("ping",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				return _self.ping(	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Returns a string array decoded from the reply; adminId is the only argument written.
	 */
	public java.lang.String[] getAllGroups(java.lang.String adminId)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("getAllGroups",true);
					_os.write_string(adminId);
					_is = _invoke(_os);

					// StringSeqHelper.read decodes a length-prefixed sequence of strings; a
					// sequence of length zero comes back as an empty array.
					return (org.galmeRio.protocol.corba.StringSeqHelper.read(_is));
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("getAllGroups",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				return _self.getAllGroups(	adminId	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Writes accessId then permission and returns the server's string reply.
	 */
	public java.lang.String addNewPermission(java.lang.String accessId,java.lang.String permission)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("addNewPermission",true);
					_os.write_string(accessId);
					_os.write_string(permission);
					_is = _invoke(_os);

					// Whatever the reply string means is decided by the server; this stub only
					// hands it on.
					return (_is.read_string());
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("addNewPermission",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				return _self.addNewPermission(	accessId, permission	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Returns the string sequence the server sends; accessId is the only argument.
	 */
	public java.lang.String[] getAllSubjects(java.lang.String accessId)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("getAllSubjects",true);
					_os.write_string(accessId);
					_is = _invoke(_os);

					// Decoded the same way as in getAllGroups, with the array length taken from
					// the reply.
					return (org.galmeRio.protocol.corba.StringSeqHelper.read(_is));
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("getAllSubjects",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				return _self.getAllSubjects(	accessId	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Writes accessId then subjectName and returns the reply string.
	 */
	public java.lang.String addNewSubject(java.lang.String accessId,java.lang.String subjectName)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("addNewSubject",true);
					_os.write_string(accessId);
					_os.write_string(subjectName);
					_is = _invoke(_os);

					return (_is.read_string());
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("addNewSubject",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				return _self.addNewSubject(	accessId, subjectName	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Returns the string sequence read from the reply through StringSeqHelper, with accessId as
	 * the only argument.
	 */
	public java.lang.String[] getAllPermissions(java.lang.String accessId)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("getAllPermissions",true);
					_os.write_string(accessId);
					_is = _invoke(_os);

					return (org.galmeRio.protocol.corba.StringSeqHelper.read(_is));
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("getAllPermissions",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				return _self.getAllPermissions(	accessId	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Writes accessId then groupName and returns the reply string; same structure as
	 * addNewSubject.
	 */
	public java.lang.String addNewGroup(java.lang.String accessId,java.lang.String groupName)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("addNewGroup",true);
					_os.write_string(accessId);
					_os.write_string(groupName);
					_is = _invoke(_os);

					return (_is.read_string());
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("addNewGroup",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				return _self.addNewGroup(	accessId, groupName	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Void counterpart of addNewSubject: the same two arguments in the same order, with no result
	 * read back.
	 */
	public void deleteSubject(java.lang.String accessId,java.lang.String subjectName)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("deleteSubject",true);
					_os.write_string(accessId);
					_os.write_string(subjectName);
					_is = _invoke(_os);
					// Returns right after _invoke; the finally block still releases the reply.
					return;
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("deleteSubject",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				_self.deleteSubject(	accessId, subjectName	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * The parameter is spelled accessID here; only its position as the first string written
	 * reaches the server, so the spelling has no effect on the call.
	 */
	public java.lang.String changeGroup(java.lang.String accessID,java.lang.String groupName)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("changeGroup",true);
					_os.write_string(accessID);
					_os.write_string(groupName);
					_is = _invoke(_os);

					// Returns the reply string unchanged.
					return (_is.read_string());
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("changeGroup",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				return _self.changeGroup(	accessID, groupName	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Returns the boolean read from the reply; a user exception arrives as GalmeRioCorbaException
	 * rather than false.
	 */
	public boolean isAuthorized(java.lang.String accessId,java.lang.String permission)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	// Two strings out, one boolean back; the same layout of remote loop, local servant and
	// SystemException rethrow as the other methods.
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("isAuthorized",true);
					_os.write_string(accessId);
					_os.write_string(permission);
					_is = _invoke(_os);

					// The decision comes from the reply's boolean; nothing is cached, so each call
					// sends a new request.
					return (_is.read_boolean());
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("isAuthorized",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				return _self.isAuthorized(	accessId, permission	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Sends only accessId and expects no result; whatever the server does with that id is not
	 * visible in this stub.
	 */
	public void logout(java.lang.String accessId)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("logout",true);
					_os.write_string(accessId);
					_is = _invoke(_os);
					// Returns without reading the reply; a user exception raised by the server
					// still arrives through the catch block below.
					return;
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("logout",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				_self.logout(	accessId	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * Writes accessId then permission and returns nothing; the server decides what happens to an
	 * unknown permission.
	 */
	public void deletePermission(java.lang.String accessId,java.lang.String permission)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("deletePermission",true);
					_os.write_string(accessId);
					_os.write_string(permission);
					_is = _invoke(_os);
					return;
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("deletePermission",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				_self.deletePermission(	accessId, permission	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			throw _ex;
		}
	}

	/**
	 * The first parameter is named accId here; it is written first, just as accessId is in the
	 * other methods, followed by permissionName.
	 */
	public java.lang.String changePermission(java.lang.String accId,java.lang.String permissionName)throws org.galmeRio.protocol.corba.GalmeRioCorbaException{
	try {
			while (! this._is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("changePermission",true);
					_os.write_string(accId);
					_os.write_string(permissionName);
					_is = _invoke(_os);

					// The single string from the reply is returned unchanged.
					return (_is.read_string());
				}catch(org.omg.CORBA.portable.ApplicationException _ax) {
					java.lang.String _id = _ax.getId();

					if (_id.equals("IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0")) throw org.galmeRio.protocol.corba.GalmeRioCorbaExceptionHelper.read(_ax.getInputStream());
					throw new java.lang.RuntimeException("Unexpected exception " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx) {}
				finally {
					this._releaseReply(_is);
				}
			}

			org.omg.CORBA.portable.ServantObject _servant = this._servant_preinvoke("changePermission",_opsClass);

			if (_servant == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");

			try {
				org.galmeRio.protocol.corba.ServerOperations _self = (org.galmeRio.protocol.corba.ServerOperations) _servant.servant;
				return _self.changePermission(	accId, permissionName	);
			} finally {
				this._servant_postinvoke(_servant);
			}
		} catch(org.omg.CORBA.SystemException _ex) {
			// Same unchanged rethrow as every other method; no SystemException is converted or
			// swallowed.
			throw _ex;
		}
	}
}
