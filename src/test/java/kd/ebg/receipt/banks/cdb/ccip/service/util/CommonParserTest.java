/*
 * Checks how front replies are parsed. With return code 0000, the Base64 bankMsg is decoded; with
 * E100, the body is left unread and preParse throws with the code and message. A bank
 * Transaction_Header is turned into the response flags. The envelope and base64 helpers build
 * these inputs and are reused by LoginUtilsTest.
 */
package kd.ebg.receipt.banks.cdb.ccip.service.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Base64;

import org.junit.jupiter.api.Test;

class CommonParserTest {
    /**
     * The returnMsg is fixed, and bankMsg is pasted in without escaping, so it must already be
     * XML-safe text such as Base64.
     */
    static String envelope(String code, String bankMsg) {
        return "<root><header><returnCode>" + code + "</returnCode><returnMsg>前置机消息</returnMsg></header><body><bankMsg>" + bankMsg + "</bankMsg></body></root>";
    }

    /**
     * Encodes as UTF-8 Base64, which is the encoding preParse is expected to undo.
     */
    static String base64(String text) throws Exception {
        return Base64.getEncoder().encodeToString(text.getBytes("UTF-8"));
    }

    @Test
    void successDecodesBankMsg() throws Exception {
        // With code 0000, preParse returns the decoded text itself, with its Chinese characters
        // intact.
        assertEquals("<a>签到</a>", CommonParser.preParse(envelope("0000", base64("<a>签到</a>"))));
    }

    @Test
    void otherCodeSkipsBodyAndPreParseThrows() {
        // A non-Base64 body under E100 does not throw, which shows the body is skipped when the
        // code is not 0000.
        CDBBankResponse response = CommonParser.getFrontResponse(envelope("E100", "not base64!"));
        assertFalse(response.isSuccess());
        assertNull(response.getBankMsg());
        // The message carries the return code and returnMsg joined by a space.
        RuntimeException e = assertThrows(RuntimeException.class, () -> CommonParser.preParse(envelope("E100", "")));
        assertTrue(e.getMessage().contains("E100 前置机消息"), e.getMessage());
        // The same body under 0000 is decoded and fails, and the failure gives the fixed
        // node-parse message.
        e = assertThrows(RuntimeException.class, () -> CommonParser.getFrontResponse(envelope("0000", "not base64!")));
        assertEquals("解析银行响应内容节点发生异常", e.getMessage());
    }

    /**
     * Builds a bank reply with response code B01, description 拒绝 and an optional tran_response
     * inside Transaction_Header, which is the element getBankPreResponse reads.
     */
    static CDBBankResponse bank(String status, String tranResponse) {
        return CommonParser.getBankPreResponse("<T><Transaction_Header><SYS_TX_STATUS>" + status
                + "</SYS_TX_STATUS><SYS_RESP_CODE>B01</SYS_RESP_CODE><SYS_RESP_DESC>拒绝</SYS_RESP_DESC>"
                + tranResponse + "</Transaction_Header></T>");
    }

    @Test
    void bankHeaderFlags() {
        CDBBankResponse failed = bank("01", "");
        assertFalse(failed.isSuccess());
        assertEquals("B01 拒绝", failed.getResponseCode() + " " + failed.getResponseMessage());
        // A refused header with status 01 counts as unknown as well as failed.
        assertTrue(failed.isUnkown());

        CDBBankResponse complete = bank("00", "<tran_response><status>COMPLETE</status></tran_response>");
        assertTrue(complete.isSuccess() && complete.isPaySuccess() && !complete.isUnkown());
        CDBBankResponse other = bank("00", "<tran_response><status>PENDING</status></tran_response>");
        assertTrue(other.isUnkown() && !other.isPaySuccess());
    }
}
