/*
 * A servlet whose service override has an empty body, so every request returns without any work
 * and the empty doRequest is never reached through it.
 */
package org.galmeRio.client.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AddSubject extends BaseServlet
{
  public void service(ServletRequest req, ServletResponse res) throws ServletException, IOException

  {}

  protected void doRequest(HttpServletRequest request, HttpServletResponse response)
    throws ServletException
  {
  }
}
