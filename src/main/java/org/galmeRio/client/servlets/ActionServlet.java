/*
 * Handles the admin frame's form posts. Each request names a command in cmd, and the matching
 * branch does one of three things: it logs in, it edits the subject, group or permission draft
 * held in the inherited a2bSession, or it saves a draft through the engine returned by
 * geta2Blaster(). Drafts are built up over several requests by the *ToSession commands and written
 * by a later add command, which first deletes any stored entry it replaces. Branches report by
 * setting script, a JavaScript snippet, which is wrapped in a small HTML page and sent back so the
 * browser runs it on load. Nothing is handled unless testConnection() succeeds.
 */
package org.galmeRio.client.servlets;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.galmeRio.engine.GalmeRioException;
import org.jutils.log.LogManager;
import org.jutils.text.StackTrace;

public class ActionServlet extends BaseServlet
{
  /**
   * ME is the tag passed with every log entry below, set once the base servlet is initialised.
   */
  public void init(ServletConfig config) throws javax.servlet.ServletException {
    super.init(config);
    super.ME = "ActionServlet";
  }

  /**
   * Commands are tested one after another with plain if statements and compared case-sensitively,
   * so "addsubjecttosession" and "addSubjectToSession" are two different commands; since every
   * literal differs, at most one branch matches a given cmd.
   */
  protected void doRequest(HttpServletRequest request, HttpServletResponse response)
    throws ServletException
  {

    String   cmd    = request.getParameter("cmd");
    // script stays empty unless a branch reports something, and an empty script means the page at
    // the end is not written.
    String   script = "";

    StringBuffer output = new StringBuffer();

    // Teste, ob die Session noch besteht
    if (testConnection())
    {
      Enumeration parameterNames = request.getParameterNames();
      while(parameterNames.hasMoreElements()) {
        String parameterName = (String)parameterNames.nextElement();
        // Passwörter nicht im Klartext protokollieren
        String value = parameterName.equalsIgnoreCase("password") ? "***" : request.getParameter(parameterName);
        // The name check ignores case, so Password or PASSWORD are masked as well.
        LogManager.trace(LCN, ME, "[doRequest] "+parameterName+" = '"+value+"'");
      }
      // Both fields must be non-empty. The engine's login returns a session id, and a null or
      // empty id counts as a refused login. Only an accepted id is stored in the session, so later
      // commands run under it. If the engine throws, the error is logged and script stays empty,
      // so no message page is sent.
      if (cmd.equals("login"))
      {
        String  login       = request.getParameter("login");
        String  password    = request.getParameter("password");
        String  sessionId = null;

        if (!login.equals("") && !password.equals(""))
        {
          try {
            sessionId = a2bSession.geta2Blaster().login(login, password);
            if (sessionId == null || sessionId.equals("")) {
              script = "MessageWindow (\"message.text.noguiltylogin\");";
            } else {
              script = "MessageWindow (\"message.text.guiltylogin\");";
              a2bSession.setSessionId(sessionId);
            }
          } catch (GalmeRioException e) {
            LogManager.error(LCN, ME, "[login] " + StackTrace.getStackTrace(e));
          }
        } else {
          script = "MessageWindow (\"message.text.noguiltylogin\");";
        }
      }

      // Saves the subject draft as a replace: any stored subject whose login equals the draft's,
      // ignoring case, is deleted first, e.g. a draft with login anna deletes a stored Anna and
      // then reports userchanged instead of addsubjectok.
      if (cmd.equals("addsubject")) {
        String login = a2bSession.getSubject().getLogin();
        try {
          allSubjects = a2bSession.geta2Blaster().getAllSubjects(a2bSession.getSessionId());
          for (int i = 0; i < allSubjects.length; i++){
            if (allSubjects[i].getLogin().equalsIgnoreCase(login)) {
              a2bSession.geta2Blaster().deleteSubject(login, a2bSession.getSessionId());
              script = "MessageWindow (\"message.text.userchanged\");"+
                "top.content.location.reload();";
            }
          }
          // A draft with all four fields null was never filled in; its null login matched nothing
          // above, so nothing was deleted and the save is refused.
          if (a2bSession.getSubject().getLogin() == null &&
              a2bSession.getSubject().getPassword() == null &&
              a2bSession.getSubject().getValidFrom() == null &&
              a2bSession.getSubject().getValidTo() == null) {
            script = "MessageWindow (\"message.text.addsubjectnotok\");";
          } else {
              a2bSession.geta2Blaster().addNewSubject(a2bSession.getSubject(),
                      a2bSession.getSessionId());
              // The draft is cleared only after addNewSubject returns, so an add that throws keeps
              // the entered values for another try.
              a2bSession.subjectSession.killSubject();
              // script is still the initial empty literal only when no stored subject was
              // replaced, so the ok message never hides the userchanged one.
              if ( script == "") {
                script = "MessageWindow (\"message.text.addsubjectok\");"+
                         "top.content.location.reload();";
              }
          }
        } catch (GalmeRioException e) {
            LogManager.error(LCN, ME, "[addsubject] " + StackTrace.getStackTrace(e));
            // Any engine failure, whether in the lookup, the delete or the add, ends in the notok
            // message and replaces a userchanged message set earlier.
            script = "MessageWindow (\"message.text.addsubjectnotok\");";
        }
      }
      // Groups follow the same delete-then-add pattern as subjects, matched by name and ignoring
      // case; only the group of the draft is replaced, since only the draft is added.
      if (cmd.equals("addgroup")) {
        String group = request.getParameter("group");
        try {
          allGroups = a2bSession.geta2Blaster().getAllGroups(a2bSession.getSessionId());
          for (int i = 0; i < allGroups.length; i++){
            // With group=Staff and a draft named staff, a stored STAFF is deleted; with a draft
            // named Sales, nothing is deleted.
            if (allGroups[i].getName().equalsIgnoreCase(group) && group.equalsIgnoreCase(a2bSession.getGroup().getName())) {
              a2bSession.geta2Blaster().deleteGroup(group, a2bSession.getSessionId());
              script = "MessageWindow (\"message.text.groupchanged\");"+
                       "top.content.location.reload();";
            }
          }
          // A nameless draft cannot have matched above, so it is neither saved nor reported, and
          // no page is written.
          if (a2bSession.getGroup().getName() != null) {
              a2bSession.geta2Blaster().addNewGroup(a2bSession.getGroup(), a2bSession.getSessionId());
              a2bSession.groupSession.killGroup();
              if (script == "") {
                // Unlike addsubject, the ok message does not reload the content frame.
                script = "MessageWindow (\"message.text.addgroupok\");";
              }
          }
        } catch (GalmeRioException e) {
            LogManager.error(LCN, ME, "[addGroup] " + StackTrace.getStackTrace(e));
            script = "MessageWindow (\"message.text.addgroupnotok\");";
        }
      }

      // Permissions are matched by id, ignoring case, and are replaced the same way: only the
      // permission of the draft.
      if (cmd.equals("addpermission")) {
        String permission = request.getParameter("permission");
        try {
          allPermissions = a2bSession.geta2Blaster().getAllPermissions(a2bSession.getSessionId());
          for (int i = 0; i < allPermissions.length; i++){
            if (allPermissions[i].getId().equalsIgnoreCase(permission) && permission.equalsIgnoreCase(a2bSession.getPermission().getId())) {
              a2bSession.geta2Blaster().deletePermission(permission, a2bSession.getSessionId());
              script = "MessageWindow (\"message.text.permissionchanged\");";
            }
          }
          // Nur speichern, wenn mindestens eines der Felder
          // ID, VALIDFROM oder VALIDTO gesetzt ist
          if (a2bSession.getPermission().getId() != null ||
              a2bSession.getPermission().getValidFrom() != null ||
              a2bSession.getPermission().getValidTo() != null) {
              // The draft is saved with the session id but is not cleared here, so it stays in the
              // session after saving.
              a2bSession.geta2Blaster().addNewPermission(a2bSession.getPermission(), a2bSession.getSessionId());
              if (script == "") {
                script = "MessageWindow (\"message.text.addpermissionok\");";
              }
          }
        } catch (GalmeRioException e) {
            LogManager.error(LCN, ME, "[addpermission] " + StackTrace.getStackTrace(e));
            script = "MessageWindow (\"message.text.addpermissionnotok\");";
        }
      }

      // Reads a |-separated list of logins from hiddenSubjects and adds each to the group draft
      // when servletLink is group. StringTokenizer drops empty pieces, so a|b and a||b both give a
      // and b. A login that fails is logged, and the rest are still added.
      if (cmd.equals("addsubjecttosession") ) {
        LogManager.info(LCN, ME, "addsubjecttogroupsession: bin in der gruppe" + a2bSession.servletLink);
        if (a2bSession.servletLink.equalsIgnoreCase("group")) {
          LogManager.info(LCN, ME, "addsubjecttogroupsession: bin in der gruppe");
          String subject = request.getParameter("hiddenSubjects");
          if (subject != null) {
            StringTokenizer st = new StringTokenizer(subject,"|");
            while (st.hasMoreElements()) {
              try {
                a2bSession.groupSession.getGroup().addSubject(st.nextToken());
              } catch (GalmeRioException e) {
                LogManager.error(LCN, ME, "addsubjecttogroupsession: "+StackTrace.getStackTrace(e));
              }
            }
            script = "top.content.location.reload();";
          }
        }
        // For permission, the list is only read through and dropped, yet the frame is still
        // reloaded whenever the parameter is present.
        if (a2bSession.servletLink.equalsIgnoreCase("permission")) {
          String subject = request.getParameter("hiddenSubjects");
          if (subject != null) {
            StringTokenizer st = new StringTokenizer(subject,"|");
            while (st.hasMoreElements()) {
              // Subjekte werden hier nicht übernommen
              st.nextToken();
            }
            script = "top.content.location.reload();";
          }
        }
      }

      // Counterpart of addsubjecttosession for group names from hiddenGroups: they go into the
      // permission draft when servletLink is permission and are dropped when it is subject.
      if (cmd.equals("addgrouptosession") ) {
        LogManager.error(LCN, ME, "addgrouptosession: bin in der gruppe" + a2bSession.servletLink);
        if (a2bSession.servletLink.equalsIgnoreCase("permission")) {
          String group = request.getParameter("hiddenGroups");
          if (group != null) {
            StringTokenizer st = new StringTokenizer(group,"|");
            while (st.hasMoreElements()) {
              try {
                a2bSession.permissionSession.getPermission().addGroup(st.nextToken());
              } catch (GalmeRioException e) {
                LogManager.error(LCN, ME, "addgrouptosession: "+StackTrace.getStackTrace(e));
              }
            }
            script = "top.content.location.reload();";
          }
        }

        if (a2bSession.servletLink.equalsIgnoreCase("subject")) {
          String group = request.getParameter("hiddenGroups");
          if (group != null) {
            StringTokenizer st = new StringTokenizer(group,"|");
            while (st.hasMoreElements()) {
              // Gruppen werden hier nicht übernommen
              st.nextToken();
            }
            script = "top.content.location.reload();";
          }
        }
      }

      // Copies the posted form fields into the subject draft. A missing parameter leaves that
      // field unchanged, so partial posts build the draft up step by step. script is not set, so
      // this command writes no page.
      if (cmd.equals("addSubjectToSession")) {
        String user = request.getParameter("user");
        if (user != null) {
          a2bSession.getSubject().setLogin(user);
        }
        String password = request.getParameter("password");
        if (password != null) {
          a2bSession.getSubject().setPassword(password);
        }
        String from = request.getParameter("from");
        // Dates are parsed in the default locale's medium date style; text it cannot parse is only
        // traced, and the earlier date is kept.
        DateFormat format = DateFormat.getDateInstance();
        if (from != null) {
          try {
              a2bSession.getSubject().setValidFrom(format.parse(from));
          } catch (ParseException e) {
              LogManager.trace(LCN, ME, "parseDate: " + e.toString());
          }
        }
        String to = request.getParameter("to");
        if (to != null) {
          try {
            a2bSession.getSubject().setValidTo(format.parse(to));
          } catch (ParseException e) {
              LogManager.trace(LCN, ME, "parseDate: " + e.toString());
          }
        }
        // Any value other than true, ignoring case, marks the subject inactive, so false, on or an
        // empty value all give false; an absent parameter leaves the flag as it was.
        String active = request.getParameter("hiddenCheckbox");
        if (active != null) {
          boolean checked = false;
          if (active.equalsIgnoreCase("true")) {
            checked = true;
          }
          a2bSession.getSubject().setActive(checked);
        }
      }

      // An existing group with a matching name is loaded into the session only while groupExist is
      // false. skip is set when the stored groups cannot be read, so the draft is left as it is.
      if (cmd.equals("addGroupToSession")) {
        String group   = request.getParameter("group");
        int found = 0, skip = 0;
        try {
          allGroups = a2bSession.geta2Blaster().getAllGroups(a2bSession.getSessionId());
          for(int i = 0; i < allGroups.length; i++) {
            if (allGroups[i].getName().equalsIgnoreCase(group) &&
                !a2bSession.groupExist) {
                a2bSession.setGroup(allGroups[i]);
                found = 1;
            }
          }
        } catch (GalmeRioException e) {
          LogManager.error(LCN, ME, "[addGroupToSession] " +
                           StackTrace.getStackTrace(e));
          skip = 1;
        }
        // A posted name that differs, ignoring case, from the draft's starts over through
        // killGroup and then names the new draft. The same name in other case keeps the draft and
        // its old spelling, so a draft named Staff stays Staff when staff is posted.
        if (found == 0 && skip == 0) {
          //Wir schauen, ob wir neu bzw geändert haben.
          if ((group != null) && !group.equalsIgnoreCase(a2bSession.getGroup().getName())) {
            // Wir killen die Session und erzeugen eine neue Gruppe
            a2bSession.groupSession.killGroup();
            a2bSession.getGroup().setName(group);
          }
          String description = request.getParameter("description");
          if (description != null && !description.equalsIgnoreCase(a2bSession.getGroup().getDescription())) {
            a2bSession.getGroup().setDescription(description);
          }
        }
        // Bei gefundener Gruppe den Namen aus dem Request übernehmen
        if (found != 0 && (group != null || group != a2bSession.getGroup().getName())) {
          a2bSession.getGroup().setName(group);
        }
        // The reload is sent in every case, even after a failed lookup.
        script = "top.content.location.reload()";
      }
      if (cmd.equals("addPermissionToSession")) {
        String permission  = request.getParameter("permission");
        // found is 1 after a match, -1 when the stored list cannot be read and 0 otherwise; only 0
        // edits the draft, and only a match renames it.
        int found = 0;
        try {
          allPermissions = a2bSession.geta2Blaster().getAllPermissions(a2bSession.getSessionId());
          for(int i = 0; i < allPermissions.length; i++) {
            // The loop goes on after a match, so with several case-insensitive matches the last
            // one becomes the draft.
            if (allPermissions[i].getId().equalsIgnoreCase(permission)) {
                a2bSession.setPermission(allPermissions[i]);
                script = "top.content.location.reload()";
                found = 1;
            }
          }
        } catch (GalmeRioException e) {
          LogManager.error(LCN, ME, "[addPermissionToSession] " + StackTrace.getStackTrace(e));
          // the stored permissions cannot be read: the draft is left as it is
          found = -1;
        }
        if (found == 0) {
          //Wir schauen, ob wir neu bzw geändert haben.
          if ((permission != null) &&
              !permission.equalsIgnoreCase(a2bSession.getPermission().getId())) {
            // Wir killen die Session und erzeugen eine neue Berechtigung
            a2bSession.permissionSession.killPermission();
            a2bSession.getPermission().setId(permission);
          }
          String description = request.getParameter("description");
          // Unlike the group branch, a present description always overwrites the draft's, even
          // when it is equal.
          if (description != null) {
            a2bSession.getPermission().setDescription(description);
          }
          String from = request.getParameter("from");
          if (from != null) {
            try {
              a2bSession.getPermission().setValidFrom(DateFormat.getDateInstance().parse(from));
            } catch (ParseException e) {
              LogManager.trace(LCN, ME, "parseDate: " + e.toString());
            }
          }
          String to = request.getParameter("to");
          if (to != null) {
            try {
              a2bSession.getPermission().setValidTo(DateFormat.getDateInstance().parse(to));
            } catch (ParseException e) {
              LogManager.trace(LCN, ME, "parseDate: " + e.toString());
            }
          }
        script = "top.content.location.reload()";
      }
      // As with groups, a loaded permission takes the id as posted. After a read failure (found
      // -1), no script is set, so no page is written.
      if (found > 0 && (permission != null || permission != a2bSession.getPermission().getId()) ) {
          a2bSession.getPermission().setId(permission);
        }
      }
    }
    // Only a non-empty script produces a page. A login that threw, addSubjectToSession, an unknown
    // command and a failed testConnection all end without one.
    if (!script.equals(""))
    {
      output.append("<html><head>");
      // The shared admin script is included before the inline one, and browsers run them in order,
      // so anything it defines is available to the snippet.
      output.append("<script src=\"/admin/js/admin.js\" language=\"javascript\">");
      output.append("</script>");
      output.append("<script language=\"javascript\">");
      output.append(script);
      output.append("</script></head></html>");
      try {
        // A failed write is only logged, and the method still returns normally.
        htmlOutput(output.toString(), response);
      } catch (IOException e) {
        LogManager.error(LCN, ME, "listGroup: "+StackTrace.getStackTrace(e));
      }
    }
  }
}
