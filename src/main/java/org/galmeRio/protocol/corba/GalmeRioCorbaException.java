package org.galmeRio.protocol.corba;

/**
 * The user exception of every Server operation but ping; reason says what went wrong.
 */
public final class GalmeRioCorbaException
    extends org.omg.CORBA.UserException
    {
    /**
     * Null only after the no-argument constructor; read fills it in afterwards.
     */
    public String  reason = null;
    public GalmeRioCorbaException ()
    {
        // The repository id becomes the Java message; the text of the failure is in reason.
        super (GalmeRioCorbaExceptionHelper.id ());
    } // ctor
    public GalmeRioCorbaException (String _reason)
    {
        super (GalmeRioCorbaExceptionHelper.id ());
        this.reason = _reason;
    } // ctor
} // class GalmeRioCorbaException
