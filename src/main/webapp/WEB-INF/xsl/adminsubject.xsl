<?xml version="1.0" encoding="UTF-8"?>
<!-- ShowAdminSubject: the subjects; choosing one loads it into the draft -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:template match="/">
    <xsl:call-template name="admin">
      <xsl:with-param name="entries" select="/page/data/subject"/>
      <xsl:with-param name="url">/admin/ActionServlet?cmd=addSubjectToSession&amp;user=</xsl:with-param>
    </xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
