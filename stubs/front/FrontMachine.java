/*
 * Stand-in for the front machine and the bank behind it: answers each request on loopback with a
 * bank reply built from its header, Base64 in the front envelope. Run: FrontMachine <port>
 */
package front;

import static kd.ebg.receipt.banks.cdb.ccip.service.util.JDomExtUtils.*;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Base64;

import com.sun.net.httpserver.HttpServer;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.receipt.banks.cdb.ccip.service.util.CommonPacker;

import org.jdom2.Element;

public class FrontMachine {
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String charset = RequestContextUtils.getCharset();
            byte[] reply = answer(new String(exchange.getRequestBody().readAllBytes(), charset)).getBytes(charset);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("前置机已启动，端口 " + args[0]);
    }

    static String answer(String request) throws IOException {
        String charset = RequestContextUtils.getCharset();
        Element root = new Element("root");
        Element header = addChildCDData(root, "header", null);
        Element reqHeader;
        try {
            reqHeader = getChildElement(string2Root(request, charset), "Transaction_Header");
            addChildCDData(header, "returnCode", "0000");
            addChildCDData(header, "returnMsg", "成功");
        } catch (RuntimeException e) {
            addChildCDData(header, "returnCode", "9999");
            addChildCDData(header, "returnMsg", "请求报文不是XML");
            return root2String(root, charset);
        }
        String code = getChildText(reqHeader, "SYS_TX_CODE");
        String sequence = getChildText(reqHeader, "SYS_REQ_SEQ_NO");
        String refusal = null == reqHeader ? "缺少报文头" : !"P1OPME001".equals(code) ? "未知交易码" : StringUtils.isEmpty(sequence) ? "缺少流水号" : null;
        boolean ok = null == refusal;
        Element bank = new Element("Transaction");
        Element bankHeader = CommonPacker.packCommonHeader(code, sequence);
        bank.addContent(bankHeader);
        addChildCDData(bankHeader, "SYS_TX_STATUS", ok ? "00" : "01");
        addChildCDData(bankHeader, "SYS_RESP_CODE", ok ? "000000" : "E00001");
        addChildCDData(bankHeader, "SYS_RESP_DESC", ok ? "签到成功" : refusal);
        addChildCDData(addChildCDData(bankHeader, "tran_response", null), "status", ok ? "COMPLETE" : "FAIL");
        String bankMsg = Base64.getEncoder().encodeToString(root2String(bank, charset).getBytes(charset));
        addChildCDData(addChildCDData(root, "body", null), "bankMsg", bankMsg);
        return root2String(root, charset);
    }
}
