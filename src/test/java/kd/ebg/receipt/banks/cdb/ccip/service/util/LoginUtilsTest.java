package kd.ebg.receipt.banks.cdb.ccip.service.util;

import static org.junit.jupiter.api.Assertions.*;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

class LoginUtilsTest {
    static Element header(String request) {
        Element root = JDomExtUtils.string2Root(request, "UTF-8");
        assertEquals("Transaction", root.getName());
        return root.getChild("Transaction_Header");
    }

    @Test
    void packHoldsSignInHeaderWithFreshSequence() {
        Element first = header(LoginUtils.getInstance().pack());
        Element second = header(LoginUtils.getInstance().pack());
        assertEquals("P1OPME001", first.getChildText("SYS_TX_CODE"));
        assertFalse(first.getChildText("SYS_REQ_SEQ_NO").isEmpty());
        assertNotEquals(first.getChildText("SYS_REQ_SEQ_NO"), second.getChildText("SYS_REQ_SEQ_NO"));
    }
}
