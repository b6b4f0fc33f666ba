// Stand-in for the app's web API, which can't be had here; logs a line a request. GET
// /Rangoli/info.php?catid=N lists the images in stubs/categories/N-<name> (status 0 if none is
// there), GET /Rangoli/rangoli_images/<path> serves stubs/categories/<path>.
// Run from the project's root: java stubs/ApiStub.java PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

public class ApiStub {
    static final File CATEGORIES = new File("stubs/categories");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/Rangoli/info.php", exchange -> {
            String catid = ("&" + exchange.getRequestURI().getQuery()).replaceFirst(".*&catid=([^&]*).*", "$1");
            String body = "{\"status\":0,\"result\":[]}";
            for (File folder : CATEGORIES.listFiles()) {
                String[] idAndName = folder.getName().split("-", 2);
                if (idAndName[0].equals(catid)) {
                    body = "{\"status\":1,\"result\":[{\"cat_name\":\"" + idAndName[1] + "\",\"category\":["
                            + Arrays.stream(folder.list()).sorted()
                                    .map(image -> "{\"img_small\":\"" + folder.getName() + "/" + image + "\"}")
                                    .collect(Collectors.joining(",")) + "]}]}";
                }
            }
            send(exchange, 200, body.getBytes());
        });
        server.createContext("/Rangoli/rangoli_images/", exchange -> {
            File image = new File(CATEGORIES, exchange.getRequestURI().getPath().substring("/Rangoli/rangoli_images/".length()));
            send(exchange, image.isFile() ? 200 : 404, image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0]);
        });
        server.start();
        System.out.println("listening on " + args[0]);
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
