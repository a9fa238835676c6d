/*
 * Wraps a SessionStruct so it can be passed as an out or inout parameter; _read replaces value and
 * _write sends it, both through SessionStructHelper.
 */
package org.galmeRio.protocol.corba;

public final class SessionStructHolder
  implements org.omg.CORBA.portable.Streamable
{
  public SessionStruct value;

  public SessionStructHolder ()
  {
  }

  public SessionStructHolder (SessionStruct initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return SessionStructHelper.type ();
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = SessionStructHelper.read (in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    SessionStructHelper.write (out, value);
  }
} // class SessionStructHolder
