package org.galmeRio;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.galmeRio.protocol.corba.Server;
import org.galmeRio.protocol.corba.ServerHelper;
import org.galmeRio.util.dom.persistence.XmlDB;
import org.jutils.init.Property;
import org.omg.CORBA.ORB;

/**
 * The security server started in-process, as Main starts it, on a copy of the initial
 * database in a temporary folder.
 */
public class TestServer {
    public File dbFile;
    public File iorFile;
    public XmlDB db;
    private ORB orb;

    public TestServer() throws Exception {
        // A fresh folder per instance, so servers in one run never share a database or an IOR
        // file.
        File dir = Files.createTempDirectory("security").toFile();
        dbFile = new File(dir, "security.xml");
        iorFile = new File(dir, "server.ior");
        // The copy leaves the initial database untouched by the test's changes.
        Files.copy(Paths.get("src/main/db/security.xml"), dbFile.toPath());
        Environment env = new Environment();
        // The ORB listens on the loopback address only.
        env.property = new Property(null, false, new String[] { "-ior.file", iorFile.getPath(), "-OAIAddr", "127.0.0.1" }, false);
        db = new XmlDB(env, dbFile.getPath());
        orb = Main.start(env, db);
    }

    /** A client's reference (_ServerStub), through an ORB of its own. */
    public Server client() throws Exception {
        // The file is the one Main.start writes; trim drops a trailing line break before the IOR
        // is parsed.
        String ior = new String(Files.readAllBytes(iorFile.toPath())).trim();
        return ServerHelper.narrow(ORB.init((String[]) null, null).string_to_object(ior));
    }

    public void stop() {
        // The database is shut down before the ORB; ServerTest reads the file right after stop and
        // expects the last change in it.
        db.shutdown();
        orb.shutdown(false);
    }
}
