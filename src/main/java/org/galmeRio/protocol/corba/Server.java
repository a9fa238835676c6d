package org.galmeRio.protocol.corba;

/**
 * The Server interface as a CORBA object reference (_ServerStub on the client side).
 */
public interface Server extends ServerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface Server
