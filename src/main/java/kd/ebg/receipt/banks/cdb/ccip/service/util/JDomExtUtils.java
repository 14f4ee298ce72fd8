/*
 * Extends JDomUtils with a helper for building request XML that holds CDATA content.
 */
package kd.ebg.receipt.banks.cdb.ccip.service.util;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.CDATA;
import org.jdom2.Element;

public class JDomExtUtils extends JDomUtils {
    /**
     * Appends a new element named child to root and returns it for further building. A null root
     * or an empty name throws before root is changed. The CDATA node is added only for non-empty
     * text, so empty text yields an empty element.
     */
    public static Element addChildCDData(Element root, String child, String CDData) {
        if (null == root) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("根节点为空","JDomExtUtils_0","ebg-receipt-banks-cdb-ccip", new Object[0]));
        }
        if (StringUtils.isEmpty(child)) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("子节点名称为空","JDomExtUtils_1","ebg-receipt-banks-cdb-ccip", new Object[0]));
        }
        Element childElement = new Element(child);
        if (!StringUtils.isEmpty(CDData)){
            childElement.addContent(new CDATA(CDData));
        }
        root.addContent(childElement);
        return childElement;
    }
}
