/*
 * Carries out the sign-in exchange with the bank through a single shared instance. pack builds a
 * Transaction root holding the common header for code P1OPME001 with a fresh sequence number.
 * parse first unwraps the front envelope, then checks the bank header status, throwing on failure
 * at either layer. login runs the inherited doBiz flow.
 */
package kd.ebg.receipt.banks.cdb.ccip.service.util;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.receipt.business.receipt.atom.AbstractLoginImpl;

import org.jdom2.Element;

public class LoginUtils extends AbstractLoginImpl {
    EBGLogger logger = EBGLogger.getInstance().getLogger(LoginUtils.class);

    private static LoginUtils instance;
    /**
     * The instance is created lazily. The method is synchronized, so concurrent first calls still
     * create only one instance.
     */
    public static synchronized LoginUtils getInstance()
    {
        if (instance == null)
        {

            instance = new LoginUtils();

        }
        return instance;
    }

    @Override
    public String pack(){
        Element root = new Element("Transaction");
        Element header = CommonPacker.packCommonHeader("P1OPME001",Sequence.genSequence());
        root.addContent(header);

        logger.info("进行签到操作");
        return JDomExtUtils.root2String(root,RequestContextUtils.getCharset());
    }

    @Override
    public String parse(String rsp){
        // The outer envelope must report "0000" before its decoded body is treated as the bank
        // reply.
        CDBBankResponse response = CommonParser.getFrontResponse(rsp);
        if(!response.isSuccess()){
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("金蝶前置机返回异常。%1$s %2$s","LoginUtils_0","ebg-receipt-banks-cdb-ccip", new Object[0]),response.getResponseCode(),response.getResponseMessage()));
        }else{
            rsp = response.getBankMsg();
        }

        // Only SYS_TX_STATUS "01" fails sign-in here. The paySuccess and unknown flags are not
        // checked, so a missing or non-COMPLETE tran_response still returns "login success".
        CDBBankResponse bankResp = CommonParser.getBankPreResponse(rsp);
        if(!bankResp.isSuccess()){
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("签到失败。%1$s %2$s","LoginUtils_1","ebg-receipt-banks-cdb-ccip", new Object[0]),bankResp.getResponseCode(),bankResp.getResponseMessage()));
        }
        logger.info("签到操作完成");
        return "login success";
    }

    @Override
    public String getConnectionURI() {
        return null;
    }
    @Override
    public int getTimeout() {
        return 86400;
    }

    @Override
    public String login() {
        return super.doBiz();
    }

}
