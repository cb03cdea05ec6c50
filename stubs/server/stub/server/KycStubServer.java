// Stand-in for the KYC server: every endpoint of kyc/network/KycApiService, with in-memory state.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Successes answer 200 with NetResponse's {code: "200", data, message}. Errors answer a non-2xx
 * status with {code, message}, the code a number because RawErrorRsp reads it as Int. Apps and
 * seeded applications come from stubs/server/kyc-stub-data.json, or the file named by the
 * kyc.stub.data system property.
 */
public class KycStubServer {
    // The fields of UpdateApplicationReq; a PATCH copies only these.
    private static final String[] EDITABLE = {"birthday", "country", "documentBack", "documentFront",
            "documentNumber", "documentType", "firstName", "gender", "issueDate", "lastName", "middleName",
            "selfie", "validUntil", "video", "flowId"};

    private final Gson gson = new Gson();
    private final Map<String, JsonObject> apps = new HashMap<>();
    private final Map<String, PublicKey> partnerKeys = new HashMap<>();
    private final List<JsonObject> applications = new ArrayList<>();
    private final HttpServer server;
    private final Path files;

    public KycStubServer(int port) throws IOException, GeneralSecurityException {
        this(port, Paths.get(System.getProperty("kyc.stub.data", "stubs/server/kyc-stub-data.json")));
    }

    public KycStubServer(int port, Path dataFile) throws IOException, GeneralSecurityException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonElement app : data.getAsJsonArray("apps")) {
            apps.put(app.getAsJsonObject().get("appId").getAsString(), app.getAsJsonObject());
        }
        for (JsonElement partner : data.getAsJsonArray("partners")) {
            byte[] key = Base64.getDecoder().decode(string(partner.getAsJsonObject(), "publicKey"));
            partnerKeys.put(string(partner.getAsJsonObject(), "partnerId"),
                    KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key)));
        }
        for (JsonElement application : data.getAsJsonArray("applications")) {
            applications.add(application.getAsJsonObject().deepCopy());
        }
        files = Files.createTempDirectory("kyc-stub-files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() throws IOException {
        server.stop(0);
        try (var list = Files.list(files)) {
            for (Path file : list.toList()) Files.delete(file);
        }
        Files.delete(files);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        KycStubServer stub = new KycStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        stub.start();
        System.out.println("KYC stub server on http://127.0.0.1:" + stub.getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        try {
            // Uploaded files are fetched back without the client's headers.
            if (method.equals("GET") && path.startsWith("/files/")) {
                Path file = files.resolve(path.substring(7));
                if (!file.getParent().equals(files) || !Files.isRegularFile(file)) throw new Fail(404, "no such file");
                send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
                return;
            }
            String partnerId = ex.getRequestHeaders().getFirst("x-current-partner-id");
            String appId = ex.getRequestHeaders().getFirst("x-current-app-id");
            if (blank(partnerId) || blank(appId)) throw new Fail(400, "x-current-partner-id and x-current-app-id are required");
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("INTERNAL".equals(ex.getRequestHeaders().getFirst("x-auth-schema"))) {
                String authorization = ex.getRequestHeaders().getFirst("authorization");
                if (blank(authorization)) throw new Fail(401, "authorization is required");
                if (!signedBy(partnerKeys.get(partnerId), ex, body, authorization)) throw new Fail(401, "invalid signature");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "200");
            reply.add("data", route(ex, method, path, partnerId, appId, body));
            reply.addProperty("message", "success");
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(UTF_8));
        } catch (RuntimeException e) {
            int status = e instanceof Fail ? ((Fail) e).status : e instanceof JsonParseException ? 400 : 500;
            JsonObject error = new JsonObject();
            error.addProperty("code", status);
            error.addProperty("message", e.getMessage());
            send(ex, status, "application/json; charset=utf-8", gson.toJson(error).getBytes(UTF_8));
        }
    }

    private JsonElement route(HttpExchange ex, String method, String path, String partnerId, String appId, byte[] body) throws IOException {
        String route = method + " " + path.replaceFirst("^/v2/internal/applications/[^/]+", "/v2/internal/applications/{id}");
        switch (route) {
            case "POST /v2/internal/applications": {
                String userId = string(json(body), "userId");
                if (blank(userId)) throw new Fail(400, "userId is required");
                JsonObject application = new JsonObject();
                application.addProperty("applicationId", UUID.randomUUID().toString());
                application.addProperty("userId", userId);
                application.addProperty("appId", appId);
                application.addProperty("partnerId", partnerId);
                application.addProperty("platform", ex.getRequestHeaders().getFirst("x-current-platform"));
                application.addProperty("status", "submission_requested");
                applications.add(application);
                return application;
            }
            case "GET /v2/internal/applications": {
                String userId = query(ex, "userId");
                if (blank(userId)) throw new Fail(400, "userId is required");
                // The latest application of the user; none gives only the userId and the caller's appId.
                for (int i = applications.size() - 1; i >= 0; i--) {
                    if (userId.equals(string(applications.get(i), "userId"))) return applications.get(i);
                }
                JsonObject none = new JsonObject();
                none.addProperty("userId", userId);
                none.addProperty("appId", appId);
                return none;
            }
            case "PATCH /v2/internal/applications/{id}": {
                JsonObject application = application(path);
                JsonObject changes = json(body);
                for (String field : EDITABLE) {
                    if (changes.has(field) && !changes.get(field).isJsonNull()) application.add(field, changes.get(field));
                }
                return application;
            }
            case "POST /v2/internal/applications/{id}/submit": {
                JsonObject application = application(path);
                application.addProperty("status", "pending");
                application.addProperty("submittedAt", Instant.now().toString());
                return application;
            }
            case "GET /v1/internal/flows": {
                return app(query(ex, "appId")).get("flow");
            }
            case "GET /v1/internal/app": {
                JsonObject app = app(appId);
                JsonObject info = new JsonObject();
                info.addProperty("appId", appId);
                info.addProperty("name", string(app, "name"));
                // "counties" is the name GetAppInformationRsp reads the countries under.
                info.add("counties", app.get("countries"));
                JsonArray flows = new JsonArray();
                flows.add(app.get("flow"));
                info.add("flows", flows);
                return info;
            }
            case "POST /v1/internal/files/upload": {
                JsonObject uploaded = new JsonObject();
                uploaded.addProperty("url", "http://127.0.0.1:" + getPort() + "/files/" + saveFilePart(ex, body));
                return uploaded;
            }
            default:
                throw new Fail(404, "no endpoint " + method + " " + path);
        }
    }

    /**
     * Checks "KYCV1-SHA256-RSA2048 <base64 SHA256withRSA>" over the canonical request: the path
     * and query, the timestamp, the nonce and the body's fields as sorted key=value pairs, each
     * followed by a newline. An upload is signed as if its body were {"type":"kyc"}.
     */
    private boolean signedBy(PublicKey key, HttpExchange ex, byte[] body, String authorization) {
        if (key == null || !authorization.startsWith("KYCV1-SHA256-RSA2048 ")) return false;
        String uri = ex.getRequestURI().getRawPath() + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery());
        String fields = uri.contains("files/upload") ? "{\"type\":\"kyc\"}" : new String(body, UTF_8);
        StringBuilder parameters = new StringBuilder();
        if (!fields.isEmpty()) {
            Map<?, ?> map = gson.fromJson(fields, Map.class);
            for (Map.Entry<?, ?> pair : new TreeMap<>(map).entrySet()) {
                if (String.valueOf(pair.getValue()).isEmpty()) continue;
                if (parameters.length() > 0) parameters.append('&');
                parameters.append(pair.getKey()).append('=').append(pair.getValue());
            }
        }
        String canonical = uri + "\n" + ex.getRequestHeaders().getFirst("x-current-timestamp") + "\n"
                + ex.getRequestHeaders().getFirst("x-current-nonce-str") + "\n" + parameters + "\n";
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(canonical.getBytes(UTF_8));
            return signature.verify(Base64.getDecoder().decode(authorization.substring(21)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** Stores the part that has a filename and returns the name it is kept under. */
    private String saveFilePart(HttpExchange ex, byte[] body) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) throw new Fail(400, "multipart/form-data with a boundary is required");
        String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char, so the file's bytes come back unchanged.
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("filename=")) continue;
            String head = part.substring(0, headEnd);
            String filename = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
            String name = UUID.randomUUID() + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
            // The part ends with the CRLF that comes before the next boundary.
            Files.write(files.resolve(name), part.substring(headEnd + 4, part.length() - 2).getBytes(ISO_8859_1));
            return name;
        }
        throw new Fail(400, "a file part is required");
    }

    private JsonObject application(String path) {
        String id = path.split("/")[4];
        for (JsonObject application : applications) {
            if (id.equals(string(application, "applicationId"))) return application;
        }
        throw new Fail(404, "unknown applicationId " + id);
    }

    private JsonObject app(String appId) {
        if (blank(appId)) throw new Fail(400, "appId is required");
        if (!apps.containsKey(appId)) throw new Fail(404, "unknown appId " + appId);
        return apps.get(appId);
    }

    private static JsonObject json(byte[] body) {
        JsonElement parsed = JsonParser.parseString(new String(body, UTF_8));
        if (!parsed.isJsonObject()) throw new Fail(400, "a JSON object body is required");
        return parsed.getAsJsonObject();
    }

    private static String query(HttpExchange ex, String name) {
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return null;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return URLDecoder.decode(kv[1], UTF_8);
        }
        return null;
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean blank(String value) {
        return value == null || value.isBlank();
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
