<?xml version="1.0" encoding="UTF-8"?>
<!-- plain=y: the page's XML as it is, as text -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="ISO-8859-1"/>
  <xsl:template match="/">
    <html><body><pre><xsl:apply-templates select="*"/></pre></body></html>
  </xsl:template>
  <xsl:template match="*">
    <xsl:text>&lt;</xsl:text><xsl:value-of select="name()"/>
    <xsl:for-each select="@*">
      <xsl:text> </xsl:text><xsl:value-of select="name()"/>='<xsl:value-of select="."/>'<xsl:text/>
    </xsl:for-each>
    <xsl:text>&gt;</xsl:text>
    <xsl:apply-templates/>
    <xsl:text>&lt;/</xsl:text><xsl:value-of select="name()"/><xsl:text>&gt;</xsl:text>
  </xsl:template>
</xsl:stylesheet>
