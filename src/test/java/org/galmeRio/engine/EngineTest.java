/*
 * Checks the engine entries Group, Permission and SubjectAdmin without a server. Each entry is
 * written with toXml, parsed back through DomUtil.parse and compared field by field, so markup
 * characters, days and member lists must survive the round trip. It also checks that a member
 * added twice throws GalmeRioException and is kept only once, and that a validfrom that is not a
 * yyyy-MM-dd day is refused when parsing.
 */
package org.galmeRio.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;

import org.galmeRio.util.dom.DomUtil;
import org.junit.Test;

public class EngineTest {

    @Test
    public void groupKeepsItsFieldsAndMembersThroughXml() {
        Group group = new Group();
        // The & and < in name and description must be escaped in toXml and come back as plain
        // text.
        group.setName("leser & schreiber");
        group.setDescription("<alle>");
        group.addSubject("anna");
        group.addSubject("bob");
        group.addPermission("doc.read");

        Group back = new Group(DomUtil.parse(group.toXml()));
        assertEquals("leser & schreiber", back.getName());
        assertEquals("<alle>", back.getDescription());
        assertEquals(group.getSubjects(), back.getSubjects());
        assertEquals(group.getPermissions(), back.getPermissions());
    }

    @Test
    public void permissionAndSubjectKeepTheirDatesThroughXml() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Permission permission = new Permission();
        permission.setId("doc.read");
        permission.setValidFrom(day.parse("2020-01-31"));
        permission.addGroup("leser");
        permission.addGroup("admins");

        Permission back = new Permission(DomUtil.parse(permission.toXml()));
        assertEquals("doc.read", back.getId());
        // The description and validTo are never set, and both must come back as null, not as empty
        // values.
        assertNull(back.getDescription());
        assertEquals(day.parse("2020-01-31"), back.getValidFrom());
        assertNull(back.getValidTo());
        assertEquals(permission.getGroups(), back.getGroups());

        SubjectAdmin subject = new SubjectAdmin();
        subject.setLogin("anna");
        subject.setPassword("geheim");
        subject.setValidTo(day.parse("2030-12-31"));
        subject.setActive(true);
        SubjectAdmin again = new SubjectAdmin(DomUtil.parse(subject.toXml()));
        assertEquals("geheim", again.getPassword());
        // validFrom is never set here, so this compares the default the object got with what came
        // back, at the precision of a day.
        assertEquals(day.format(subject.getValidFrom()), day.format(again.getValidFrom()));
        assertEquals(day.parse("2030-12-31"), again.getValidTo());
        assertTrue(again.isActive());
        // A new SubjectAdmin starts inactive, so the active flag read back above really came from
        // the XML.
        assertFalse(new SubjectAdmin().isActive());
    }

    @Test
    public void membersAreRefusedTwice() {
        Group group = new Group();
        group.addSubject("anna");
        try {
            group.addSubject("anna");
            fail("a login held twice");
        }
        catch (GalmeRioException expected) {
        }
        assertEquals(1, group.getSubjects().size());

        Permission permission = new Permission();
        permission.addGroup("leser");
        try {
            permission.addGroup("leser");
            fail("a group listed twice");
        }
        catch (GalmeRioException expected) {
        }
    }

    @Test(expected = GalmeRioException.class)
    public void aBadDateIsRefused() {
        // morgen is not a yyyy-MM-dd day, so building the Permission from this XML must throw.
        new Permission(DomUtil.parse("<permission><id>x</id><validfrom>morgen</validfrom></permission>"));
    }
}
