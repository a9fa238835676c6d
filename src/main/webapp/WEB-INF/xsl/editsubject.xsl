<?xml version="1.0" encoding="UTF-8"?>
<!-- ShowEditSubject: the draft subject; each change of a field is sent to the draft
     (addSubjectToSession), the buttons save (addsubject) or delete (deleteSubject) it -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:template match="/">
    <xsl:variable name="s" select="/page/data/subject"/>
    <xsl:call-template name="page">
      <xsl:with-param name="body">
        <form action="/admin/ActionServlet" method="post" target="action">
          <input type="hidden" name="cmd" value="addSubjectToSession"/>
          <input type="hidden" name="hiddenCheckbox" value="{$s/active}"/>
          <table>
            <tr><td><xsl:value-of select="$labels[@id='adminservlet.label.addsubject.user']"/></td>
              <td><input type="text" name="user" value="{$s/login[. != 'null']}" onchange="this.form.submit()"/></td></tr>
            <tr><td><xsl:value-of select="$labels[@id='adminservlet.label.addsubject.pass']"/></td>
              <td><input type="password" name="password" value="{$s/password[. != 'null']}" onchange="if (this.value == this.form.passre.value) this.form.submit()"/></td></tr>
            <tr><td><xsl:value-of select="$labels[@id='adminservlet.label.addsubject.passre']"/></td>
              <td><input type="password" name="passre" value="{$s/password[. != 'null']}" onchange="if (this.value == this.form.password.value) this.form.submit()"/></td></tr>
            <tr><td><xsl:value-of select="$labels[@id='adminservlet.label.addsubject.from']"/></td>
              <td><input type="text" name="from" onchange="this.form.submit()"/> <xsl:apply-templates select="$s/validfrom"/></td></tr>
            <tr><td><xsl:value-of select="$labels[@id='adminservlet.label.addsubject.to']"/></td>
              <td><input type="text" name="to" onchange="this.form.submit()"/> <xsl:apply-templates select="$s/validto"/></td></tr>
            <tr><td><xsl:value-of select="$labels[@id='adminservlet.label.addsubject.isactive']"/></td>
              <td><input type="checkbox" onclick="this.form.hiddenCheckbox.value = this.checked; this.form.submit()">
                <xsl:if test="$s/active = 'true'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if>
              </input></td></tr>
          </table>
        </form>
        <p>
          <a href="/admin/ActionServlet?cmd=addsubject" target="action">Speichern</a>
          <xsl:if test="$s/login != 'null'">
            | <a href="/admin/SecondAction?cmd=deleteSubject&amp;user={$s/login}" target="action">L&#246;schen</a>
          </xsl:if>
        </p>
        <iframe src="/admin/ShowAdminSubject" width="400" height="150"></iframe>
      </xsl:with-param>
    </xsl:call-template>
  </xsl:template>

  <!-- a date of SubjectSession: day, month from 0, year from 1900 -->
  <xsl:template match="validfrom|validto">
    (<xsl:value-of select="day"/>.<xsl:value-of select="month + 1"/>.<xsl:value-of select="year + 1900"/>)
  </xsl:template>
</xsl:stylesheet>
