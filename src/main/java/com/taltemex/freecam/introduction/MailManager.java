/*
 * Sends a feedback mail straight to the service mailbox over a plain SMTP conversation, on a
 * thread of its own. The mail server and the mailbox are a setting: the asset conf/mail.conf, a
 * JSON object with smtp_host, smtp_port and feedback_to.
 */
package com.taltemex.freecam.introduction;

import com.lordario.SLog;
import com.taltemex.freecam.base.LsvtApplication;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class MailManager {

    private static MailManager sInstance;

    public static synchronized MailManager getInstance() {
        if (sInstance == null) {
            sInstance = new MailManager();
        }
        return sInstance;
    }

    /**
     * Sends msg from sender, written "Label <address>": the label becomes the subject, the address
     * the envelope and From sender. Failures are logged.
     */
    public void sendMail(final String sender, final String msg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    send(sender, msg);
                } catch (Exception e) {
                    SLog.e("feedback mail not sent: " + e);
                }
            }
        }, "MailManager").start();
    }

    private void send(String sender, String msg) throws Exception {
        JSONObject conf;
        try (InputStream in = LsvtApplication.getContext().getAssets().open("conf/mail.conf")) {
            conf = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        String to = conf.getString("feedback_to");
        int lt = sender.indexOf('<');
        String label = lt < 0 ? "" : sender.substring(0, lt).trim();
        String from = lt < 0 ? sender.trim() : sender.substring(lt + 1, sender.indexOf('>', lt)).trim();
        try (Socket socket = new Socket(conf.getString("smtp_host"), conf.getInt("smtp_port"))) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = socket.getOutputStream();
            expect(in, 220);
            command(in, out, "HELO localhost", 250);
            command(in, out, "MAIL FROM:<" + from + ">", 250);
            command(in, out, "RCPT TO:<" + to + ">", 250);
            command(in, out, "DATA", 354);
            StringBuilder data = new StringBuilder()
                    .append("From: ").append(sender).append("\r\n")
                    .append("To: <").append(to).append(">\r\n")
                    .append("Subject: ").append(label).append("\r\n")
                    .append("Content-Type: text/plain; charset=UTF-8\r\n\r\n");
            for (String line : msg.split("\r?\n", -1)) {
                // A line starting with a dot is doubled so it cannot end the data early.
                data.append(line.startsWith(".") ? "." : "").append(line).append("\r\n");
            }
            command(in, out, data.append(".").toString(), 250);
            command(in, out, "QUIT", 221);
        }
    }

    private static void command(BufferedReader in, OutputStream out, String line, int code) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        expect(in, code);
    }

    /**
     * Reads one reply, continuation lines ("250-...") included, and checks its code.
     */
    private static void expect(BufferedReader in, int code) throws IOException {
        String line;
        do {
            line = in.readLine();
            if (line == null) {
                throw new IOException("connection closed");
            }
        } while (line.length() > 3 && line.charAt(3) == '-');
        if (!line.startsWith(String.valueOf(code))) {
            throw new IOException("server replied " + line + " (expected " + code + ")");
        }
    }
}
