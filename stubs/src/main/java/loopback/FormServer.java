// Stand-in for the two servers the surveys reach, on 127.0.0.1 only: the survey file host (a
// Firebase Storage download link, GET /v0/b/{bucket}/o/surveys%2F{file}) serves the files of a
// folder, and the Google Forms response endpoint (POST /forms/d/{formId}/formResponse) records
// each posted answer; not the vendors' code. Point the app at it with the settings
// NetworkClient.PREF_BASE_URL = filesUrl() and GoogleFormUploader.PREF_FORMS_URL = formsUrl().
package loopback;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FormServer {
    private static final String FILES = "/o/surveys%2F";
    private static final String FORMS = "/forms/d/";

    private final HttpServer server;
    private final File folder;
    /** Each posted answer as "formId: entry.id=value&..." (decoded), in the order received. */
    public final List<String> answers = new CopyOnWriteArrayList<>();

    /** Starts on a free port of the loopback address, serving the survey files of folder. */
    public FormServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String filesUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public String formsUrl() {
        return filesUrl() + FORMS.substring(1);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] reply = null;
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/v0/b/") && path.contains(FILES)) {
            File file = new File(folder, URLDecoder.decode(path.substring(path.indexOf(FILES) + FILES.length()), "UTF-8"));
            if (file.isFile() && file.getParentFile().equals(folder)) {
                reply = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        } else if ("POST".equals(exchange.getRequestMethod()) && path.startsWith(FORMS) && path.endsWith("/formResponse")) {
            String formId = path.substring(FORMS.length(), path.length() - "/formResponse".length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answers.add(formId + ": " + URLDecoder.decode(body, "UTF-8"));
            reply = "<html>recorded</html>".getBytes(StandardCharsets.UTF_8);
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
        exchange.close();
    }
}
