/*
 * Stand-in for the Xalan 1 API (the registry serves only Xalan 2, which lacks it):
 * the DOM liaison, which the JDK's javax.xml.xpath does not need.
 */
package org.apache.xalan.xpath.xml;

public class XMLParserLiaisonDefault
{
}
