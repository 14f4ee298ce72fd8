/*
 * Checks addChildCDData. A null root or an empty name throws without touching the root, and empty
 * text adds an empty element. Other text is written as CDATA, so markup characters such as <
 * survive unescaped.
 */
package kd.ebg.receipt.banks.cdb.ccip.service.util;

import static org.junit.jupiter.api.Assertions.*;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

class JDomExtUtilsTest {
    @Test
    void nullRootOrEmptyNameThrowsAndLeavesRoot() {
        assertThrows(RuntimeException.class, () -> JDomExtUtils.addChildCDData(null, "a", "x"));
        Element root = new Element("root");
        assertThrows(RuntimeException.class, () -> JDomExtUtils.addChildCDData(root, "", "x"));
        assertEquals(0, root.getContentSize());
    }

    @Test
    void textBecomesCdataAndEmptyTextAnEmptyElement() {
        Element root = new Element("root");
        assertEquals(0, JDomExtUtils.addChildCDData(root, "empty", "").getContentSize());
        JDomExtUtils.addChildCDData(root, "text", "a<b");
        assertTrue(JDomExtUtils.root2String(root, "UTF-8").contains("<empty /><text><![CDATA[a<b]]></text>"));
    }
}
