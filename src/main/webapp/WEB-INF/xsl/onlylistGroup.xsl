<?xml version="1.0" encoding="UTF-8"?>
<!-- ShowListGroup?option=only: the groups to choose for the draft permission -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:template match="/">
    <xsl:call-template name="page">
      <xsl:with-param name="nav">n</xsl:with-param>
      <xsl:with-param name="body">
        <xsl:call-template name="chooser">
          <xsl:with-param name="entries" select="/page/data/group"/>
          <xsl:with-param name="cmd">addgrouptosession</xsl:with-param>
          <xsl:with-param name="field">hiddenGroups</xsl:with-param>
        </xsl:call-template>
      </xsl:with-param>
    </xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
