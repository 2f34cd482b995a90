// Stand-in for the SDK's server (a game's server, not rebuilt here), for the tests and the
// README's start: the JDK's HttpServer on 127.0.0.1 answers GET /push/message?templateId=ID from
// templates.json beside this file, and an unknown id with a non-zero errCode.
package sdkserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

public class SdkServerStub {

    public static HttpServer start(int port) throws IOException {
        Gson gson = new Gson();
        Map<?, ?> templates = gson.fromJson(Files.newBufferedReader(Paths.get("stubs/server/sdkserver/templates.json")), Map.class);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/push/message", exchange -> {
            String id = String.valueOf(exchange.getRequestURI().getQuery()).replaceFirst("^templateId=", "");
            String body = templates.containsKey(id)
                    ? "{\"meta\":{\"errCode\":0,\"message\":\"ok\"},\"data\":" + gson.toJson(templates.get(id)) + "}"
                    : "{\"meta\":{\"errCode\":404,\"message\":" + gson.toJson("no template " + id) + "}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }
}
