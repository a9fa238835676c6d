<?xml version="1.0" encoding="UTF-8"?>
<!-- ShowListPermission?option=only: the permissions alone -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:template match="/">
    <xsl:call-template name="page">
      <xsl:with-param name="nav">n</xsl:with-param>
      <xsl:with-param name="body">
        <xsl:for-each select="/page/data/permission"><xsl:value-of select="@id"/><br/></xsl:for-each>
      </xsl:with-param>
    </xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
