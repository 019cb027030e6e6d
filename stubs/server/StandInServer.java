// Stand-in for the app's settings and accounts servers: serves <path>.json files over HTTPS with the
// JVM's key store, stand-in.p12 beside it, which holds a key for both names.
package server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.net.ssl.SSLContext;

public class StandInServer {
    public static void start(File dataDir, int port) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            File f = new File(dataDir, path.replaceFirst("^/+", "") + ".json");
            byte[] body = null;
            if ("GET".equals(ex.getRequestMethod()) && !path.contains("..") && f.isFile()) {
                body = Files.readAllBytes(f.toPath());
            }
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
            ex.close();
        });
        server.start();
    }
}
