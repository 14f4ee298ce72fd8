/*
 * Packs the common request header: a Transaction_Header holding the transaction code and the
 * request sequence number, each as CDATA.
 */
package kd.ebg.receipt.banks.cdb.ccip.service.util;

import org.jdom2.Element;

public class CommonPacker {
    public static Element packCommonHeader(String txCode, String sequence){
        Element header = new Element("Transaction_Header");
        JDomExtUtils.addChildCDData(header,"SYS_TX_CODE",txCode);
        JDomExtUtils.addChildCDData(header,"SYS_REQ_SEQ_NO",sequence);
        return header;
    }
}
