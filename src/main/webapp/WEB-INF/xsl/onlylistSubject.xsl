<?xml version="1.0" encoding="UTF-8"?>
<!-- ShowListSubject?option=only: the subjects to choose for the draft group -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:template match="/">
    <xsl:call-template name="page">
      <xsl:with-param name="nav">n</xsl:with-param>
      <xsl:with-param name="body">
        <xsl:call-template name="chooser">
          <xsl:with-param name="entries" select="/page/data/subject"/>
          <xsl:with-param name="cmd">addsubjecttosession</xsl:with-param>
          <xsl:with-param name="field">hiddenSubjects</xsl:with-param>
        </xsl:call-template>
      </xsl:with-param>
    </xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
