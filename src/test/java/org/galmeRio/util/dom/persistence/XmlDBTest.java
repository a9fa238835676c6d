/*
 * Tests XmlDB against a temporary copy of src/main/db/security.xml, so the shipped file is never
 * changed. They check XPath selection, edits that persist after shutdown and show up when the file
 * is reloaded, and that no saving happens once shutdown has returned. They also check that a
 * failing dump leaves the file byte for byte as it was, that a missing file is refused, and that
 * three command-line tools print the expected XML or text.
 */
package org.galmeRio.util.dom.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.galmeRio.Environment;
import org.galmeRio.client.servlets.PermissionSession;
import org.galmeRio.client.servlets.a2Session;
import org.galmeRio.engine.GalmeRioException;
import org.jutils.init.Property;
import org.junit.Test;
import org.w3c.dom.Element;

public class XmlDBTest {

    static File copyOfInitialDatabase() throws Exception {
        File file = File.createTempFile("security", ".xml");
        file.deleteOnExit();
        // createTempFile has already made an empty file at this path, so without REPLACE_EXISTING
        // the copy would throw FileAlreadyExistsException.
        Files.copy(Paths.get("src/main/db/security.xml"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    static Environment env() {
        Environment env = new Environment();
        // No properties file and no "-key value" pairs, so XmlDB sees only its defaults and the
        // system properties.
        env.property = new Property(null, false, null, false);
        return env;
    }

    @Test
    public void loadsSelectsByXPathAndWritesBack() throws Exception {
        File file = copyOfInitialDatabase();
        XmlDB db = new XmlDB(env(), file.getPath());
        // These expectations hold only for the shipped content: one subject with login admin, in a
        // group named administratoren.
        assertEquals(1, db.selectNodeList("subject[login='admin']").getLength());
        assertEquals("administratoren", db.selectSingleNode("group[subject='admin']/name").getTextContent());
        // A selection that matches nothing gives null rather than throwing.
        assertNull(db.selectSingleNode("group[name='nobody']"));
        try {
            // A malformed expression must surface as GalmeRioException. Because the missing-file
            // test compiles without a throws clause, that exception is unchecked.
            db.selectNodeList("subject[");
            fail("a bad XPath");
        }
        catch (GalmeRioException expected) {
        }

        // Builds a group element whose name is leser, adds it under the root, and removes the
        // first permission node; shutdown must write both changes.
        Element group = db.createElement("group");
        Element name = db.createElement("name");
        name.appendChild(db.createTextNode("leser"));
        group.appendChild(name);
        db.appendRootChild(group);
        db.removeRootChild(db.selectSingleNode("permission"));
        db.shutdown();

        XmlDB again = new XmlDB(env(), file.getPath());
        // One group from the shipped file plus the one added here.
        assertEquals(2, again.selectNodeList("group").getLength());
        assertEquals(0, again.selectNodeList("permission").getLength());
        again.shutdown();
    }

    @Test
    public void noSaveAfterShutdown() throws Exception {
        File file = copyOfInitialDatabase();
        Environment env = new Environment();
        env.property = new Property(null, false, new String[] { "-XmlDBSavingThread.checkTime", "1000" }, false);
        XmlDB db = new XmlDB(env, file.getPath());
        db.shutdown();
        // With the file gone, a saver still running after shutdown would recreate it within the
        // 1500 ms sleep, which outlasts the 1000 checkTime set above.
        assertTrue(file.delete());
        Thread.sleep(1500);
        assertFalse("the saver thread wrote after shutdown", file.exists());
    }

    @Test
    public void aFailedDumpLeavesTheFile() throws Exception {
        File file = copyOfInitialDatabase();
        byte[] saved = Files.readAllBytes(file.toPath());
        // Overriding dumpDB makes the save at shutdown fail; whether or not shutdown reports it,
        // the bytes on disk must stay unchanged.
        XmlDB db = new XmlDB(env(), file.getPath()) {
            public String dumpDB() {
                throw new IllegalStateException("no dump");
            }
        };
        try {
            db.shutdown();
        }
        catch (GalmeRioException reported) {
        }
        assertArrayEquals(saved, Files.readAllBytes(file.toPath()));
    }

    @Test(expected = GalmeRioException.class)
    public void aMissingFileIsRefused() {
        new XmlDB(env(), "no/such/file.xml");
    }

    /**
     * Captures everything the tool prints to System.out. The finally block restores the real
     * stream even when the tool throws.
     */
    private static String printed(Runnable tool) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            tool.run();
        }
        finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void toolsPrintTheirXml() throws Exception {
        final File file = copyOfInitialDatabase();
        assertTrue(printed(() -> XmlDB.main(new String[] { "-file", file.getPath() })).contains("<login>admin</login>"));
        assertTrue(printed(() -> PermissionSession.main(new String[0])).contains("<group><permission>test.test</permission></group>"));
        // The only check on this tool's output is that it contains a line of dashes.
        assertTrue(printed(() -> a2Session.main(new String[0])).contains("------------------"));
    }
}
