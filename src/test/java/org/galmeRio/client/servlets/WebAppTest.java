/*
 * Starts the in-process security server and an embedded Jetty serving the web app, then drives the
 * admin pages over HTTP as a browser would. All tests share one HttpClient whose CookieManager
 * keeps the servlet session. A login in one test therefore carries over to later requests, and a
 * step that puts a draft entry into the session must come before the page or action that reads it.
 * System properties point the web app at the server's IOR file and at the XSL and XML folders
 * before Jetty starts. The checks look for fragments of the returned markup, not for whole pages.
 */
package org.galmeRio.client.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.ResourceBundle;

import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.galmeRio.TestServer;
import org.galmeRio.protocol.corba.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web app (src/main/webapp) in an embedded Jetty against the server started in-process,
 * driven over HTTP with one cookie session, as a browser does.
 */
public class WebAppTest {
    static TestServer server;
    static org.eclipse.jetty.server.Server jetty;
    static String base;
    /**
     * Every request goes through this client, so the session cookie set at login, and the drafts
     * held in that session, follow from one request to the next.
     */
    static HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    @BeforeClass
    public static void start() throws Exception {
        server = new TestServer();
        // Set before jetty.start() so they exist when the web app comes up; ior.file names the
        // file that client() also reads the server reference from.
        System.setProperty("ior.file", server.iorFile.getPath());
        System.setProperty("xslDir", "src/main/webapp/WEB-INF/xsl");
        System.setProperty("xmlDir", "src/main/webapp/WEB-INF/xml");
        // Port 0 lets the system choose a free port; the chosen port can only be read from the
        // first connector once Jetty has started.
        jetty = new org.eclipse.jetty.server.Server(new InetSocketAddress("127.0.0.1", 0));
        jetty.setHandler(new WebAppContext("src/main/webapp", "/"));
        jetty.start();
        base = "http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        jetty.stop();
        server.stop();
    }

    /**
     * With form strings the request is a POST, otherwise a GET. The strings are read in name/value
     * pairs, so their count must be even. Only values are URL-encoded. For example,
     * ("cmd","login","login","admin") becomes cmd=login&login=admin.
     */
    static HttpResponse<String> send(String path, String... form) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
        if (form.length > 0) {
            StringBuffer body = new StringBuffer();
            for (int i = 0; i < form.length; i += 2)
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            request.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(body.toString()));
        }
        return browser.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Fails with the path as message unless the answer is 200, then returns the body for fragment
     * checks.
     */
    static String page(String path, String... form) throws Exception {
        HttpResponse<String> response = send(path, form);
        assertEquals(path, 200, response.statusCode());
        return response.body();
    }

    /**
     * Formats an ISO day in the default locale's default date style, the form in which dates are
     * typed into the subject and permission forms; the exact text depends on the JVM locale.
     */
    static String day(String yyyyMMdd) throws Exception {
        return DateFormat.getDateInstance().format(new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMdd));
    }

    /**
     * Every part must occur somewhere in the page; the failure message includes the whole page so
     * a missing fragment can be found.
     */
    static void assertHas(String page, String... parts) {
        for (int i = 0; i < parts.length; i++)
            assertTrue(parts[i] + " in " + page, page.contains(parts[i]));
    }

    /**
     * A good login answers with a script call that shows the good-login message key; from then on
     * the cookie session is an admin session.
     */
    static void login() throws Exception {
        assertHas(page("/admin/ActionServlet", "cmd", "login", "login", "admin", "password", "admin"), "MessageWindow (\"message.text.guiltylogin\")");
    }

    @Test
    public void loginWithGoodAndBadPassword() throws Exception {
        // The frameset, the shared script and the login form come first; a wrong password must
        // give the not-good message and still load admin.js, which defines MessageWindow.
        assertHas(page("/admin/"), "name=\"content\" src=\"/admin/ShowLogin\"", "name=\"action\"");
        assertHas(page("/admin/js/admin.js"), "function MessageWindow", "/admin/Message?message=");
        assertHas(page("/admin/ShowLogin"), "<h2>Anmeldung</h2>", "name=\"login\"", "name=\"password\"", "value=\"login\"", "Benutzer administrieren");
        assertHas(page("/admin/ActionServlet", "cmd", "login", "login", "admin", "password", "falsch"), "MessageWindow (\"message.text.noguiltylogin\")", "/admin/js/admin.js");
        login();
    }

    @Test
    public void everyMessageHasItsText() throws Exception {
        // Each key of the message bundle is shown through the Message page. Only lowercase ä, ö
        // and ü are turned into entities here, so any other character in a text must appear in the
        // page as it stands.
        ResourceBundle messages = ResourceBundle.getBundle("message");
        for (Enumeration keys = messages.getKeys(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            String text = messages.getString(key).replace("\u00e4", "&auml;").replace("\u00f6", "&ouml;").replace("\u00fc", "&uuml;");
            assertHas(page("/admin/Message?message=" + key), "<p class=\"message\">" + text + "</p>");
        }
    }

    @Test
    public void pagesNeedALogin() throws Exception {
        // A client without a cookie handler has no session: a list page redirects with 302 to the
        // login page, and a delete answers with the not-ok message.
        HttpClient stranger = HttpClient.newHttpClient();
        HttpResponse<String> response = stranger.send(HttpRequest.newBuilder(URI.create(base + "/admin/ShowListGroup")).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(302, response.statusCode());
        assertTrue(response.headers().firstValue("Location").get().endsWith("/admin/ShowLogin"));
        assertHas(stranger.send(HttpRequest.newBuilder(URI.create(base + "/admin/SecondAction?cmd=deleteGroup&group=administratoren")).build(),
            HttpResponse.BodyHandlers.ofString()).body(), "MessageWindow(\"message.text.deletegroupnotok\")");
    }

    @Test
    public void listsAndViewer() throws Exception {
        login();
        // These fragments come from the initial database copied by TestServer: the admin subject,
        // the administratoren group and the security.admin permission valid into 2099.
        assertHas(page("/admin/ShowListSubject"), "<td>admin</td>", "<th>Login</th>");
        assertHas(page("/admin/ShowListGroup"), "<td>administratoren</td><td>Verwalten Benutzer, Gruppen und Rechte</td>");
        assertHas(page("/admin/ShowListPermission"), "<td>security.admin</td>", "2099");
        // option=only with a caller turns the list into a selection with checkboxes and the field
        // the caller's form reads back.
        assertHas(page("/admin/ShowListSubject?option=only&caller=group"), "<input type=\"checkbox\" value=\"admin\">", "value=\"addsubjecttosession\"");
        assertHas(page("/admin/ShowListGroup?option=only&caller=permission"), "<input type=\"checkbox\" value=\"administratoren\">", "name=\"hiddenGroups\"");
        assertHas(page("/admin/ShowListPermission?option=only"), "<h2>Rechte</h2>", "security.admin");
        assertHas(page("/admin/ShowAdminSubject"), "cmd=addSubjectToSession&amp;user=admin");
        assertHas(page("/admin/ShowAdminGroup"), "cmd=addGroupToSession&amp;group=administratoren");
        assertHas(page("/admin/ShowAdminPermission"), "cmd=addPermissionToSession&amp;permission=security.admin");
        assertHas(page("/admin/XSLViewer?xml=login&xsl=login"), "Anmeldung (Beispiel)", "value=\"Anmelden\"");
        // Without xsl the viewer shows the raw page XML escaped as text.
        assertHas(page("/admin/XSLViewer?xml=login"), "&lt;page id='ShowLogin'&gt;");
        // An unknown xml name must give 404 with no stack trace in the body.
        HttpResponse<String> missing = send("/admin/XSLViewer?xml=nix");
        assertEquals(404, missing.statusCode());
        assertFalse(missing.body(), missing.body().contains("Exception"));
        // plain=y shows the page XML before transformation, so label keys still appear unresolved.
        assertHas(page("/admin/ShowAddGroup?plain=y"), "&lt;page id='ShowAddGroup'&gt;", "adminservlet.label.addgroup.name");
    }

    @Test
    public void adminCreatesChangesAndDeletesEntries() throws Exception {
        // Each entry follows the same order: a ToSession command stores a draft in the session,
        // the edit page shows that draft, and the lower-case add command saves it to the server.
        login();
        // a subject
        assertHas(page("/admin/ShowAddSubject"), "<h2>Neuer Benutzer</h2>", "value=\"addSubjectToSession\"", "/admin/ShowEditSubject");
        // hiddenCheckbox true makes the subject active, which the edit page shows as checked.
        page("/admin/ActionServlet", "cmd", "addSubjectToSession", "user", "anna", "password", "geheim",
            "from", day("2020-01-31"), "to", day("2030-12-31"), "hiddenCheckbox", "true");
        // The edit page shows the dates in a form of its own, day.month.year without leading
        // zeros.
        assertHas(page("/admin/ShowEditSubject"), "value=\"anna\"", "(31.1.2020)", "(31.12.2030)", "checked", "cmd=deleteSubject&amp;user=anna");
        assertHas(page("/admin/ActionServlet?cmd=addsubject"), "message.text.addsubjectok");
        // The saved subject must be able to log in over CORBA through the server directly.
        assertFalse(server.client().login("anna", "geheim").equals(""));

        // a group holding it
        assertHas(page("/admin/ShowAddGroup"), "<h2>Neue Gruppe</h2>", "name=\"description\"");
        page("/admin/ActionServlet", "cmd", "addGroupToSession", "group", "leser", "description", "Lesende");
        // The selection list is loaded first, as a browser would load it, before its picked
        // subjects are posted.
        page("/admin/ShowListSubject?option=only&caller=group");
        page("/admin/ActionServlet", "cmd", "addsubjecttosession", "hiddenSubjects", "anna|anna");
        assertHas(page("/admin/ShowEditGroup"), "value=\"leser\"", "value=\"Lesende\"", "Benutzer: anna <", "/admin/ShowAddGroup");
        assertHas(page("/admin/ActionServlet?cmd=addgroup&group=leser"), "message.text.addgroupok");

        // a permission granted to the group
        assertHas(page("/admin/ShowAddPermission"), "<h2>Neues Recht</h2>");
        page("/admin/ActionServlet", "cmd", "addPermissionToSession", "permission", "doc.read", "description", "Lesen", "from", day("2020-01-31"));
        page("/admin/ShowListGroup?option=only&caller=permission");
        page("/admin/ActionServlet", "cmd", "addgrouptosession", "hiddenGroups", "leser");
        assertHas(page("/admin/ShowEditPermission"), "value=\"doc.read\"", "Gruppen: leser", "2020");
        assertHas(page("/admin/ActionServlet?cmd=addpermission&permission=doc.read"), "message.text.addpermissionok");

        // The CORBA check confirms that the permission reaches anna only through the group leser.
        Server client = server.client();
        String anna = client.login("anna", "geheim");
        assertTrue(client.isAuthorized(anna, "doc.read"));

        // changes: an entry chosen from the admin list is saved again
        page("/admin/ActionServlet?cmd=addGroupToSession&group=leser");
        page("/admin/ShowListSubject?option=only&caller=group");
        page("/admin/ActionServlet", "cmd", "addsubjecttosession", "hiddenSubjects", "admin");
        assertHas(page("/admin/ActionServlet?cmd=addgroup&group=leser"), "message.text.groupchanged");
        assertTrue(Arrays.toString(client.getAllGroups(anna)).contains("<name>leser</name><description>Lesende</description><subject>anna</subject><subject>admin</subject>"));
        page("/admin/ActionServlet?cmd=addPermissionToSession&permission=doc.read");
        assertHas(page("/admin/ActionServlet?cmd=addpermission&permission=doc.read"), "message.text.permissionchanged");
        // An empty from field is accepted, and the new password replaces the old one for logins.
        page("/admin/ActionServlet", "cmd", "addSubjectToSession", "user", "anna", "password", "neu", "from", "", "to", day("2030-12-31"), "hiddenCheckbox", "true");
        assertHas(page("/admin/ActionServlet?cmd=addsubject"), "message.text.userchanged");
        assertFalse(client.login("anna", "neu").equals(""));

        // a save naming a stored entry that is not the draft keeps the stored one; markup
        // characters stay text
        page("/admin/ActionServlet", "cmd", "addGroupToSession", "group", "andere", "description", "Lesen & Schreiben");
        assertHas(page("/admin/ShowEditGroup"), "value=\"Lesen &amp; Schreiben\"");
        assertHas(page("/admin/ActionServlet?cmd=addgroup&group=leser"), "message.text.addgroupok");
        assertHas(page("/admin/ShowListGroup"), "<td>leser</td>", "<td>andere</td><td>Lesen &amp; Schreiben</td>");
        page("/admin/ActionServlet?cmd=addPermissionToSession&permission=doc.neu");
        assertHas(page("/admin/ActionServlet?cmd=addpermission&permission=doc.read"), "message.text.addpermissionok");
        assertHas(page("/admin/ShowListPermission"), "<td>doc.read</td>", "<td>doc.neu</td>");

        // deletes
        assertHas(page("/admin/SecondAction?cmd=deletePermission&permission=doc.read"), "message.text.deletepermissionok");
        assertHas(page("/admin/SecondAction?cmd=deleteGroup&group=leser"), "message.text.deletegroupok");
        assertHas(page("/admin/SecondAction?cmd=deleteSubject&user=anna"), "message.text.deletesubjectok");
        assertHas(page("/admin/SecondAction?cmd=deleteSubject&user=anna"), "message.text.deletesubjectnotok");
        assertFalse(page("/admin/ShowListSubject").contains("anna"));
    }
}
