package com.velravik.sdk.netport;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Finds another port of a platform host when requests on the usual one fail. A port found on a
 * network is tried first on later failures there.
 */
public class NetPortManager {

    /**
     * Ports the platform services also listen on.
     */
    private static final int[] SERVICE_PORTS = {80, 443, 8080, 8443};
    private static final int CONNECT_TIMEOUT_MS = 1500;

    private static final NetPortManager INSTANCE = new NetPortManager();

    /**
     * Last working port per network id and host.
     */
    private final Map<String, Integer> mFoundPorts = new ConcurrentHashMap<>();

    public static NetPortManager get() {
        return INSTANCE;
    }

    public Task newTask(Request request, int netId) {
        return new Task(request.url(), netId);
    }

    public class Task {
        private final HttpUrl mUrl;
        private final String mKey;

        Task(HttpUrl url, int netId) {
            mUrl = url;
            mKey = netId + "@" + url.host();
        }

        /**
         * Probes the ports on this thread; returns the first reachable one other than the
         * request's, or -1.
         */
        public int syncExecute() {
            Integer known = mFoundPorts.get(mKey);
            if (known != null && known != mUrl.port() && reachable(known)) {
                return known;
            }
            for (int port : SERVICE_PORTS) {
                if (port != mUrl.port() && reachable(port)) {
                    mFoundPorts.put(mKey, port);
                    return port;
                }
            }
            return -1;
        }

        private boolean reachable(int port) {
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(mUrl.host(), port), CONNECT_TIMEOUT_MS);
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
