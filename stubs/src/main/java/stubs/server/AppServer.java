/*
 * Stand-in for the app's backend server and its file host (not part of the app).
 * A plain JDK HTTP server on 127.0.0.1:
 *   POST (any path, e.g. /api)        the app's API: form field "data" in, AES reply out (ServerProtocol),
 *                                     routed on objkey/msgkey by Backend;
 *   GET  /static/<softId>/<versionId>/<channel>/<file>   the config files from the assets dir.
 *   GET  /pages/<file>                the web pages the app's settings and content name (agreements,
 *                                     filing, customer service), from the stand-in's resources pages/.
 * Settings (system properties): server.port (default 18080), server.assets (default
 * 003_tools/src/main/assets), server.data (default: classpath server-data.json, else
 * stubs/src/main/resources/server-data.json), server.versionType (overrides packageInfo.versionType of
 * the content file: "business" or "ordinary"). main() takes the port as its first argument too.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class AppServer {
    public static final int DEFAULT_PORT = 18080;

    protected final Backend backend;
    protected final File assetsDir;
    protected HttpServer server;

    public AppServer() {
        this(Backend.load(), new File(System.getProperty("server.assets", "003_tools/src/main/assets")));
    }

    public AppServer(Backend backend, File assetsDir) {
        this.backend = backend;
        this.assetsDir = assetsDir;
    }

    /** Starts on 127.0.0.1:port (0 = any free port); see getPort(). */
    public AppServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool()); // requests answered side by side, as a real server does
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public Backend getBackend() {
        return backend;
    }

    protected void handle(HttpExchange ex) throws IOException {
        try {
            if ("POST".equals(ex.getRequestMethod())) {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                JSONObject req = ServerProtocol.decodeRequest(body);
                byte[] reply = req == null
                        ? ServerProtocol.encodeReply(Backend.ERR_BAD_DATA, "数据校验失败", null)
                        : backend.handle(req);
                send(ex, 200, "application/octet-stream", reply);
            } else if ("GET".equals(ex.getRequestMethod())) {
                String path = ex.getRequestURI().getPath();
                String name = path.substring(path.lastIndexOf('/') + 1);
                File file = new File(assetsDir, name);
                if (path.startsWith("/static/") && !name.isEmpty() && file.isFile()) {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else if (path.startsWith("/pages/") && !name.isEmpty() && AppServer.class.getResource("/pages/" + name) != null) {
                    try (InputStream page = AppServer.class.getResourceAsStream("/pages/" + name)) {
                        send(ex, 200, "text/html; charset=utf-8", readAll(page));
                    }
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
            } else {
                send(ex, 405, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    protected static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /** Starts the server and blocks until the process is killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("server.port", DEFAULT_PORT);
        AppServer app = new AppServer().start(port);
        System.out.println("app server on http://127.0.0.1:" + app.getPort());
        Thread.currentThread().join();
    }
}
