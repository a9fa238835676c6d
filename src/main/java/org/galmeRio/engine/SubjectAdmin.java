/*
 * Extends Subject with validity dates and an active flag, written into the XML through fields().
 * ServerImpl reads stored subjects with this class to decide whether a login is accepted.
 */
package org.galmeRio.engine;

import java.util.Date;

import org.galmeRio.util.dom.DomUtil;
import org.w3c.dom.Element;

/**
 * Ein Benutzer mit Gueltigkeit und Aktiv-Kennzeichen, so wie ihn der Administrator bearbeitet.
 * XML: &lt;subject&gt;&lt;login/&gt;&lt;password/&gt;&lt;validfrom/&gt;&lt;validto/&gt;&lt;active/&gt;&lt;/subject&gt;
 */
public class SubjectAdmin extends Subject {
    /**
     * Both dates default to the construction moment and active to false, so a fresh object stored
     * unchanged describes an inactive subject.
     */
    private Date validFrom = new Date();
    private Date validTo = new Date();
    private boolean active = false;

    public SubjectAdmin() {
    }

    /**
     * Builds the subject from the element that {@link #toXml()} writes.
     */
    public SubjectAdmin(Element element) throws GalmeRioException {
        super(element);
        this.validFrom = DomUtil.date(element, "validfrom");
        this.validTo = DomUtil.date(element, "validto");
        // Only the exact text "true" gives true; a missing, empty or differently cased value
        // leaves the subject inactive.
        this.active = "true".equals(DomUtil.text(element, "active"));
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

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    protected String fields() {
        return super.fields() + DomUtil.element("validfrom", this.validFrom) + DomUtil.element("validto", this.validTo)
            + DomUtil.element("active", String.valueOf(this.active));
    }
}
