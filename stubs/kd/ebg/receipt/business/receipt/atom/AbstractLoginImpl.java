/*
 * Stand-in for the host's sign-in base class: doBiz posts pack() to the front machine at the
 * system property front.url and returns parse(reply).
 */
package kd.ebg.receipt.business.receipt.atom;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.time.Duration;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public abstract class AbstractLoginImpl {
    public abstract String pack();

    public abstract String parse(String rsp);

    public abstract String getConnectionURI();

    public abstract int getTimeout();

    public abstract String login();

    public String doBiz() {
        Charset charset = Charset.forName(RequestContextUtils.getCharset());
        String url = System.getProperty("front.url") + (null == getConnectionURI() ? "" : getConnectionURI());
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .timeout(Duration.ofMillis(getTimeout()))
                .POST(HttpRequest.BodyPublishers.ofString(pack(), charset))
                .build();
        String rsp;
        try {
            rsp = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString(charset)).body();
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException("与前置机通讯发生异常", e);
        }
        return parse(rsp);
    }
}
