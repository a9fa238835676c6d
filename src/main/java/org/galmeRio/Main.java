package org.galmeRio;

import java.io.FileWriter;
import java.util.Properties;

import org.galmeRio.protocol.corba.ServerImpl;
import org.galmeRio.protocol.corba.ServerPOATie;
import org.galmeRio.util.dom.persistence.XmlDB;
import org.jutils.init.Property;
import org.jutils.log.LogManager;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Startet den Security-Server. Einstellungen ("-key value" oder System-Properties, dazu die
 * Datei, die "propertyFile" nennt):
 * <ul>
 * <li>file: die Datenbank-Datei</li>
 * <li>ior.file: hierhin wird die IOR des Servers geschrieben</li>
 * <li>OAIAddr, OAPort: Adresse und Port, auf denen der ORB hoert</li>
 * <li>XmlDBSavingThread.checkTime: Millisekunden zwischen zwei Sicherungen</li>
 * </ul>
 */
public class Main {
    static final String ME = "Main";

    /**
     * Opens the database, activates the servant and writes its IOR file.
     * @return the running ORB
     */
    public static ORB start(Environment env, XmlDB db) throws Exception {
        Properties orbProperties = new Properties();
        // Only these two settings reach the ORB; every other setting stays with the program.
        String[] keys = { "OAIAddr", "OAPort" };
        for (int i = 0; i < keys.length; i++) {
            if (env.property.get(keys[i], null) != null)
                orbProperties.setProperty(keys[i], env.property.get(keys[i], null));
        }
        // With no arguments, the ORB is configured from orbProperties alone.
        ORB orb = ORB.init((String[]) null, orbProperties);
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        // The manager must be active before the reference goes out, or requests to the servant are
        // held back.
        poa.the_POAManager().activate();
        org.omg.CORBA.Object server = poa.servant_to_reference(new ServerPOATie(new ServerImpl(env, db)));

        // CorbaConnection reads the same key with the same default, so server and client find the
        // file without any settings.
        String iorFile = env.property.get("ior.file", "server.ior");
        // An existing file is overwritten.
        FileWriter out = new FileWriter(iorFile);
        out.write(orb.object_to_string(server));
        out.close();
        LogManager.info(env.logChannelName, ME, "Server started, IOR written to '" + iorFile + "'.");
        return orb;
    }

    public static void main(String[] args) {
        try {
            // This first pass only learns "propertyFile"; the second pass reads that file with the
            // same arguments.
            Property property = new Property(null, false, args, false);
            if (property.get("propertyFile", null) != null)
                property = new Property(property.get("propertyFile", null), true, args, false);

            Environment env = new Environment();
            env.property = property;
            env.logChannelName = property.get("logChannelName", env.logChannelName);

            final XmlDB db = new XmlDB(env, property.get("file", "security.xml"));
            final ORB orb = start(env, db);
            // Registered only after start has returned, so a failure while opening the database or
            // the ORB exits without it.
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    db.shutdown();
                    // false: does not wait for requests in progress to finish.
                    orb.shutdown(false);
                }
            });
            // Blocks until the ORB is shut down, here by the hook.
            orb.run();
        }
        catch (Exception ex) {
            // Any failure while starting ends the process with exit code 1.
            System.err.println("abnormal abort: >>>" + ex.toString());
            System.exit(1);
        }
    }
}
