<?xml version="1.0" encoding="UTF-8"?>
<!-- ShowAddPermission: the edit form of the permission without a draft -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="editpermission.xsl"/>
</xsl:stylesheet>
