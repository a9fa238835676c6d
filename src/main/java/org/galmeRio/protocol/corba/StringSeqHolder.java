/*
 * Wraps a String array for out or inout parameters; _read replaces value with a newly read array
 * and _write sends the current one through StringSeqHelper.
 */
package org.galmeRio.protocol.corba;

public final class StringSeqHolder
  implements org.omg.CORBA.portable.Streamable
{
  public String[] value;

  public StringSeqHolder ()
  {
  }

  public StringSeqHolder (String[] initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return StringSeqHelper.type ();
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = StringSeqHelper.read (in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    StringSeqHelper.write (out, value);
  }
} // class StringSeqHolder
