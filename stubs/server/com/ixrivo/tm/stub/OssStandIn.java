/*
 * Answers path-style object requests from objects kept in the store. Unlike Aliyun OSS, it accepts
 * a write whenever the access key id names a stored token whose security token matches the header,
 * without checking the request signature or whether the token has expired.
 */
package com.ixrivo.tm.stub;

// Part of the backend stand-in: Aliyun OSS with path-style addressing on this server's IP endpoint
// (PUT/GET/HEAD/DELETE /<bucket>/<objectKey>), keeping each object's bytes in the "ossObjects"
// collection. Reading is public; a write must carry an access key and security token that
// common/getOssToken gave out ("ossTokens"). point(server) makes the app's OSS settings name this
// server.

import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.tm.common.oss.OssService;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class OssStandIn {

    private final Store store;

    OssStandIn(Store store) {
        this.store = store;
    }

    /**
     * Points the OSS settings at the server: the system properties OssConstants reads, and the
     * statics it set from them, which outlive a test; the OssService singleton is built anew.
     */
    public static void point(StubServer server) throws ReflectiveOperationException {
        String endpoint = server.baseUrl().replaceFirst("/$", "");
        System.setProperty("hmmy.oss.endpoint", endpoint);
        System.setProperty("hmmy.oss.stsServer", server.baseUrl());
        System.setProperty("hmmy.oss.callbackServer", server.baseUrl());
        OssConstants.ENDPOINT = endpoint;
        OssConstants.ALIYUN_OSS_STS_SERVER = server.baseUrl();
        OssConstants.ALIYUN_OSS_CALLBACK_SERVER = server.baseUrl();
        Field instance = OssService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    void handle(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        String[] parts = ex.getRequestURI().getPath().replaceFirst("^/", "").split("/", 2);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String akid = auth == null ? "" : auth.replaceFirst("^OSS ", "").split(":")[0];
        Map<String, Object> token = store.find("ossTokens", "accessKeyId", akid);
        boolean writes = ex.getRequestMethod().equals("PUT") || ex.getRequestMethod().equals("DELETE");
        if (writes && (token == null || !Store.same(token.get("securityToken"), ex.getRequestHeaders().getFirst("x-oss-security-token")))) {
            error(ex, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
            return;
        }
        if (parts.length < 2 || parts[1].isEmpty()) {
            error(ex, 400, "InvalidObjectName", "The object name is missing.");
            return;
        }
        String bucket = parts[0];
        String key = parts[1];
        // Any bucket name is accepted, and a PUT creates objects in it, whereas Aliyun OSS answers
        // NoSuchBucket for a bucket that does not exist.
        Map<String, Object> object = store.where("ossObjects", o -> bucket.equals(o.get("bucket")) && key.equals(o.get("objectKey")))
                .stream().findFirst().orElse(null);
        switch (ex.getRequestMethod()) {
            case "PUT":
                byte[] bytes = read(ex.getRequestBody());
                String etag = md5(bytes);
                store.remove("ossObjects", o -> bucket.equals(o.get("bucket")) && key.equals(o.get("objectKey")));
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("bucket", bucket);
                record.put("objectKey", key);
                record.put("size", bytes.length);
                // A PUT without a Content-Type header stores none, and a later GET sends the text
                // "null". Aliyun OSS would give such an object a default type instead.
                record.put("contentType", ex.getRequestHeaders().getFirst("Content-Type"));
                record.put("etag", etag);
                record.put("memberId", token.get("memberId"));
                record.put("bytes", bytes);
                store.add("ossObjects", null, record);
                ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
                send(ex, 200, new byte[0]);
                break;
            case "GET":
            case "HEAD":
                if (object == null) {
                    error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                    return;
                }
                ex.getResponseHeaders().set("ETag", "\"" + object.get("etag") + "\"");
                ex.getResponseHeaders().set("Content-Type", String.valueOf(object.get("contentType")));
                send(ex, 200, ex.getRequestMethod().equals("GET") ? (byte[]) object.get("bytes") : null);
                break;
            case "DELETE":
                store.remove("ossObjects", o -> bucket.equals(o.get("bucket")) && key.equals(o.get("objectKey")));
                send(ex, 204, null);
                break;
            default:
                error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id") + "</RequestId><HostId>"
                + ex.getRequestHeaders().getFirst("Host") + "</HostId></Error>";
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        send(ex, status, xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        boolean empty = body == null || body.length == 0;
        ex.sendResponseHeaders(status, empty ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!empty) {
                os.write(body);
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
