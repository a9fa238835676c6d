package org.galmeRio.protocol.corba;

public class GalmeRioCorbaExceptionHelper
{
    public static String id ()
    {
        // write sends this id ahead of the reason, and read skips it.
        return "IDL:org.galmeRio.protocol.corba/GalmeRioCorbaException:1.0";
    }
    /**
     * The wire form is the repository id followed by the reason; read expects the stream
     * positioned at the id, as _ServerStub hands it over.
     */
    public static GalmeRioCorbaException read (org.omg.CORBA.portable.InputStream _in)
    {
        GalmeRioCorbaException that = new GalmeRioCorbaException ();
        // read and discard the repository ID
        _in.read_string ();
        that.reason = _in.read_string ();
        return that;
    }
    public static void write (org.omg.CORBA.portable.OutputStream _out, GalmeRioCorbaException v)
    {
        // The id comes first, so read must consume it before the reason.
        _out.write_string (id ());
        _out.write_string (v.reason);
    }
} // class GalmeRioCorbaExceptionHelper
