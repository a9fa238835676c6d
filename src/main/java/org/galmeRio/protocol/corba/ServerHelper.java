package org.galmeRio.protocol.corba;

public class ServerHelper
{
    public static String id ()
    {
        return "IDL:org.galmeRio.protocol.corba/Server:1.0";
    }
    /**
     * A reference that is no Server yet is checked with _is_a and wrapped in a _ServerStub
     * sharing its delegate.
     */
    public static Server narrow (org.omg.CORBA.Object obj)
    {
        // A null reference stays null instead of failing.
        if (obj == null)
            return null;
        else if (obj instanceof Server)
            return (Server)obj;
        else if (!obj._is_a (id ()))
            throw new org.omg.CORBA.BAD_PARAM ();
        else
        {
            // The stub shares the delegate, so it addresses the same remote object.
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
            _ServerStub stub = new _ServerStub ();
            stub._set_delegate (delegate);
            return stub;
        }
    }
} // class ServerHelper
