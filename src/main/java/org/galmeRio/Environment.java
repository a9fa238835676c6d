package org.galmeRio;

import org.jutils.init.Property;

/**
 * Die Umgebung eines Programms: Log-Kanal und Einstellungen.
 */
public class Environment {
    /**
     * Default log channel; Main replaces it with the "logChannelName" setting when one is given.
     */
    public String logChannelName = "galmeRio";
    /**
     * Must be set before Main.start, which reads it without a null check.
     */
    public Property property = null;

    public Environment() {
    }
}
