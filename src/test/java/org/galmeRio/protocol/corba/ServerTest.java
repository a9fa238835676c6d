/*
 * Drives the server's CORBA interface through a client stub against a TestServer started once for
 * the class on a fresh copy of the initial database. The class logs in as admin once and uses that
 * session in every test. Entries go in as XML strings, and expected refusals are checked through
 * Refused. All tests share one database, and each test uses logins and names the others do not.
 * The last test starts a second server to check that a change is in the file after shutdown.
 */
package org.galmeRio.protocol.corba;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.util.Arrays;

import org.galmeRio.TestServer;
import org.galmeRio.client.api.CorbaConnection;
import org.galmeRio.engine.GalmeRioException;
import org.galmeRio.engine.Group;
import org.jutils.init.Property;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServerTest {
    static TestServer server;
    static Server client;
    /**
     * The admin session opened in start(), shared by every test that needs administrative rights.
     */
    static String admin;

    @BeforeClass
    public static void start() throws Exception {
        server = new TestServer();
        client = server.client();
        admin = client.login("admin", "admin");
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Builds subject XML from plain values without escaping them; dates are given as yyyy-MM-dd
     * days and active as true or false.
     */
    static String subject(String login, String password, String from, String to, boolean active) {
        return "<subject><login>" + login + "</login><password>" + password + "</password><validfrom>" + from
            + "</validfrom><validto>" + to + "</validto><active>" + active + "</active></subject>";
    }

    /** Expects the call to be refused with a GalmeRioCorbaException. */
    abstract static class Refused {
        /**
         * The check runs in the constructor, so creating the anonymous subclass performs it. The
         * AssertionError from fail is not a GalmeRioCorbaException, so an accepted call still
         * fails the test.
         */
        Refused(String what) {
            try {
                call();
                fail("not refused: " + what);
            }
            catch (GalmeRioCorbaException expected) {
            }
        }

        abstract void call() throws GalmeRioCorbaException;
    }

    @Test
    public void loginNeedsPasswordActiveAndValidity() throws Exception {
        assertTrue(client.ping());
        assertTrue(admin.length() > 0);
        // A wrong password or an unknown login gives an empty session id, not an exception.
        assertEquals("", client.login("admin", "wrong"));
        assertEquals("", client.login("nobody", "admin"));
        // bert is inactive and carl's validity ended on 2021-01-01, so both logins must give an
        // empty string although their passwords are right.
        client.addNewSubject(admin, subject("bert", "b", "2020-01-01", "2099-12-31", false));
        assertEquals("", client.login("bert", "b"));
        client.addNewSubject(admin, subject("carl", "c", "2020-01-01", "2021-01-01", true));
        assertEquals("", client.login("carl", "c"));

        // The login matches ADMIN, while the session reports the subject as stored, in lower case.
        final String session = client.login("ADMIN", "admin");
        assertEquals("admin", client.getSession(session).subject);
        client.logout(session);
        new Refused("a session after logout") { void call() throws GalmeRioCorbaException { client.getSession(session); } };
        new Refused("an unknown session") { void call() throws GalmeRioCorbaException { client.getAllSubjects("nix"); } };
    }

    @Test
    public void authorisationGoesThroughGroupsAndValidity() throws Exception {
        client.addNewSubject(admin, subject("dora", "d", "2020-01-01", "2099-12-31", true));
        // leser names dora and doc.read from the group side, and doc.old names leser from the
        // permission side; both links must put the permission into dora's session.
        client.addNewGroup(admin, "<group><name>leser</name><subject>dora</subject><permission>doc.read</permission></group>");
        client.addNewPermission(admin, "<permission><id>doc.read</id></permission>");
        client.addNewPermission(admin, "<permission><id>doc.old</id><validto>2021-01-01</validto><group>leser</group></permission>");
        client.addNewPermission(admin, "<permission><id>doc.write</id></permission>");

        String dora = client.login("dora", "d");
        String[] held = client.getSession(dora).permissions;
        Arrays.sort(held);
        // doc.old is in the session although its validto has passed, yet isAuthorized denies it;
        // doc.write belongs to no group.
        assertArrayEquals(new String[] { "doc.old", "doc.read" }, held);
        assertTrue(client.isAuthorized(dora, "doc.read"));
        assertFalse(client.isAuthorized(dora, "doc.old"));
        assertFalse(client.isAuthorized(dora, "doc.write"));
        assertTrue(client.isAuthorized(admin, "security.admin"));

        String info = client.getUserInfoAsXml(dora);
        assertTrue(info, info.contains("<login>dora</login>") && info.contains("<group>leser</group>")
            && info.contains("<permission>doc.read</permission>"));
        // The user info lists login, groups and permissions but must not carry the password.
        assertFalse(info, info.contains("<password>"));
    }

    @Test
    public void passwordChangeChecksTheOwnPassword() throws Exception {
        client.addNewSubject(admin, subject("emil", "e", "2020-01-01", "2099-12-31", true));
        // The third argument is checked against the admin's own password, not emil's old one.
        new Refused("a wrong own password") { void call() throws GalmeRioCorbaException { client.changePassword(admin, "emil", "wrong", "neu"); } };
        new Refused("an unknown subject") { void call() throws GalmeRioCorbaException { client.changePassword(admin, "nobody", "admin", "neu"); } };
        client.changePassword(admin, "emil", "admin", "neu");
        assertEquals("", client.login("emil", "e"));
        assertFalse(client.login("emil", "neu").equals(""));
    }

    @Test
    public void entriesAreAddedChangedListedAndDeleted() throws Exception {
        assertEquals("fritz", client.addNewSubject(admin, subject("fritz", "f", "2020-01-01", "2099-12-31", true)));
        // Logins are compared regardless of case, so FRITZ clashes with fritz.
        new Refused("a login that exists") { void call() throws GalmeRioCorbaException { client.addNewSubject(admin, subject("FRITZ", "x", "2020-01-01", "2020-01-01", true)); } };
        new Refused("a subject without login") { void call() throws GalmeRioCorbaException { client.addNewSubject(admin, "<subject><password>x</password></subject>"); } };
        // Malformed XML and XML of another entry kind must both be refused by addNewGroup.
        new Refused("malformed XML") { void call() throws GalmeRioCorbaException { client.addNewGroup(admin, "<group><name>x</group>"); } };
        new Refused("another kind of entry") { void call() throws GalmeRioCorbaException { client.addNewGroup(admin, "<permission><id>x</id></permission>"); } };

        assertEquals("fritz", client.changeSubjectAdmin(admin, subject("fritz", "f2", "2020-01-01", "2099-12-31", true)));
        assertFalse(client.login("fritz", "f2").equals(""));
        // changeSubject only accepts the session's own subject, so admin may change admin but not
        // fritz; changeSubjectAdmin has no such limit.
        new Refused("another subject's entry") { void call() throws GalmeRioCorbaException { client.changeSubject(admin, subject("fritz", "x", "2020-01-01", "2099-12-31", true)); } };
        assertEquals("admin", client.changeSubject(admin, subject("admin", "admin", "2020-01-01", "2099-12-31", true)));

        assertEquals("schreiber", client.addNewGroup(admin, "<group><name>schreiber</name></group>"));
        assertEquals("schreiber", client.changeGroup(admin, "<group><name>schreiber</name><description>neu</description><subject>fritz</subject></group>"));
        assertEquals("doc.print", client.addNewPermission(admin, "<permission><id>doc.print</id></permission>"));
        assertEquals("doc.print", client.changePermission(admin, "<permission><id>doc.print</id><group>schreiber</group></permission>"));
        new Refused("a change of a missing group") { void call() throws GalmeRioCorbaException { client.changeGroup(admin, "<group><name>nix</name></group>"); } };
        new Refused("a change of a missing permission") { void call() throws GalmeRioCorbaException { client.changePermission(admin, "<permission><id>nix</id></permission>"); } };
        // The list holds each entry exactly as the server writes it, so element order and the
        // absence of unset fields are part of this check.
        assertTrue(Arrays.asList(client.getAllGroups(admin)).contains("<group><name>schreiber</name><description>neu</description><subject>fritz</subject></group>"));
        assertTrue(Arrays.asList(client.getAllPermissions(admin)).contains("<permission><id>doc.print</id><group>schreiber</group></permission>"));

        client.deleteSubject(admin, "fritz");
        // Schreiber deletes schreiber, so group names are matched regardless of case here.
        client.deleteGroup(admin, "Schreiber");
        client.deletePermission(admin, "doc.print");
        new Refused("a delete of a missing subject") { void call() throws GalmeRioCorbaException { client.deleteSubject(admin, "fritz"); } };
        new Refused("a delete of a missing group") { void call() throws GalmeRioCorbaException { client.deleteGroup(admin, "schreiber"); } };
        new Refused("a delete of a missing permission") { void call() throws GalmeRioCorbaException { client.deletePermission(admin, "doc.print"); } };
        assertFalse(Arrays.toString(client.getAllSubjects(admin)).contains("fritz"));
    }

    @Test
    public void corbaConnectionTurnsEntriesIntoObjects() throws Exception {
        // CorbaConnection finds the server through the same IOR file, turns XML entries into
        // engine objects, and reports refusals as GalmeRioException.
        CorbaConnection connection = new CorbaConnection("test", new Property(null, false, new String[] { "-ior.file", server.iorFile.getPath() }, false));
        String session = connection.login("admin", "admin");
        Group group = new Group();
        group.setName("gaeste");
        group.addSubject("admin");
        connection.addNewGroup(group, session);
        Group[] groups = connection.getAllGroups(session);
        // The new group is expected last in the list, while admin and security.admin from the
        // initial database are expected first in theirs.
        assertEquals("gaeste", groups[groups.length - 1].getName());
        assertEquals("admin", groups[groups.length - 1].getSubjects().get(0));
        assertEquals("admin", connection.getAllSubjects(session)[0].getLogin());
        assertEquals("security.admin", connection.getAllPermissions(session)[0].getId());
        connection.deleteGroup("gaeste", session);
        try {
            connection.deleteGroup("gaeste", session);
            fail("a delete of a missing group");
        }
        catch (GalmeRioException expected) {
        }
    }

    @Test
    public void aChangeIsInTheFileAfterShutdown() throws Exception {
        // A second server, so that stopping it leaves the shared one running; the file is read
        // only after stop, so the change must be written by then.
        TestServer other = new TestServer();
        Server otherClient = other.client();
        otherClient.addNewGroup(otherClient.login("admin", "admin"), "<group><name>gespeichert</name></group>");
        other.stop();
        assertTrue(new String(Files.readAllBytes(other.dbFile.toPath())).contains("<name>gespeichert</name>"));
    }
}
