/*
 * Holds one permission as plain fields and converts it to and from the XML form in the class
 * comment. The Element constructor reads exactly the tag names toXml writes, so an entry survives
 * a round trip. ServerImpl rebuilds Permission objects from stored elements to check validity and
 * to find which groups hold it.
 */
package org.galmeRio.engine;

import java.util.Date;
import java.util.Vector;

import org.galmeRio.util.dom.DomUtil;
import org.w3c.dom.Element;

/**
 * Ein Recht mit Gueltigkeit, erteilt an Gruppen.
 * XML: &lt;permission&gt;&lt;id/&gt;&lt;description/&gt;&lt;validfrom/&gt;&lt;validto/&gt;&lt;group&gt;name&lt;/group&gt;...&lt;/permission&gt;
 */
public class Permission {
    private String id = null;
    private String description = null;
    /**
     * ServerImpl.valid treats a null bound as open, and counts validTo as valid through its whole
     * day.
     */
    private Date validFrom = null;
    private Date validTo = null;
    /**
     * Group names holding this permission; ServerImpl also counts a permission as held when a
     * group lists its id, so a grant can be recorded on either side.
     */
    private Vector groups = new Vector();

    public Permission() throws GalmeRioException {
    }

    /**
     * Builds the permission from the element that {@link #toXml()} writes.
     */
    public Permission(Element element) throws GalmeRioException {
        this.id = DomUtil.text(element, "id");
        this.description = DomUtil.text(element, "description");
        this.validFrom = DomUtil.date(element, "validfrom");
        this.validTo = DomUtil.date(element, "validto");
        this.groups = DomUtil.texts(element, "group");
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getValidFrom() {
        return this.validFrom;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public Date getValidTo() {
        return this.validTo;
    }

    public void setValidTo(Date validTo) {
        this.validTo = validTo;
    }

    /**
     * @return the names of the groups holding the permission
     */
    public Vector getGroups() {
        // Returns the field itself, so a caller that adds to it changes this permission.
        return this.groups;
    }

    /**
     * Grants the permission to a group; a group listed already is refused.
     */
    public void addGroup(String name) throws GalmeRioException {
        // Shares Group.add, so a duplicate is detected by exact, case-sensitive equals.
        Group.add(this.groups, name, "Permission.addGroup");
    }

    public String toXml() {
        StringBuffer xml = new StringBuffer("<permission>");
        xml.append(DomUtil.element("id", this.id)).append(DomUtil.element("description", this.description));
        xml.append(DomUtil.element("validfrom", this.validFrom)).append(DomUtil.element("validto", this.validTo));
        for (int i = 0; i < this.groups.size(); i++)
            xml.append(DomUtil.element("group", this.groups.get(i)));
        return xml.append("</permission>").toString();
    }
}
