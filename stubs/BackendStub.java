/*
 * STAND-IN, not the real service: plays the app's web service (AWS keys and bucket paths) and S3
 * (presigned GET of one bucket's objects) on 127.0.0.1, for the downloaded-content (combo) build.
 * Values come from a settings file: java stubs/BackendStub.java stubs/stub.properties
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Properties;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendStub {

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (FileInputStream in = new FileInputStream(args.length > 0 ? args[0] : "stubs/stub.properties")) {
            settings.load(in);
        }
        start(settings);
        System.out.println("stand-in serving on 127.0.0.1:" + settings.getProperty("port"));
    }

    /** Packs the content into android.zip and starts serving; returns the running server. */
    public static HttpServer start(Properties settings) throws IOException {
        File folder = new File(settings.getProperty("folder"));
        folder.mkdirs();
        File[] content = new File(settings.getProperty("content")).listFiles();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "android.zip")))) {
            for (File file : content) {
                zip.putNextEntry(new ZipEntry("android/" + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress("127.0.0.1", Integer.parseInt(settings.getProperty("port"))), 0);
        server.createContext("/", exchange -> {
            try {
                handle(settings, folder, exchange);
            } catch (Exception e) {
                reply(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    static void handle(Properties settings, File folder, HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getRawPath();
        boolean subject = settings.getProperty("subject_key").equals(
                exchange.getRequestHeaders().getFirst("Authorization"));
        if (path.equals("/webservice/awskey") && exchange.getRequestMethod().equals("GET")) {
            json(exchange, subject ? "{\"error\":\"false\",\"awskey\":[{\"accessKeyId\":\""
                    + settings.getProperty("access_key_id") + "\",\"secretAccessKey\":\""
                    + settings.getProperty("secret_access_key") + "\"}]}" : "{\"error\":\"true\"}");
        } else if (path.equals("/webservice/awspath") && exchange.getRequestMethod().equals("POST")) {
            TreeMap<String, String> form = parameters(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            boolean asked = "android".equals(form.get("platform")) && "aws".equals(form.get("source"));
            json(exchange, subject && asked ? "{\"error\":\"false\",\"awskey\":[{\"header_name\":\"Version\",\"path\":\""
                    + settings.getProperty("version") + "/\"},{\"header_name\":\"xml\",\"path\":\""
                    + settings.getProperty("bucket") + "/\"}]}" : "{\"error\":\"true\"}");
        } else if (exchange.getRequestMethod().equals("GET")) {
            if (!presigned(settings, exchange)) {
                // S3 answers a bad signature with 403 and an XML error document whose code is
                // AccessDenied; this stub sends the bare word as plain text.
                reply(exchange, 403, "AccessDenied".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String prefix = "/" + settings.getProperty("bucket") + "/";
            File object = new File(folder, URLDecoder.decode(path.substring(Math.min(prefix.length(), path.length())),
                    StandardCharsets.UTF_8));
            if (!path.startsWith(prefix) || !object.isFile()
                    || !object.getParentFile().getCanonicalFile().equals(folder.getCanonicalFile())) {
                // S3 sends NoSuchKey inside an XML error document; here it is plain text, and only
                // files directly inside the folder are served, while S3 keys may contain slashes.
                reply(exchange, 404, "NoSuchKey".getBytes(StandardCharsets.UTF_8));
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            reply(exchange, 200, Files.readAllBytes(object.toPath()));
        } else {
            reply(exchange, 404, new byte[0]);
        }
    }

    /** Checks a query-string SigV4 signature: key id, expiry and signature with the secret key. */
    static boolean presigned(Properties settings, HttpExchange exchange) throws Exception {
        String query = exchange.getRequestURI().getRawQuery();
        TreeMap<String, String> params = parameters(query == null ? "" : query);
        String credential = params.get("X-Amz-Credential"), date = params.get("X-Amz-Date");
        String signature = params.remove("X-Amz-Signature");
        if (credential == null || date == null || signature == null || params.get("X-Amz-Expires") == null
                || !"AWS4-HMAC-SHA256".equals(params.get("X-Amz-Algorithm")))
            return false;
        String[] scope = credential.split("/", 2);
        if (!scope[0].equals(settings.getProperty("access_key_id")) || scope.length < 2)
            return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // S3 rejects an X-Amz-Expires above 604800 seconds (seven days); this stub accepts any
        // value.
        long expires = format.parse(date).getTime() + 1000 * Long.parseLong(params.get("X-Amz-Expires"));
        if (System.currentTimeMillis() > expires)
            return false;

        StringBuilder canonical = new StringBuilder("GET\n" + exchange.getRequestURI().getRawPath() + "\n");
        String separator = "";
        for (String key : params.keySet()) {
            canonical.append(separator).append(encode(key)).append('=').append(encode(params.get(key)));
            separator = "&";
        }
        canonical.append('\n');
        String signedHeaders = params.getOrDefault("X-Amz-SignedHeaders", "");
        // SigV4 as S3 checks it requires host among the signed headers; this stub accepts any
        // list, including one without host.
        for (String header : signedHeaders.split(";"))
            canonical.append(header).append(':').append(
                    String.valueOf(exchange.getRequestHeaders().getFirst(header)).trim()).append('\n');
        canonical.append('\n').append(signedHeaders).append("\nUNSIGNED-PAYLOAD");

        String toSign = "AWS4-HMAC-SHA256\n" + date + "\n" + scope[1] + "\n"
                + hex(MessageDigest.getInstance("SHA-256").digest(canonical.toString().getBytes(StandardCharsets.UTF_8)));
        byte[] key = ("AWS4" + settings.getProperty("secret_access_key")).getBytes(StandardCharsets.UTF_8);
        for (String part : scope[1].split("/"))
            key = hmac(key, part);
        return MessageDigest.isEqual(hex(hmac(key, toSign)).getBytes(StandardCharsets.UTF_8),
                signature.getBytes(StandardCharsets.UTF_8));
    }

    static TreeMap<String, String> parameters(String encoded) {
        TreeMap<String, String> params = new TreeMap<>();
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /* RFC 3986 encoding as SigV4 wants it */
    static String encode(String value) {
        StringBuilder out = new StringBuilder();
        for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || "-_.~".indexOf(c) >= 0)
                out.append(c);
            else
                out.append(String.format("%%%02X", b & 0xff));
        }
        return out.toString();
    }

    static byte[] hmac(byte[] key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes)
            out.append(String.format("%02x", b & 0xff));
        return out.toString();
    }

    static void json(HttpExchange exchange, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        reply(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
