<?xml version="1.0" encoding="UTF-8"?>
<!-- ShowListPermission: all permissions with their data -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:template match="/">
    <xsl:call-template name="page">
      <xsl:with-param name="body">
        <table border="1">
          <tr><th><xsl:value-of select="$labels[1]"/></th></tr>
          <xsl:for-each select="/page/data/permission">
            <tr><td><xsl:value-of select="@id"/></td><td><xsl:value-of select="validfrom"/></td><td><xsl:value-of select="validto"/></td></tr>
          </xsl:for-each>
        </table>
      </xsl:with-param>
    </xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
