package org.galmeRio.client;

import org.jutils.init.Property;

/**
 * Die Einstellungen der Web-Oberflaeche, einmal je JVM: aus den System-Properties und der
 * Datei, die die System-Property "propertyFile" nennt.
 * <ul>
 * <li>xslDir: Verzeichnis der XSL-Stylesheets</li>
 * <li>xmlDir: Verzeichnis der XML-Dateien des XSLViewer</li>
 * <li>ior.file: IOR-Datei des Servers (CorbaConnection)</li>
 * </ul>
 */
public class ClientProperty {
    /**
     * Built once by instance(); later changes to the system properties are not seen.
     */
    private static ClientProperty instance = null;

    public String logChannelName = null;
    public String xslDir = null;
    public String xmlDir = null;
    private Property property = null;

    private ClientProperty() {
        // Settings are read on the first call of instance() only.
        this.property = new Property(System.getProperty("propertyFile"), false, null, false);
        this.logChannelName = this.property.get("logChannelName", "galmeRio.client");
        // Defaults are relative to the working directory.
        this.xslDir = this.property.get("xslDir", "src/main/webapp/WEB-INF/xsl");
        this.xmlDir = this.property.get("xmlDir", "src/main/webapp/WEB-INF/xml");
    }

    /**
     * synchronized so that two first callers still build only one instance.
     */
    public static synchronized ClientProperty instance() {
        if (instance == null)
            instance = new ClientProperty();
        return instance;
    }

    public Property getProperty() {
        return this.property;
    }
}
