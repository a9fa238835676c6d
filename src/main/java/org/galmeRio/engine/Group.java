package org.galmeRio.engine;

import java.util.Vector;

import org.galmeRio.util.dom.DomUtil;
import org.w3c.dom.Element;

/**
 * Eine Gruppe von Benutzern, der Rechte erteilt werden.
 * XML: &lt;group&gt;&lt;name/&gt;&lt;description/&gt;&lt;subject&gt;login&lt;/subject&gt;...&lt;permission&gt;id&lt;/permission&gt;...&lt;/group&gt;
 */
public class Group {
    private String name = null;
    private String description = null;
    /**
     * Logins as strings, replaced as a whole by the Element constructor.
     */
    private Vector subjects = new Vector();
    private Vector permissions = new Vector();

    public Group() throws GalmeRioException {
    }

    /**
     * Builds the group from the element that {@link #toXml()} writes.
     */
    public Group(Element element) {
        this.name = DomUtil.text(element, "name");
        this.description = DomUtil.text(element, "description");
        this.subjects = DomUtil.texts(element, "subject");
        this.permissions = DomUtil.texts(element, "permission");
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the logins of the group's subjects
     */
    public Vector getSubjects() {
        // Returns the live Vector; additions through it skip the duplicate check of add.
        return this.subjects;
    }

    /**
     * @return the ids of the permissions granted to the group
     */
    public Vector getPermissions() {
        return this.permissions;
    }

    /**
     * Adds a subject; a login that the group holds already is refused.
     */
    public void addSubject(String login) throws GalmeRioException {
        add(this.subjects, login, "Group.addSubject");
    }

    /**
     * Grants a permission; an id that the group holds already is refused.
     */
    public void addPermission(String id) throws GalmeRioException {
        add(this.permissions, id, "Group.addPermission");
    }

    /**
     * Adds the value to the members, once.
     */
    static void add(Vector members, String value, String location) throws GalmeRioException {
        if (members.contains(value))
            throw new GalmeRioException(location, "'" + value + "' ist schon eingetragen.");
        members.add(value);
    }

    public String toXml() {
        StringBuffer xml = new StringBuffer("<group>");
        xml.append(DomUtil.element("name", this.name)).append(DomUtil.element("description", this.description));
        // One element per member, in Vector order.
        for (int i = 0; i < this.subjects.size(); i++)
            xml.append(DomUtil.element("subject", this.subjects.get(i)));
        for (int i = 0; i < this.permissions.size(); i++)
            xml.append(DomUtil.element("permission", this.permissions.get(i)));
        return xml.append("</group>").toString();
    }
}
