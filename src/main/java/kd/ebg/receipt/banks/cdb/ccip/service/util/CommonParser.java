/*
 * Parses bank replies in two layers: an outer front-machine envelope and the bank message carried
 * inside it. getFrontResponse reads the outer header's returnCode and returnMsg and, only on
 * "0000", Base64-decodes the body's bankMsg using the request charset. preParse wraps that step:
 * it throws on failure and otherwise returns the decoded inner text. getBankPreResponse reads the
 * inner Transaction_Header to set the success, paySuccess and unknown flags. Callers parse the
 * outer layer first, then pass the decoded text to getBankPreResponse.
 */
package kd.ebg.receipt.banks.cdb.ccip.service.util;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.springframework.util.Base64Utils;

public class CommonParser {
    public static CDBBankResponse getFrontResponse(String rspStr){
        //解析返回报文
        EBGLogger logger =  EBGLogger.getInstance().getLogger(CDBBankResponse.class);
        CDBBankResponse response = new CDBBankResponse();

        Element root = JDomUtils.string2Root(rspStr,RequestContextUtils.getCharset());
        Element header = JDomUtils.getChildElement(root,"header");

        String returnCode = JDomUtils.getChildText(header,"returnCode");
        String returnMsg = JDomUtils.getChildText(header,"returnMsg");

        response.setResponseCode(returnCode);
        response.setResponseMessage(returnMsg);
        // Any code other than "0000", including a missing one, returns at once with success false;
        // the body is not read and bankMsg stays unset.
        if(!"0000".equals(returnCode)){
            logger.info("returnCode返回"+returnCode);
            response.setSuccess(false);
            return response;
        }

        response.setSuccess(true);

        //解析body
        Element body = JDomUtils.getChildElement(root,"body");

        String bankMsg = "";
        try {
            bankMsg = JDomExtUtils.getChildText(body, "bankMsg");
            // The Base64 text is decoded to bytes and then turned into a string with the request
            // charset. Any exception while reading or decoding is rethrown as a service exception.
            byte[] decoded = Base64Utils.decodeFromString(bankMsg);
            bankMsg = new String(decoded, RequestContextUtils.getCharset());
        }catch (Exception e){
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("解析银行响应内容节点发生异常","CommonParser_0","ebg-receipt-banks-cdb-ccip", new Object[0]),e);
        }

        response.setBankMsg(bankMsg);

        return response;
    }

    public static CDBBankResponse getBankPreResponse(String rspStr){

        //解析返回报文
        CDBBankResponse response = new CDBBankResponse();

        Element root = JDomExtUtils.string2Root(rspStr,RequestContextUtils.getCharset());
        Element header = JDomExtUtils.getChildElement(root,"Transaction_Header");

        String statusCode = JDomExtUtils.getChildText(header,"SYS_TX_STATUS");
        String bankCode = JDomExtUtils.getChildText(header,"SYS_RESP_CODE");
        String bankMsg = JDomExtUtils.getChildText(header,"SYS_RESP_DESC");

        response.setResponseCode(bankCode);
        response.setResponseMessage(bankMsg);
        response.setBankMsg(bankMsg);
        // Only status "01" counts as failure; every other value, including an absent one, is
        // treated as success.
        if("01".equals(statusCode)) {
            //处理失败
            response.setSuccess(false);
        }else{
            response.setSuccess(true);
        }

        //判断是否业务处理成功
        Element tranResponse = JDomExtUtils.getChildElement(header,"tran_response");

        // paySuccess is set only when tran_response exists and its status is "COMPLETE". In every
        // other case the unknown flag is set, so exactly one of the two flags ends up true.
        if(null!=tranResponse) {
            String status = JDomExtUtils.getChildText(tranResponse, "status");

            if("COMPLETE".equals(status)){

                response.setPaySuccess(true);

            }else{

                response.setUnkown(true);

            }
        }else{
            response.setUnkown(true);
        }

        return response;
    }

    /**
     * Returns the decoded inner bank message on success. On failure it throws, putting the outer
     * code and message into the exception text.
     */
    public static String preParse(String rspStr){
        CDBBankResponse rsp = CommonParser.getFrontResponse(rspStr);
        if(!rsp.isSuccess()){
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("金蝶前置机返回异常。%1$s %2$s","CommonParser_1","ebg-receipt-banks-cdb-ccip", new Object[0]),rsp.getResponseCode(),rsp.getResponseMessage()));
        }else{
            rspStr = rsp.getBankMsg();
        }
        return rspStr;
    }

}
