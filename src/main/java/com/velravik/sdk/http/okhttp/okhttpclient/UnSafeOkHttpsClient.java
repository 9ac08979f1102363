/*
 * Builds an OkHttpClient with a custom hostname verifier and a pool of at most 5 idle connections,
 * each kept 1 second. Hostnames that look like IP addresses, or that end with either of the two
 * DNS-service suffixes, are checked by matching the server certificate's DNS-type subject
 * alternative names, then its common name, against a fixed suffix. All other hostnames use
 * OkHttp's standard OkHostnameVerifier.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import android.text.TextUtils;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

public class UnSafeOkHttpsClient implements CustomOkHttpClientInterface {

    /**
     * Suffix that a certificate DNS name or common name must end with for the non-standard check
     * to pass.
     */
    private static String VELRAVIK_CERT_HOST = ".vendor.example";
    /**
     * Hosts ending with this or the next suffix skip standard matching and use the
     * certificate-suffix check.
     */
    private static String VELRAVIK_VERIF_HOST_D_DNS = ".d-http-dns.vendor.example";
    private static String VELRAVIK_VERIF_HOST_A_DNS = ".a-http-dns.vendor.example";

    @Override
    public OkHttpClient newOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.hostnameVerifier(getTrustVelravikHostnameVerifier());
        // At most 5 idle connections, each evicted after 1 second idle.
        builder.connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS));

        return builder.build();
    }

    private TrustManager[] getAllTrustManagers() {
        TrustManager[] trustAllCerts = new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }
        };
        return trustAllCerts;
    }

    private SSLSocketFactory getAllTrustSSLSocketFactory() {
        SSLSocketFactory sslSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            if (sslContext != null) {
                sslContext.init(null, getAllTrustManagers(), new SecureRandom());
                sslSocketFactory = sslContext.getSocketFactory();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }

    /**
     * Whole-string match. The first alternative accepts colon forms such as fe80::1, and the
     * second accepts digits and dots such as 10.0.0.1. A name such as api.host matches neither.
     */
    private boolean verifyAsIpAddress(String hostname) {
        String rexp = "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)";
        Pattern pat = Pattern.compile(rexp);
        Matcher matcher = pat.matcher(hostname);
        return matcher.matches();
    }

    private HostnameVerifier getTrustVelravikHostnameVerifier() {
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {

            public boolean verify(String hostname, SSLSession session) {
                boolean ret = !verifyAsIpAddress(hostname) && !hostname.endsWith(VELRAVIK_VERIF_HOST_D_DNS) && !hostname.endsWith(VELRAVIK_VERIF_HOST_A_DNS)
                        ? OkHostnameVerifier.INSTANCE.verify(hostname, session)
                        : verifyIpAddr(hostname, session);

                if (ret) {
                    return true;
                }
                return false;
            }


            // Checks the first peer certificate. getPeerCertificates throws
            // SSLPeerUnverifiedException, a subclass of SSLException, when the peer is unverified,
            // and that yields false.
            private boolean verifyIpAddr(String hostname, SSLSession session) {
                boolean retval;
                try {
                    X509Certificate cert = (X509Certificate) session.getPeerCertificates()[0];

                    /**
                     * ALT Name Type
                     * 0　other, typically Microsoft extensions
                     * 1　rfc822Name, an email address
                     * 2　dNSName, a host name or wildcard
                     * 3　x400Address
                     * 4　directoryName, a distinguished name
                     * 5　ediPartyName
                     * 6　uniformResourceIdentifier
                     * 7　iPAddress, an textual Internet address
                     * 8　registerID
                     * See RFC 5280 for details.
                     */
                    List<String> list = getSubjectAlt(cert, 2);
                    // Any one type-2 name ending with the suffix passes. An empty list or no match
                    // falls through to the common-name check.
                    int cnt = list.size();
                    if (cnt > 0) {
                        boolean isVelravikHost = false;
                        for (int i = 0; i < cnt; i++) {
                            String tmpAlt = list.get(i);
                            //SAN列表中type=2的都检查一遍，匹配到其中一个即可
                            if (!TextUtils.isEmpty(tmpAlt) && tmpAlt.endsWith(VELRAVIK_CERT_HOST)) {
                                isVelravikHost = true;
                                break;
                            }
                        }
                        if (isVelravikHost) {
                            //只要找到一个属于本公司的，就返回true
                            return true;
                        }
                    }

                    //针对SAN列表不是本公司的host,提取cert的通用名
                    X500Principal subjectX500Principal = cert.getSubjectX500Principal();
                    // A null common name fails. Otherwise it passes only if it ends with the same
                    // suffix.
                    CustomDistinguishedNameParser parser = new CustomDistinguishedNameParser(subjectX500Principal);
                    String cn = parser.findMostSpecific("cn");
                    if (cn == null) {
                        retval = false;
                    } else {
                        retval = cn.endsWith(VELRAVIK_CERT_HOST);
                    }
                } catch (SSLException e) {
                    retval = false;
                }

                return retval;
            }
            /**
             * 辅助方法，获取证书对应的SAN列表信息（根据type区分）
             **/
            private List<String> getSubjectAlt(X509Certificate certificate, int type) {
                // Each SAN entry is a list of [Integer type, value]. Only entries of the requested
                // type with a non-null String value are kept. A certificate without SANs, or one
                // that fails to parse, gives an empty list.
                List<String> result = new ArrayList<>();
                try {
                    Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
                    if (subjectAltNames == null) {
                        result = Collections.emptyList();
                    } else {
                        for (Object subjectAltName : subjectAltNames) {
                            List<?> entry = (List<?>) subjectAltName;
                            if (entry != null && entry.size() >= 2) {
                                Integer altNameType = (Integer) entry.get(0);
                                if (altNameType != null && altNameType.intValue() == type) {
                                    String altName = (String) entry.get(1);
                                    if (altName != null) {
                                        result.add(altName);
                                    }
                                }
                            }
                        }
                    }
                } catch (CertificateParsingException e) {
                    result = Collections.emptyList();
                }

                return result;
            }
        };
        return hostnameVerifier;
    }

}
