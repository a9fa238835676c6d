<?xml version="1.0" encoding="UTF-8"?>
<!-- ShowEditGroup: the draft group; changes go to the draft (addGroupToSession), subjects are
     added from the list (addsubjecttosession), the buttons save (addgroup) or delete it -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:template match="/">
    <xsl:variable name="g" select="/page/data/group"/>
    <xsl:call-template name="page">
      <xsl:with-param name="body">
        <form action="/admin/ActionServlet" method="post" target="action">
          <input type="hidden" name="cmd" value="addGroupToSession"/>
          <table>
            <tr><td><xsl:value-of select="$labels[@id='adminservlet.label.addgroup.name']"/></td>
              <td><input type="text" name="group" value="{$g/name[. != 'null']}" onchange="this.form.submit()"/></td></tr>
            <tr><td><xsl:value-of select="$labels[@id='adminservlet.label.addgroup.description']"/></td>
              <td><input type="text" name="description" value="{$g/description[. != 'null']}" onchange="this.form.submit()"/></td></tr>
          </table>
        </form>
        <xsl:if test="$g/name != 'null'">
          <p>Benutzer: <xsl:for-each select="$g/subject"><xsl:value-of select="login"/><xsl:text> </xsl:text></xsl:for-each></p>
          <iframe src="/admin/ShowListSubject?option=only&amp;caller=group" width="400" height="150"></iframe>
        </xsl:if>
        <p>
          <a href="/admin/ActionServlet?cmd=addgroup&amp;group={$g/name}" target="action">Speichern</a>
          <xsl:if test="$g/name != 'null'">
            | <a href="/admin/SecondAction?cmd=deleteGroup&amp;group={$g/name}" target="action">L&#246;schen</a>
          </xsl:if>
        </p>
        <iframe src="/admin/ShowAdminGroup" width="400" height="150"></iframe>
      </xsl:with-param>
    </xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
