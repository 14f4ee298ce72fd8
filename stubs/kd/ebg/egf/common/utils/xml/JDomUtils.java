/*
 * Stand-in for the host's XML helpers, over jdom2. A missing parent or child gives null.
 */
package kd.ebg.egf.common.utils.xml;

import java.io.StringReader;

import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {
    public static Element string2Root(String xml, String charset) {
        try {
            return new SAXBuilder().build(new StringReader(xml)).getRootElement();
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException("解析XML报文发生异常", e);
        }
    }

    public static Element getChildElement(Element parent, String name) {
        return null == parent ? null : parent.getChild(name);
    }

    public static String getChildText(Element parent, String name) {
        Element child = getChildElement(parent, name);
        return null == child ? null : child.getText();
    }

    public static String root2String(Element root, String charset) {
        return new XMLOutputter(Format.getCompactFormat().setEncoding(charset)).outputString(new Document(root.clone()));
    }
}
