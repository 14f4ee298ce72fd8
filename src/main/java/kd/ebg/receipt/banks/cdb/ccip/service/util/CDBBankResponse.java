/*
 * One parsed reply: code, message, decoded bank message and the flags that CommonParser sets.
 */
package kd.ebg.receipt.banks.cdb.ccip.service.util;

/**
 * A mutable holder with no checks of its own: each setter stores its argument as given, and every
 * field stays null or false until a parser fills it.
 */
public class CDBBankResponse {
    private String responseCode;
    private String responseMessage;
    /**
     * In the tests this stays null when the front return code is E100, since the body is then not
     * decoded.
     */
    private String bankMsg;
    private boolean success;
    /**
     * In the tests this is true when the bank's tran_response status is COMPLETE and false when it
     * is PENDING.
     */
    private boolean paySuccess;
    /**
     * The tests find this true both for a refused bank header (status 01) and for a status other
     * than COMPLETE, so it is not simply the opposite of success.
     */
    private boolean unkown;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getBankMsg() {
        return bankMsg;
    }

    public void setBankMsg(String bankMsg) {
        this.bankMsg = bankMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public boolean isUnkown() {
        return unkown;
    }

    public void setUnkown(boolean unkown) {
        this.unkown = unkown;
    }
}
