/*
 * Holds a session's id, subject and permission list as public fields; the no-argument constructor
 * leaves all three null until SessionStructHelper.read fills them.
 */
package org.galmeRio.protocol.corba;

public final class SessionStruct
    implements org.omg.CORBA.portable.IDLEntity
    {
    public String  sessionId;
    public String  subject;
    public String [] permissions;
    public SessionStruct ()
    {
    } // ctor
    public SessionStruct (String _sessionId, String _subject, String[] _permissions)
    {
        this.sessionId = _sessionId;
        this.subject = _subject;
        this.permissions = _permissions;
    } // ctor
} // class SessionStruct
