// The backend replacement's picture store (a plain stand-in for S3 on 127.0.0.1): path-style PUT, GET, HEAD
// and DELETE of /<bucket>/<key> as the SDK's TransferUtility and the app's image loads send them. PUT
// answers the ETag (MD5 hex) that the SDK checks. GET of "blurred/<key>" answers a blurred rendition of
// the picture at <key>, which is what the likes list hands a user who has not unblurred a like.
package backend;

import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

/**
 * Serves objects from the shared State maps while holding the State lock. Unlike S3, it checks no
 * request signature or credentials.
 */
final class S3Store {
    private final State st;

    S3Store(State st) {
        this.st = st;
    }

    /** path: "/<bucket>/<key>" (the bucket name is not checked: the app names one bucket). */
    void handle(HttpExchange ex, String path, byte[] body) throws IOException {
        String rest = path.startsWith("/") ? path.substring(1) : path;
        int slash = rest.indexOf('/');
        String key = slash < 0 ? "" : Http.decode(rest.substring(slash + 1));
        String method = ex.getRequestMethod().toUpperCase();
        // Unlike S3, where a path-style GET of the bare bucket lists its objects, a request with
        // no key gets a 400 here.
        if (key.isEmpty()) {
            xmlError(ex, 400, "InvalidRequest", "A key is required");
            return;
        }
        byte[] stored;
        String type;
        synchronized (st) {
            switch (method) {
                case "PUT" -> {
                    byte[] data = body;
                    String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
                    // The aws-chunked framing is stripped, but unlike S3 the chunk signatures and
                    // the declared payload hash are never verified.
                    if (sha != null && sha.startsWith("STREAMING-")) data = unchunk(body);
                    st.objects.put(key, data);
                    String ct = ex.getRequestHeaders().getFirst("Content-Type");
                    st.objectTypes.put(key, ct == null ? "application/octet-stream" : ct);
                    ex.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
                    Http.send(ex, 200, "application/xml", new byte[0]);
                    return;
                }
                case "DELETE" -> {
                    st.objects.remove(key);
                    st.objectTypes.remove(key);
                    Http.send(ex, 204, "application/xml", new byte[0]);
                    return;
                }
                case "GET", "HEAD" -> {
                    stored = st.objects.get(key);
                    type = st.objectTypes.get(key);
                    // S3 would answer NoSuchKey for this key; this store instead renders it from
                    // the unprefixed key.
                    if (stored == null && key.startsWith("blurred/")) {
                        stored = blur(st.objects.get(key.substring("blurred/".length())));
                        type = "image/png";
                    }
                }
                default -> {
                    xmlError(ex, 405, "MethodNotAllowed", method);
                    return;
                }
            }
        }
        if (stored == null) {
            xmlError(ex, 404, "NoSuchKey", "The specified key does not exist.");
            return;
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5(stored) + "\"");
        if (method.equals("HEAD")) ex.getResponseHeaders().set("Content-Length", String.valueOf(stored.length));
        Http.send(ex, 200, type, stored);
    }

    /** A picture shrunk to a few pixels and scaled back up; null when the bytes are no picture. */
    static byte[] blur(byte[] picture) {
        if (picture == null) return null;
        try {
            BufferedImage in = ImageIO.read(new ByteArrayInputStream(picture));
            if (in == null) return null;
            int w = Math.max(1, in.getWidth() / 40);
            int h = Math.max(1, in.getHeight() / 40);
            BufferedImage small = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = small.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(in, 0, 0, w, h, null);
            g.dispose();
            BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_RGB);
            g = out.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(small, 0, 0, in.getWidth(), in.getHeight(), null);
            g.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(out, "png", bytes);
            return bytes.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The payload of an aws-chunked body: "<hex size>;chunk-signature=...\r\n<data>\r\n" until size 0. */
    static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < body.length) {
            int eol = i;
            while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) eol++;
            String head = new String(body, i, eol - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(head.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(body, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void xmlError(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
                + "</Message></Error>";
        Http.send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }
}
