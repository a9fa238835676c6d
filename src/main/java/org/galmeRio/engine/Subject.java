/*
 * Carries a subject's login and password and converts it to and from the subject XML. toXml wraps
 * whatever fields() returns, so SubjectAdmin adds content by overriding fields() while the outer
 * element stays the same.
 */
package org.galmeRio.engine;

import org.galmeRio.util.dom.DomUtil;
import org.w3c.dom.Element;

/**
 * Ein Benutzer (Subjekt) mit Login und Passwort.
 * XML: &lt;subject&gt;&lt;login/&gt;&lt;password/&gt;&lt;/subject&gt;
 */
public class Subject {
    protected String login = null;
    protected String password = null;

    public Subject() {
    }

    /**
     * Builds the subject from the element that {@link #toXml()} writes.
     */
    public Subject(Element element) {
        this.login = DomUtil.text(element, "login");
        this.password = DomUtil.text(element, "password");
    }

    public String getLogin() {
        return this.login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String toXml() {
        return "<subject>" + fields() + "</subject>";
    }

    /**
     * SubjectAdmin overrides this and appends its own elements after these two.
     */
    protected String fields() {
        return DomUtil.element("login", this.login) + DomUtil.element("password", this.password);
    }
}
