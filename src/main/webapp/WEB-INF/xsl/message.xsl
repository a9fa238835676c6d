<?xml version="1.0" encoding="UTF-8"?>
<!-- Message: the text of a message key in a small window -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:template match="/">
    <xsl:call-template name="page">
      <xsl:with-param name="nav">n</xsl:with-param>
      <xsl:with-param name="body">
        <h3><xsl:value-of select="$labels[@id='tspmessage.text.head']"/></h3>
        <p class="message"><xsl:value-of select="$labels[@id='tspmessage.text.message']"/></p>
        <a href="javascript:window.close()">Schlie&#223;en</a>
      </xsl:with-param>
    </xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
