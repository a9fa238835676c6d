/*
 * Converts SessionStruct to and from ORB streams and Any values, writing sessionId, subject and
 * then the permissions sequence; its TypeCode describes that same layout.
 */
package org.galmeRio.protocol.corba;

public class SessionStructHelper
{
    /**
     * Built once at class load. A string bound of 0 means unbounded, and permissions is typed as
     * the StringSeq alias so that it matches StringSeqHelper's own TypeCode.
     */
    private static org.omg.CORBA.TypeCode _type = org.omg.CORBA.ORB.init ().create_struct_tc (id (), "SessionStruct", new org.omg.CORBA.StructMember[]
    {
        new org.omg.CORBA.StructMember ("sessionId", org.omg.CORBA.ORB.init ().create_string_tc (0), null),
        new org.omg.CORBA.StructMember ("subject", org.omg.CORBA.ORB.init ().create_string_tc (0), null),
        new org.omg.CORBA.StructMember ("permissions", org.omg.CORBA.ORB.init ().create_alias_tc (org.galmeRio.protocol.corba.StringSeqHelper.id (), "StringSeq", org.omg.CORBA.ORB.init ().create_sequence_tc (0, org.omg.CORBA.ORB.init ().create_string_tc (0))), null)
    });
    /**
     * Sets the Any's type first, then serializes the struct into a stream taken from that Any.
     */
    public static void insert (org.omg.CORBA.Any a, SessionStruct that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        // The written value is read back into the Any under the struct's type.
        a.read_value (out.create_input_stream (), type ());
    }
    /**
     * Reads the struct from the Any's stream without first checking the Any's type.
     */
    public static SessionStruct extract (org.omg.CORBA.Any anys)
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
        return "IDL:org.galmeRio.protocol.corba/SessionStruct:1.0";
    }
    /**
     * Fields must be read in the same order that write emits them: sessionId, subject,
     * permissions.
     */
    public static SessionStruct read (org.omg.CORBA.portable.InputStream _in)
    {
        SessionStruct that = new SessionStruct ();
        that.sessionId = _in.read_string ();
        that.subject = _in.read_string ();
        that.permissions = org.galmeRio.protocol.corba.StringSeqHelper.read (_in);
        return that;
    }
    /**
     * A null struct, or a null permissions array, fails with NullPointerException; the permissions
     * case fails inside StringSeqHelper.write.
     */
    public static void write (org.omg.CORBA.portable.OutputStream _out, SessionStruct v)
    {
        _out.write_string (v.sessionId);
        _out.write_string (v.subject);
        org.galmeRio.protocol.corba.StringSeqHelper.write (_out, v.permissions);
    }
} // class SessionStructHelper
