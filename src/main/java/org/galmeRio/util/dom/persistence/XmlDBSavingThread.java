package org.galmeRio.util.dom.persistence;

import org.galmeRio.Environment;
import org.jutils.log.LogManager;

/**
 * Diese Klasse ist fuer die periodische persistente Speicherung einer XmlDB zustaendig.
 */
public class XmlDBSavingThread implements Runnable {
    private Environment env = null;
    private String LCN = null;
    volatile boolean running = true;

    XmlDB database = null;

    long checkTime = 0;

    /**
     * Constructor
     * @param env
     */
    public XmlDBSavingThread(Environment env, XmlDB database) {
        this.env = env;
        this.LCN = env.logChannelName;
        this.database = database;

        // checkTime is in milliseconds and must be non-zero, since run divides by it.
        this.checkTime = env.property.get("XmlDBSavingThread.checkTime", 2000);
    }

    /**
     * Dies ist ein Thread, der alle <code>checkTime</code> Millisekunden die Datei Sicherung vornimmt
     * <br>
     */
    public void run() {
        String logChannelName = this.env.logChannelName;
        LogManager.call(logChannelName, "XmlDBSavingThread.run", "Entering XmlDBSavingThread.run() ...");
        long actTimeSlot = 0;

        while (this.running) {

            try {
                // Slots are checked once per second, so intervals shorter than a second still save
                // at most about once a second.
                Thread.sleep(1000);

                // Time is split into slots of checkTime ms; e.g. with 2000, 4999 ms is slot 2 and
                // 6000 ms slot 3. The first pass always saves, since actTimeSlot starts at 0.
                if (((System.currentTimeMillis() / this.checkTime)) != actTimeSlot) {
                    // a new interval
                    actTimeSlot = System.currentTimeMillis() / this.checkTime;
                    this.database.saveDB();
                }
            }
            catch (Exception ex) {
                LogManager.error(logChannelName, "XmlDBSavingThread.run", ex.toString());
            }
        }

        LogManager.call(logChannelName, "XmlDBSavingThread.run", "Leave XmlDBSavingThread.run() ...");
    }

    /**
     * Stops the running thread.
     */
    public void stop() {
        LogManager.call(this.env.logChannelName, "XmlDBSavingThread.stop", "Entering XmlDBSavingThread.stop() ...");
        // The loop ends after its current sleep.
        this.running = false;
    }
}
