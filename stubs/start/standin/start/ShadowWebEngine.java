/*
 * Stand-in for the WebView's web engine under Robolectric. Pages on this machine are really
 * fetched: http to 127.0.0.1 or localhost (GET for loadUrl, POST for postUrl) and the bundled
 * assets (file:///android_asset/...); any other address is only recorded, never fetched. The
 * page's clients then hear the start, progress, title and finish as from a real engine, and a
 * tapped link goes through the WebViewClient first, as in a real WebView.
 */
package standin.start;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(WebView.class)
public class ShadowWebEngine extends ShadowWebView {
    private static final String ASSETS = "file:///android_asset/";
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);

    @RealObject
    private WebView real;
    private String page = "";

    public static ShadowWebEngine of(WebView view) {
        return (ShadowWebEngine) Shadow.extract(view);
    }

    @Implementation
    protected void loadUrl(String url) {
        super.loadUrl(url);
        open(url, null);
    }

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        super.loadUrl(url);
        open(url, postData);
    }

    @Implementation
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        show(baseUrl, data);
    }

    @Implementation
    protected String getTitle() {
        Matcher m = TITLE.matcher(page);
        return m.find() ? m.group(1).trim() : "";
    }

    /** The shown page's text, tags left out. */
    public String text() {
        return page.replaceAll("(?s)<head>.*?</head>", "").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    /** Taps the link with this text; the WebViewClient may take the navigation over. */
    public void tap(String linkText) {
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(linkText) + "</a>").matcher(page);
        if (!m.find()) {
            throw new IllegalStateException("no link \"" + linkText + "\" on " + text());
        }
        String url = m.group(1).replace("&amp;", "&");
        WebViewClient client = getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(real, url)) {
            real.loadUrl(url);
        }
    }

    private void open(String url, byte[] postData) {
        try {
            String html = fetch(url, postData);
            if (html != null) {
                show(url, html);
            }
        } catch (IOException e) {
            throw new IllegalStateException("web engine stand-in: " + url, e);
        }
    }

    private static String fetch(String url, byte[] postData) throws IOException {
        if (url.startsWith(ASSETS)) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring(ASSETS.length()))) {
                return read(in);
            }
        }
        URL u = new URL(url);
        if (!"http".equals(u.getProtocol()) || !("127.0.0.1".equals(u.getHost()) || "localhost".equals(u.getHost()))) {
            return null;
        }
        HttpURLConnection c = (HttpURLConnection) u.openConnection();
        if (postData != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(postData);
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return in == null ? "" : read(in);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Shows the page, then tells the clients on the main thread, as a real engine does. */
    private void show(final String url, String html) {
        page = html;
        final String title = getTitle();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                WebViewClient client = getWebViewClient();
                WebChromeClient chrome = getWebChromeClient();
                if (client != null) {
                    client.onPageStarted(real, url, null);
                }
                if (chrome != null) {
                    chrome.onProgressChanged(real, 100);
                    chrome.onReceivedTitle(real, title);
                }
                if (client != null) {
                    client.onPageFinished(real, url);
                }
            }
        });
    }
}
