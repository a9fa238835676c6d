<?xml version="1.0" encoding="UTF-8"?>
<!-- The common part of the admin pages: the frame of a page (title, navigation, the page's
     link) and the labels. Each page's stylesheet includes it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="ISO-8859-1"/>

  <!-- the labels of the page, by id: $labels[@id='...'] -->
  <xsl:variable name="labels" select="/page/settings/label"/>

  <!-- the page around its body; nav='n' leaves out the navigation (lists in a frame) -->
  <xsl:template name="page">
    <xsl:param name="body"/>
    <xsl:param name="nav">y</xsl:param>
    <html>
      <head>
        <title><xsl:value-of select="/page/description/windowtitle"/></title>
        <script src="/admin/js/admin.js" language="javascript"></script>
      </head>
      <body>
        <xsl:if test="$nav = 'y'">
          <p class="navigation">
            <xsl:for-each select="/page/settings/navigation/link">
              <a href="{url}"><xsl:value-of select="label"/></a>
              <xsl:if test="position() != last()"> | </xsl:if>
            </xsl:for-each>
          </p>
        </xsl:if>
        <h2><xsl:value-of select="/page/description/sitename"/></h2>
        <xsl:copy-of select="$body"/>
        <xsl:for-each select="/page/settings/link">
          <p><a href="{url}"><xsl:value-of select="label"/></a></p>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>

  <!-- a list of the entries of the page's data with a box each to choose them; the chosen
       ones are sent joined into the field (hiddenSubjects, hiddenGroups) with the command -->
  <xsl:template name="chooser">
    <xsl:param name="entries"/>
    <xsl:param name="cmd"/>
    <xsl:param name="field"/>
    <form action="/admin/ActionServlet" method="post" target="action">
      <input type="hidden" name="cmd" value="{$cmd}"/>
      <input type="hidden" name="{$field}" value=""/>
      <xsl:for-each select="$entries">
        <input type="checkbox" value="{@id}"/><xsl:value-of select="@id"/><br/>
      </xsl:for-each>
      <input type="button" value="Auswahl hinzuf&#252;gen" onclick="SendChosen(this.form, '{$field}')"/>
    </form>
  </xsl:template>

  <!-- a list of the entries of the page's data; choosing one loads it into the draft -->
  <xsl:template name="admin">
    <xsl:param name="entries"/>
    <xsl:param name="url"/>
    <xsl:call-template name="page">
      <xsl:with-param name="nav">n</xsl:with-param>
      <xsl:with-param name="body">
        <xsl:for-each select="$entries">
          <a href="{$url}{@id}" target="action"><xsl:value-of select="@id"/></a><br/>
        </xsl:for-each>
      </xsl:with-param>
    </xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
