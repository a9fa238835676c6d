package org.galmeRio.engine;

/**
 * Fehler der galmeRio-Klassen: wo er auftrat und warum.
 */
public class GalmeRioException extends RuntimeException {

    /**
     * Unchecked, so the throws clauses naming it are not enforced by the compiler.
     */
    public GalmeRioException(String location, String reason) {
        // The message reads "location: reason", for example "Group.addSubject: 'bob' ist schon
        // eingetragen."
        super(location + ": " + reason);
    }
}
