/*
 * Gives a client typed calls on the remote security server. The constructor resolves the server
 * reference from the IOR file through one ORB shared by the JVM. Each operation then forwards to
 * the stub, turning engine objects into XML on the way out and parsing returned XML strings back
 * into Subject, Group or Permission objects. Every failure, remote or local, goes through fail and
 * leaves as an unchecked GalmeRioException. The session id comes from login and must be passed to
 * every other call.
 */
package org.galmeRio.client.api;

import org.galmeRio.engine.GalmeRioException;
import org.galmeRio.engine.Group;
import org.galmeRio.engine.Permission;
import org.galmeRio.engine.Subject;
import org.galmeRio.engine.SubjectAdmin;
import org.galmeRio.protocol.corba.GalmeRioCorbaException;
import org.galmeRio.protocol.corba.Server;
import org.galmeRio.protocol.corba.ServerHelper;
import org.galmeRio.util.dom.DomUtil;
import org.jutils.init.Property;
import org.jutils.io.FileUtil;
import org.jutils.log.LogManager;
import org.omg.CORBA.ORB;

/**
 * Verbindung eines Clients zum Security-Server ueber CORBA. Der Server wird ueber die
 * IOR-Datei gefunden, die die Einstellung "ior.file" nennt. Die Eintraege werden als XML
 * uebertragen; Fehler kommen als GalmeRioException heraus.
 */
public class CorbaConnection {
    static final String ME = "CorbaConnection";

    /** one ORB for all connections of this JVM */
    private static ORB orb = null;

    private String LCN = null;
    /**
     * The stub narrowed in the constructor; every operation calls through it.
     */
    private Server server = null;

    public CorbaConnection(String lcn, Property prop) throws GalmeRioException {
        this.LCN = lcn;
        // Defaults to server.ior, the same default Main uses when writing the file.
        String iorFile = prop.get("ior.file", "server.ior");
        try {
            // trim removes surrounding whitespace such as a trailing line break, so only the
            // reference text reaches the ORB.
            String ior = FileUtil.readAsciiFile(iorFile).trim();
            this.server = ServerHelper.narrow(orb().string_to_object(ior));
            LogManager.info(LCN, ME, "Connected to the server of '" + iorFile + "'.");
        }
        catch (Exception ex) {
            throw fail("constructor", ex);
        }
    }

    /**
     * Creates the ORB on first use and reuses it for every later connection; synchronized so two
     * threads connecting at once cannot each create one.
     */
    private static synchronized ORB orb() {
        if (orb == null)
            orb = ORB.init((String[]) null, null);
        return orb;
    }

    /**
     * Builds, logs and returns the exception without throwing it, so callers write throw
     * fail(...). A server refusal contributes its reason field, any other exception its toString.
     * Example: deleting an unknown group x gives reason "delete: 'x' gibt es nicht." and the
     * message "CorbaConnection.deleteGroup: delete: 'x' gibt es nicht.".
     */
    private GalmeRioException fail(String location, Exception ex) {
        String reason = (ex instanceof GalmeRioCorbaException) ? ((GalmeRioCorbaException) ex).reason : ex.toString();
        LogManager.error(LCN, ME + "." + location, reason);
        return new GalmeRioException(ME + "." + location, reason);
    }

    /**
     * @return the session id, or "" when the server refuses the login
     */
    public String login(String login, String password) throws GalmeRioException {
        try {
            return this.server.login(login, password);
        }
        catch (Exception ex) {
            throw fail("login", ex);
        }
    }

    public Subject[] getAllSubjects(String sessionId) throws GalmeRioException {
        try {
            // Each string is parsed on its own; the result keeps the server's order and length,
            // and one unreadable entry fails the whole call.
            String[] xml = this.server.getAllSubjects(sessionId);
            Subject[] subjects = new Subject[xml.length];
            for (int i = 0; i < xml.length; i++)
                subjects[i] = new Subject(DomUtil.parse(xml[i]));
            return subjects;
        }
        catch (Exception ex) {
            throw fail("getAllSubjects", ex);
        }
    }

    public Group[] getAllGroups(String sessionId) throws GalmeRioException {
        try {
            String[] xml = this.server.getAllGroups(sessionId);
            Group[] groups = new Group[xml.length];
            for (int i = 0; i < xml.length; i++)
                groups[i] = new Group(DomUtil.parse(xml[i]));
            return groups;
        }
        catch (Exception ex) {
            throw fail("getAllGroups", ex);
        }
    }

    public Permission[] getAllPermissions(String sessionId) throws GalmeRioException {
        try {
            String[] xml = this.server.getAllPermissions(sessionId);
            Permission[] permissions = new Permission[xml.length];
            for (int i = 0; i < xml.length; i++)
                permissions[i] = new Permission(DomUtil.parse(xml[i]));
            return permissions;
        }
        catch (Exception ex) {
            throw fail("getAllPermissions", ex);
        }
    }

    /**
     * The full SubjectAdmin XML is sent, so validity dates and the active flag go along; the
     * result is the login the server read from it.
     */
    public String addNewSubject(SubjectAdmin subject, String sessionId) throws GalmeRioException {
        try {
            return this.server.addNewSubject(sessionId, subject.toXml());
        }
        catch (Exception ex) {
            throw fail("addNewSubject", ex);
        }
    }

    public String addNewGroup(Group group, String sessionId) throws GalmeRioException {
        try {
            return this.server.addNewGroup(sessionId, group.toXml());
        }
        catch (Exception ex) {
            throw fail("addNewGroup", ex);
        }
    }

    public String addNewPermission(Permission permission, String sessionId) throws GalmeRioException {
        try {
            return this.server.addNewPermission(sessionId, permission.toXml());
        }
        catch (Exception ex) {
            throw fail("addNewPermission", ex);
        }
    }

    /**
     * The server's operations take the session id first, these wrappers take it last.
     */
    public void deleteSubject(String login, String sessionId) throws GalmeRioException {
        try {
            this.server.deleteSubject(sessionId, login);
        }
        catch (Exception ex) {
            throw fail("deleteSubject", ex);
        }
    }

    public void deleteGroup(String name, String sessionId) throws GalmeRioException {
        try {
            this.server.deleteGroup(sessionId, name);
        }
        catch (Exception ex) {
            throw fail("deleteGroup", ex);
        }
    }

    public void deletePermission(String id, String sessionId) throws GalmeRioException {
        try {
            this.server.deletePermission(sessionId, id);
        }
        catch (Exception ex) {
            throw fail("deletePermission", ex);
        }
    }
}
