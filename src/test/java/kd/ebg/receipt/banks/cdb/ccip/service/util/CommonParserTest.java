package kd.ebg.receipt.banks.cdb.ccip.service.util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class CommonParserTest {
    static String envelope(String code, String bankMsg) {
        return "<root><header><returnCode>" + code + "</returnCode><returnMsg>前置机消息</returnMsg></header>"
                + "<body><bankMsg>" + bankMsg + "</bankMsg></body></root>";
    }

    static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void successDecodesBankMsg() {
        String envelope = envelope("0000", base64("<Transaction>签到</Transaction>"));
        assertTrue(CommonParser.getFrontResponse(envelope).isSuccess());
        assertEquals("<Transaction>签到</Transaction>", CommonParser.preParse(envelope));
    }

    @Test
    void otherCodeSkipsBodyAndPreParseThrows() {
        String envelope = envelope("E100", "not base64!");
        CDBBankResponse response = CommonParser.getFrontResponse(envelope);
        assertFalse(response.isSuccess());
        assertNull(response.getBankMsg());
        RuntimeException e = assertThrows(RuntimeException.class, () -> CommonParser.preParse(envelope));
        assertTrue(e.getMessage().contains("E100 前置机消息"), e.getMessage());
    }

    @Test
    void bankMsgNotBase64Throws() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> CommonParser.getFrontResponse(envelope("0000", "not base64!")));
        assertEquals("解析银行响应内容节点发生异常", e.getMessage());
    }

    static CDBBankResponse bank(String status, String tranResponse) {
        return CommonParser.getBankPreResponse("<Transaction><Transaction_Header><SYS_TX_STATUS>" + status
                + "</SYS_TX_STATUS><SYS_RESP_CODE>B01</SYS_RESP_CODE><SYS_RESP_DESC>拒绝</SYS_RESP_DESC>"
                + tranResponse + "</Transaction_Header></Transaction>");
    }

    @Test
    void bankHeaderFlags() {
        CDBBankResponse failed = bank("01", "");
        assertFalse(failed.isSuccess());
        assertEquals("B01", failed.getResponseCode());
        assertEquals("拒绝", failed.getResponseMessage());

        CDBBankResponse complete = bank("00", "<tran_response><status>COMPLETE</status></tran_response>");
        assertTrue(complete.isSuccess());
        assertTrue(complete.isPaySuccess());
        assertFalse(complete.isUnkown());

        assertTrue(bank("00", "").isUnkown());
        CDBBankResponse other = bank("00", "<tran_response><status>PENDING</status></tran_response>");
        assertTrue(other.isUnkown());
        assertFalse(other.isPaySuccess());
    }
}
