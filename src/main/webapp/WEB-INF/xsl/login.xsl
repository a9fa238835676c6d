<?xml version="1.0" encoding="UTF-8"?>
<!-- ShowLogin: the login form -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:template match="/">
    <xsl:call-template name="page">
      <xsl:with-param name="body">
        <form action="/admin/ActionServlet" method="post" target="action">
          <input type="hidden" name="cmd" value="login"/>
          <table>
            <tr><td><xsl:value-of select="$labels[@id='adminservlet.label.login.user']"/></td><td><input type="text" name="login"/></td></tr>
            <tr><td><xsl:value-of select="$labels[@id='adminservlet.label.login.pass']"/></td><td><input type="password" name="password"/></td></tr>
          </table>
          <input type="submit" value="Anmelden"/>
        </form>
      </xsl:with-param>
    </xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
