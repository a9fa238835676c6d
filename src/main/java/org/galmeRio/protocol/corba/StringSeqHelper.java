/*
 * Serializes String arrays as a sequence, writing a 32-bit count and then each string. It also
 * supplies the matching TypeCode and the conversions to and from Any.
 */
package org.galmeRio.protocol.corba;

public class StringSeqHelper
{
    /**
     * Declared as an alias named StringSeq of an unbounded sequence of unbounded strings.
     */
    private static org.omg.CORBA.TypeCode _type = org.omg.CORBA.ORB.init ().create_alias_tc (id (), "StringSeq", org.omg.CORBA.ORB.init ().create_sequence_tc (0, org.omg.CORBA.ORB.init ().create_string_tc (0)));
    public static void insert (org.omg.CORBA.Any a, String[] that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }
    public static String[] extract (org.omg.CORBA.Any anys)
    {
        return read (anys.create_input_stream ());
    }
    public static org.omg.CORBA.TypeCode type ()
    {
        return _type;
    }

    public String get_id ()
    {
      return id ();
    }
    public org.omg.CORBA.TypeCode get_type ()
    {
      return type ();
    }

    public void write_Object (org.omg.CORBA.portable.OutputStream _out, Object v)
    {
      throw new RuntimeException (" not implemented");
    }
    public Object read_Object (org.omg.CORBA.portable.InputStream _in)
    {
      throw new RuntimeException (" not implemented");
    }
    public static String id ()
    {
        return "IDL:org.galmeRio.protocol.corba/StringSeq:1.0";
    }
    /**
     * The count comes first. For example, 2 followed by "a" and "b" yields {"a","b"}. A negative
     * count makes the array allocation throw NegativeArraySizeException.
     */
    public static String[] read (org.omg.CORBA.portable.InputStream _in)
    {
        int size1 = _in.read_long ();
        String[] r = new String[size1];
        for (int i = 0; i < size1; i ++)
        {
            r[i] = _in.read_string ();
        }
        return r;
    }

    /**
     * Writes the length before the elements so that read can size its array; a null array throws
     * NullPointerException.
     */
    public static void write (org.omg.CORBA.portable.OutputStream _out, String[] v)
    {
        _out.write_long (v.length);
        for (int i = 0; i < v.length; i ++)
        {
            _out.write_string (v[i]);
        }
    }

} // class StringSeqHelper
