/*
 * Answers the remote operations from the XmlDB. Entries are looked up by scanning all elements of
 * a tag, rebuilt through the engine classes, and written back by removing the old element and
 * appending a normalized new one. A session table maps ids issued by login to the stored login;
 * session is checked first by every operation except login and ping. A subject's rights are the
 * union of the permission ids its groups list and the permissions naming one of its groups. Every
 * public operation except ping is synchronized on the servant, so two remote calls never
 * interleave their database work.
 */
package org.galmeRio.protocol.corba;

import java.security.SecureRandom;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.galmeRio.Environment;
import org.galmeRio.engine.GalmeRioException;
import org.galmeRio.engine.Group;
import org.galmeRio.engine.Permission;
import org.galmeRio.engine.SubjectAdmin;
import org.galmeRio.util.dom.DomUtil;
import org.galmeRio.util.dom.persistence.XmlDB;
import org.jutils.log.LogManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Der Servant des Security-Servers: beantwortet die Operationen des Server-Interfaces aus der
 * XmlDB. Die Eintraege stehen dort als Elemente subject, group und permission in der XML-Form
 * der Engine-Klassen. Alle Operationen ausser login und ping brauchen eine bekannte Session.
 */
public class ServerImpl implements ServerOperations {
    static final String ME = "ServerImpl";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; valid adds it to the end date so the whole last day
     * counts.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    private String LCN = null;
    private XmlDB db = null;
    /** session id -> login */
    private Hashtable sessions = new Hashtable();
    private SecureRandom random = new SecureRandom();

    public ServerImpl(Environment env, XmlDB db) {
        this.LCN = env.logChannelName;
        this.db = db;
    }

    /**
     * Logs and returns the exception for the caller to throw, with a location-prefixed reason such
     * as "session: Unbekannte Session.". Since it is a CORBA user exception and not a
     * GalmeRioException, a refusal thrown inside the try blocks below passes their catch clauses
     * untouched.
     */
    private GalmeRioCorbaException refuse(String location, String reason) {
        LogManager.error(LCN, ME + "." + location, reason);
        return new GalmeRioCorbaException(location + ": " + reason);
    }

    /**
     * @return the login of the session
     */
    private String session(String sessionId) throws GalmeRioCorbaException {
        // A null id is refused like an unknown one instead of reaching Hashtable.get, which
        // rejects null keys.
        String login = (sessionId == null) ? null : (String) this.sessions.get(sessionId);
        if (login == null)
            throw refuse("session", "Unbekannte Session.");
        return login;
    }

    private static String keyTag(String tag) {
        // subject maps to login, group to name, and every other tag to id.
        return tag.equals("subject") ? "login" : tag.equals("group") ? "name" : "id";
    }

    /**
     * The entry as the engine class writes it; this also checks its fields.
     */
    private static String toXml(Element entry) throws GalmeRioException {
        // Rebuilding through SubjectAdmin, Group or Permission drops child elements those classes
        // do not read, so stored and returned entries share one layout; any tag but subject or
        // group is read as a permission.
        String tag = entry.getTagName();
        if (tag.equals("subject"))
            return new SubjectAdmin(entry).toXml();
        return tag.equals("group") ? new Group(entry).toXml() : new Permission(entry).toXml();
    }

    /**
     * @return the stored entries named tag
     */
    private Element[] entries(String tag) throws GalmeRioException {
        NodeList list = this.db.selectNodeList(tag);
        Element[] entries = new Element[list.getLength()];
        for (int i = 0; i < entries.length; i++)
            entries[i] = (Element) list.item(i);
        return entries;
    }

    /**
     * @return the entry whose key is key, ignoring case, or null
     */
    private Element find(String tag, String key) throws GalmeRioException {
        // Linear scan; the first entry whose key equals ignoring case wins, so "Admin" finds
        // "admin". A null key matches nothing.
        Element[] entries = entries(tag);
        for (int i = 0; i < entries.length; i++) {
            if (key != null && key.equalsIgnoreCase(DomUtil.text(entries[i], keyTag(tag))))
                return entries[i];
        }
        return null;
    }

    private String[] all(String sessionId, String tag) throws GalmeRioCorbaException {
        session(sessionId);
        try {
            // Each entry is converted through toXml, so one entry the engine classes cannot read
            // fails the whole listing.
            Element[] entries = entries(tag);
            String[] xml = new String[entries.length];
            for (int i = 0; i < entries.length; i++)
                xml[i] = toXml(entries[i]);
            return xml;
        }
        catch (GalmeRioException ex) {
            throw refuse("all", ex.getMessage());
        }
    }

    /**
     * Stores the entry of the XML text: as a new entry, or in place of the entry with its key.
     * @return the entry's key
     */
    private String store(String sessionId, String tag, String xml, boolean replace) throws GalmeRioCorbaException {
        session(sessionId);
        String location = replace ? "change" : "add";
        try {
            Element entry = DomUtil.parse(xml);
            // The root tag must match the operation, so a group cannot be added through
            // addNewSubject.
            if (!entry.getTagName().equals(tag))
                throw refuse(location, "Kein Eintrag <" + tag + ">: " + xml);
            String key = DomUtil.text(entry, keyTag(tag));
            if (key == null || key.equals(""))
                throw refuse(location, "Eintrag ohne " + keyTag(tag) + ": " + xml);
            // Duplicates are checked ignoring case, so adding "Admin" fails while "admin" exists,
            // and a change may alter the key's case.
            Element old = find(tag, key);
            if (replace && old == null)
                throw refuse(location, "'" + key + "' gibt es nicht.");
            if (!replace && old != null)
                throw refuse(location, "'" + key + "' gibt es schon.");
            // The new element is normalized and imported before the old one is removed, so text
            // that fails to convert leaves the database unchanged.
            Element stored = (Element) this.db.getDocument().importNode(DomUtil.parse(toXml(entry)), true);
            if (old != null)
                this.db.removeRootChild(old);
            this.db.appendRootChild(stored);
            // The key as written in the new XML, not as previously stored.
            return key;
        }
        catch (GalmeRioException ex) {
            throw refuse(location, ex.getMessage());
        }
    }

    private void delete(String sessionId, String tag, String key) throws GalmeRioCorbaException {
        session(sessionId);
        try {
            Element old = find(tag, key);
            if (old == null)
                throw refuse("delete", "'" + key + "' gibt es nicht.");
            this.db.removeRootChild(old);
        }
        catch (GalmeRioException ex) {
            throw refuse("delete", ex.getMessage());
        }
    }

    /**
     * @return whether today lies within from and to, both days included; null is open
     */
    private static boolean valid(Date from, Date to) {
        // Example: with validTo at the midnight starting some day, the test passes until the
        // following midnight; validFrom is compared directly, so validity starts at that exact
        // instant.
        Date now = new Date();
        return (from == null || !now.before(from)) && (to == null || now.before(new Date(to.getTime() + DAY)));
    }

    private Group[] groups(String login) throws GalmeRioException {
        Vector groups = new Vector();
        Element[] entries = entries("group");
        for (int i = 0; i < entries.length; i++) {
            Group group = new Group(entries[i]);
            // Membership is an exact, case-sensitive match on the login, unlike the
            // case-insensitive find.
            if (group.getSubjects().contains(login))
                groups.add(group);
        }
        return (Group[]) groups.toArray(new Group[groups.size()]);
    }

    /**
     * @return the ids of the permissions that the subject holds through its groups
     */
    private Vector permissions(String login) throws GalmeRioException {
        // Example: a subject in group a, where a lists p1 and entry p2 lists group a, gets [p1,
        // p2]; each id is added once, in the order found.
        Vector ids = new Vector();
        Vector names = new Vector();
        Group[] groups = groups(login);
        for (int i = 0; i < groups.length; i++) {
            names.add(groups[i].getName());
            for (int j = 0; j < groups[i].getPermissions().size(); j++) {
                if (!ids.contains(groups[i].getPermissions().get(j)))
                    ids.add(groups[i].getPermissions().get(j));
            }
        }
        // Second pass: a permission also counts when its own group list names one of the subject's
        // groups.
        Element[] entries = entries("permission");
        for (int i = 0; i < entries.length; i++) {
            Permission permission = new Permission(entries[i]);
            for (int j = 0; j < names.size(); j++) {
                if (permission.getGroups().contains(names.get(j)) && !ids.contains(permission.getId()))
                    ids.add(permission.getId());
            }
        }
        return ids;
    }

    public synchronized String login(String subject, String password) throws GalmeRioCorbaException {
        try {
            // Unknown subject, wrong password, inactive subject or a date outside its validity all
            // give the same empty answer.
            Element entry = find("subject", subject);
            if (entry == null)
                return "";
            SubjectAdmin s = new SubjectAdmin(entry);
            if (password == null || !password.equals(s.getPassword()) || !s.isActive() || !valid(s.getValidFrom(), s.getValidTo()))
                return "";
            // Two random 64-bit values in hex without zero padding, so the id has 2 to 32
            // characters.
            String sessionId = Long.toHexString(this.random.nextLong()) + Long.toHexString(this.random.nextLong());
            // Maps to the login as written in the entry, whose case may differ from what the
            // caller typed.
            this.sessions.put(sessionId, s.getLogin());
            LogManager.info(LCN, ME + ".login", "'" + s.getLogin() + "' logged in.");
            return sessionId;
        }
        catch (GalmeRioException ex) {
            throw refuse("login", ex.getMessage());
        }
    }

    public synchronized void logout(String sessionId) throws GalmeRioCorbaException {
        // An unknown id is refused, so a second logout with the same id fails.
        session(sessionId);
        this.sessions.remove(sessionId);
    }

    public boolean ping() {
        return true;
    }

    public synchronized SessionStruct getSession(String sessionId) throws GalmeRioCorbaException {
        String login = session(sessionId);
        try {
            Vector ids = permissions(login);
            return new SessionStruct(sessionId, login, (String[]) ids.toArray(new String[ids.size()]));
        }
        catch (GalmeRioException ex) {
            throw refuse("getSession", ex.getMessage());
        }
    }

    public synchronized boolean isAuthorized(String sessionId, String permission) throws GalmeRioCorbaException {
        String login = session(sessionId);
        try {
            Element entry = find("permission", permission);
            // Holding the id is checked with exact case; a held permission is still denied outside
            // its own validity.
            if (entry == null || !permissions(login).contains(permission))
                return false;
            Permission p = new Permission(entry);
            return valid(p.getValidFrom(), p.getValidTo());
        }
        catch (GalmeRioException ex) {
            throw refuse("isAuthorized", ex.getMessage());
        }
    }

    public synchronized String getUserInfoAsXml(String sessionId) throws GalmeRioCorbaException {
        String login = session(sessionId);
        try {
            SubjectAdmin subject = new SubjectAdmin(find("subject", login));
            subject.setPassword(null);
            String xml = subject.toXml();
            // Cuts the closing tag that Subject.toXml ends with, appends one group element per
            // group and one permission element per effective id, then closes it again.
            StringBuffer info = new StringBuffer(xml.substring(0, xml.length() - "</subject>".length()));
            Group[] groups = groups(login);
            for (int i = 0; i < groups.length; i++)
                info.append(DomUtil.element("group", groups[i].getName()));
            Vector ids = permissions(login);
            for (int i = 0; i < ids.size(); i++)
                info.append(DomUtil.element("permission", ids.get(i)));
            return info.append("</subject>").toString();
        }
        catch (Exception ex) {
            // Unlike the other operations, any exception is refused here, with its toString as
            // reason.
            throw refuse("getUserInfoAsXml", ex.toString());
        }
    }

    /**
     * Sets the password of subject; admin is the current password of the session's subject.
     */
    public synchronized void changePassword(String sessionId, String subject, String admin, String password) throws GalmeRioCorbaException {
        String login = session(sessionId);
        try {
            // admin must equal the stored password of the session's own subject; the target
            // subject may be a different one.
            SubjectAdmin own = new SubjectAdmin(find("subject", login));
            if (admin == null || !admin.equals(own.getPassword()))
                throw refuse("changePassword", "Falsches Passwort.");
            Element entry = find("subject", subject);
            if (entry == null)
                throw refuse("changePassword", "'" + subject + "' gibt es nicht.");
            SubjectAdmin changed = new SubjectAdmin(entry);
            changed.setPassword(password);
            // Goes through store, which checks the session again and normalizes the rewritten
            // entry.
            store(sessionId, "subject", changed.toXml(), true);
        }
        catch (GalmeRioException ex) {
            throw refuse("changePassword", ex.getMessage());
        }
    }

    public synchronized String[] getAllSubjects(String sessionId) throws GalmeRioCorbaException {
        return all(sessionId, "subject");
    }

    public synchronized String[] getAllGroups(String sessionId) throws GalmeRioCorbaException {
        return all(sessionId, "group");
    }

    public synchronized String[] getAllPermissions(String sessionId) throws GalmeRioCorbaException {
        return all(sessionId, "permission");
    }

    public synchronized String addNewSubject(String sessionId, String subject) throws GalmeRioCorbaException {
        return store(sessionId, "subject", subject, false);
    }

    public synchronized String addNewGroup(String sessionId, String group) throws GalmeRioCorbaException {
        return store(sessionId, "group", group, false);
    }

    public synchronized String addNewPermission(String sessionId, String permission) throws GalmeRioCorbaException {
        return store(sessionId, "permission", permission, false);
    }

    /**
     * The session's subject replaces its own entry.
     */
    public synchronized String changeSubject(String sessionId, String subject) throws GalmeRioCorbaException {
        String login = session(sessionId);
        String key = null;
        try {
            // Parsed here only to read the login; malformed text is refused before store parses it
            // again.
            key = DomUtil.text(DomUtil.parse(subject), "login");
        }
        catch (GalmeRioException ex) {
            throw refuse("changeSubject", ex.getMessage());
        }
        if (!login.equalsIgnoreCase(key))
            throw refuse("changeSubject", "Nur der eigene Eintrag kann geaendert werden.");
        return store(sessionId, "subject", subject, true);
    }

    public synchronized String changeSubjectAdmin(String sessionId, String subject) throws GalmeRioCorbaException {
        // Replaces any subject entry; unlike changeSubject, the login need not be the session's
        // own.
        return store(sessionId, "subject", subject, true);
    }

    public synchronized String changeGroup(String sessionId, String group) throws GalmeRioCorbaException {
        return store(sessionId, "group", group, true);
    }

    public synchronized String changePermission(String sessionId, String permission) throws GalmeRioCorbaException {
        return store(sessionId, "permission", permission, true);
    }

    public synchronized void deleteSubject(String sessionId, String subject) throws GalmeRioCorbaException {
        delete(sessionId, "subject", subject);
    }

    public synchronized void deleteGroup(String sessionId, String group) throws GalmeRioCorbaException {
        delete(sessionId, "group", group);
    }

    public synchronized void deletePermission(String sessionId, String permission) throws GalmeRioCorbaException {
        delete(sessionId, "permission", permission);
    }
}
