/*
 * Stand-in for the host's start: signs in once through the plug-in against the front machine named
 * by the system property front.url, and prints the result or the exception's message.
 */
package host;

import kd.ebg.receipt.banks.cdb.ccip.service.util.LoginUtils;

public class LoginMain {
    public static void main(String[] args) {
        try {
            System.out.println(LoginUtils.getInstance().login());
        } catch (RuntimeException e) {
            System.out.println(e.getMessage());
        }
    }
}
