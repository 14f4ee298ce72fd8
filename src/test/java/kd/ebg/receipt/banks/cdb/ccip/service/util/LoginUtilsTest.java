/*
 * Checks the sign-in plug-in end to end. pack must give a Transaction root whose
 * Transaction_Header carries code P1OPME001 and a new sequence number on each call. login must
 * succeed against the FrontMachine stub, and parse must turn a bank refusal or a front error into
 * an exception.
 */
package kd.ebg.receipt.banks.cdb.ccip.service.util;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import front.FrontMachine;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

class LoginUtilsTest {
    static Element header() {
        Element root = JDomExtUtils.string2Root(LoginUtils.getInstance().pack(), "UTF-8");
        assertEquals("Transaction", root.getName());
        return root.getChild("Transaction_Header");
    }

    @Test
    void packHoldsSignInHeaderWithFreshSequence() {
        Element first = header();
        assertEquals("P1OPME001", first.getChildText("SYS_TX_CODE"));
        assertFalse(first.getChildText("SYS_REQ_SEQ_NO").isEmpty());
        // Calling header() again packs a second time, so an equal number here would mean the
        // sequence was reused.
        assertNotEquals(first.getChildText("SYS_REQ_SEQ_NO"), header().getChildText("SYS_REQ_SEQ_NO"));
    }

    @Test
    void loginSignsInThroughFrontMachine() throws Exception {
        HttpServer server = FrontMachine.start(0);
        // Port 0 lets the system pick a free port. The stubbed base class reads front.url on each
        // post, so it must be set before login runs.
        System.setProperty("front.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            assertEquals("login success", LoginUtils.getInstance().login());
        } finally {
            // Stopping in finally keeps the listener from outliving a failed assertion.
            server.stop(0);
        }
    }

    @Test
    void parseThrowsOnBankRefusalAndFrontError() throws Exception {
        String bank = CommonParserTest.base64("<T><Transaction_Header><SYS_TX_STATUS>01</SYS_TX_STATUS><SYS_RESP_CODE>B01</SYS_RESP_CODE><SYS_RESP_DESC>拒绝</SYS_RESP_DESC></Transaction_Header></T>");
        RuntimeException e = assertThrows(RuntimeException.class, () -> LoginUtils.getInstance().parse(CommonParserTest.envelope("0000", bank)));
        // The message joins the sign-in failure prefix with the bank's response code and
        // description.
        assertEquals("签到失败。B01 拒绝", e.getMessage());
        e = assertThrows(RuntimeException.class, () -> LoginUtils.getInstance().parse(CommonParserTest.envelope("E100", "")));
        assertTrue(e.getMessage().contains("E100 前置机消息"), e.getMessage());
    }
}
