/*
 * Runs one delete command from the admin pages and answers with a small HTML page whose script
 * reports the result. The cmd parameter picks a subject, group or permission, named by the user,
 * group or permission parameter. The backend call uses the connection and session id from the
 * a2Session; on success the matching session part is reset and the content frame reloaded. A
 * backend failure gives a notok message key. An unknown command, a missing parameter or no
 * connection gives the generic error key.
 */
package org.galmeRio.client.servlets;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.galmeRio.engine.GalmeRioException;
import org.jutils.log.LogManager;
import org.jutils.text.StackTrace;

public class SecondAction extends BaseServlet
{
  public SecondAction()
  {
  }

  public void init(ServletConfig config) throws ServletException
  {
    super.init(config);
    // Set after super.init, so log lines written during init still carry the base label.
    super.ME = "SecondAction";
  }


  protected void doRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException
  {
    String cmd = request.getParameter("cmd");
    String javascript = "";
    StringBuffer html = new StringBuffer();    
    // Without a backend connection no command runs and the generic error message is sent.
    if (testConnection())
    {
      @SuppressWarnings("unchecked") Enumeration<String> en = request.getParameterNames();
      String elem = "";
      // Each request parameter is logged with its value at trace level.
      while (en.hasMoreElements())
      {
        elem = en.nextElement();
        LogManager.trace(super.LCN, super.ME, "[doRequest] " + elem + " = '" + request.getParameter(elem)+"'");
      }

      // The three checks are separate ifs, but cmd has one value, so at most one of them runs.
      if ("deleteSubject".equals(cmd))
      {
        String login = request.getParameter("user");
        if (login != null)
        {
          // delete subject
          try
          {
            super.a2bSession.geta2Blaster().deleteSubject(login, super.a2bSession.getSessionId());
            // Reached only when deleteSubject returned normally; a GalmeRioException skips this,
            // the reload and the ok message.
            a2bSession.subjectSession.killSubject();
            // On success the script first reloads the top window's content frame, then shows the
            // ok message.
            javascript = "top.content.location.reload();";
            javascript = javascript + "MessageWindow(\"message.text.deletesubjectok\");";
          }
          catch (GalmeRioException ex)
          {
            LogManager.error(super.LCN, super.ME, "deleteSubject: "+StackTrace.getStackTrace(ex));
            javascript = "MessageWindow(\"message.text.deletesubjectnotok\");";
          }
        }
      }
      if ("deleteGroup".equals(cmd))
      {
        String group = request.getParameter("group");
        if (group != null)
        {
          // delete group
          try
          {
            super.a2bSession.geta2Blaster().deleteGroup(group, super.a2bSession.getSessionId());
            // After killGroup the group session holds a fresh Group rather than null.
            a2bSession.groupSession.killGroup();
            javascript = "top.content.location.reload();";
            javascript = javascript + "MessageWindow(\"message.text.deletegroupok\");";
          }
          catch (GalmeRioException ex)
          {
            LogManager.error(super.LCN, super.ME, "deleteGroup: "+StackTrace.getStackTrace(ex));
            javascript = "MessageWindow(\"message.text.deletegroupnotok\");";
          }
        }
      }
      
      if ("deletePermission".equals(cmd))
      {
        String permission = request.getParameter("permission");
        if (permission != null)
        {
          // delete permission
          try
          {
            super.a2bSession.geta2Blaster().deletePermission(permission, super.a2bSession.getSessionId());
            // killPermission leaves the permission session's field null.
            a2bSession.permissionSession.killPermission();
            javascript = "top.content.location.reload();";
            javascript = javascript + "MessageWindow(\"message.text.deletepermissionok\");";
          }
          catch (GalmeRioException ex)
          {
            LogManager.error(super.LCN, super.ME, "deletePermission: "+StackTrace.getStackTrace(ex));
            javascript = "MessageWindow(\"message.text.deletepermissionnotok\");";
          }
        }
      }
    }
    // An empty script means no branch produced a result, e.g. cmd=deleteGroup without a group
    // parameter.
    if (javascript.equals("")) {
      javascript = "MessageWindow(\"message.text.error\");";
    }
    html.append("<html><head>");
    // The page loads admin.js before running the inline script.
    html.append("<script src=\"/admin/js/admin.js\" language=\"javascript\">");
    html.append("</script>");
    html.append("<script language=\"javascript\">");
    html.append(javascript);
    html.append("</script></head></html>");
    
    try
    {
      // htmlOutput logs write failures itself; this catch covers its declared IOException.
      htmlOutput(html.toString(), response);
    }
    catch (IOException e)
    {
      LogManager.error(super.LCN, super.ME, "listGroup: "+StackTrace.getStackTrace(e));
    }

  }

  

}
