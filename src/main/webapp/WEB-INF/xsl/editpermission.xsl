<?xml version="1.0" encoding="UTF-8"?>
<!-- ShowEditPermission: the draft permission; changes go to the draft (addPermissionToSession),
     groups are added from the list (addgrouptosession), the buttons save (addpermission) or
     delete it -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:template match="/">
    <xsl:variable name="p" select="/page/data/permission"/>
    <xsl:call-template name="page">
      <xsl:with-param name="body">
        <form action="/admin/ActionServlet" method="post" target="action">
          <input type="hidden" name="cmd" value="addPermissionToSession"/>
          <table>
            <tr><td><xsl:value-of select="$labels[@id='adminservlet.label.addpermission.permission']"/></td>
              <td><input type="text" name="permission" value="{$p/name[. != 'null']}" onchange="this.form.submit()"/></td></tr>
            <tr><td><xsl:value-of select="$labels[@id='adminservlet.label.addpermission.description']"/></td>
              <td><input type="text" name="description" value="{$p/description[. != 'null']}" onchange="this.form.submit()"/></td></tr>
            <tr><td><xsl:value-of select="$labels[@id='adminservlet.label.addpermission.from']"/></td>
              <td><input type="text" name="from" onchange="this.form.submit()"/> <xsl:value-of select="$p/validfrom[. != 'null']"/></td></tr>
            <tr><td><xsl:value-of select="$labels[@id='adminservlet.label.addpermission.to']"/></td>
              <td><input type="text" name="to" onchange="this.form.submit()"/> <xsl:value-of select="$p/validto[. != 'null']"/></td></tr>
          </table>
        </form>
        <xsl:if test="$p/name != 'null'">
          <p>Gruppen: <xsl:for-each select="$p/group"><xsl:value-of select="name"/><xsl:text> </xsl:text></xsl:for-each></p>
          <iframe src="/admin/ShowListGroup?option=only&amp;caller=permission" width="400" height="150"></iframe>
        </xsl:if>
        <p>
          <a href="/admin/ActionServlet?cmd=addpermission&amp;permission={$p/name}" target="action">Speichern</a>
          <xsl:if test="$p/name != 'null'">
            | <a href="/admin/SecondAction?cmd=deletePermission&amp;permission={$p/name}" target="action">L&#246;schen</a>
          </xsl:if>
        </p>
        <iframe src="/admin/ShowAdminPermission" width="400" height="150"></iframe>
      </xsl:with-param>
    </xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
