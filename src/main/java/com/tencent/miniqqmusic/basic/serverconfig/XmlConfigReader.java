/*
 * Parses the config reply as XML into a ServerConfig. Each setting comes from the first element
 * with its tag name anywhere in the document, and the list comes from the text of each server
 * element under the first servers element. The builder is made once per reader with external
 * entities disabled. readConfig returns null on any failure, including parse errors and missing
 * tags.
 */
package com.tencent.miniqqmusic.basic.serverconfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlConfigReader implements ConfigReader {
  private DocumentBuilder documentBuilder;
  /**
   * Replaced by a new object on each readConfig call.
   */
  private ServerConfig config;

  public XmlConfigReader() {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // keep external entities out of the parsed server response
    try {
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    } catch (ParserConfigurationException e) {
      // the platform parser may not support these features
    }
    // Entity references stay as nodes instead of being expanded inline.
    factory.setExpandEntityReferences(false);
    try {
      this.documentBuilder = factory.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      // If no builder can be made, documentBuilder stays null and every readConfig returns null
      // through the catch-all.
      e.printStackTrace();
    }
  }

  public ServerConfig readConfig(InputStream in) {
    try {
      Document dom = documentBuilder.parse(in);
      Element root = dom.getDocumentElement();
      config = new ServerConfig();
      config.serverCheck = getTagText(root, "servercheck");
      config.testFile2g = getTagText(root, "testfile2g");
      config.testFileWifi = getTagText(root, "testfilewifi");
      // The vkey tag fills authKey, which ResultHandler uses as the cached server value.
      config.authKey = getTagText(root, "vkey");

      Element servers = (Element) root.getElementsByTagName("servers").item(0);
      // Matches server elements at any depth below the first servers element.
      NodeList serverList = servers.getElementsByTagName("server");
      config.serverList = new ArrayList();
      for (int i = 0; i < serverList.getLength(); i++) {
        Element server = (Element) serverList.item(i);
        // An empty server element has no child, and the resulting NullPointerException makes the
        // whole call return null.
        String value = server.getFirstChild().getNodeValue();
        config.serverList.add(value);
      }

      return config;
    } catch (SAXException e) {
    } catch (IOException e) {
    } catch (Exception e) {
    }
    // Every exception is swallowed, so callers only ever see null on failure.
    return null;
  }

  private String getTagText(Element root, String name) {
    // A missing tag makes item(0) null, and the call on it throws a NullPointerException that
    // readConfig catches; when several elements share the name, only the first in document order
    // is used.
    Element item = (Element) root.getElementsByTagName(name).item(0);
    return item.getTextContent();
  }
}
