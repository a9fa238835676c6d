<?xml version="1.0" encoding="UTF-8"?>
<!-- ShowAddGroup: the edit form of the group without a draft -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="editgroup.xsl"/>
</xsl:stylesheet>
