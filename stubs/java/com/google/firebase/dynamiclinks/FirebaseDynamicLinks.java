// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links, whose link service is
// reached through Google Play services and Google's servers, neither of which exists here): short links
// are kept and resolved by the backend replacement (POST/GET links-api/short-links, at the backend.host
// and backend.httpPort settings the app's other services use). Each task completes on a background
// thread; its listeners are called as the Play-services Tasks API calls them (the main thread by default).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "dynamic-links");
        t.setDaemon(true);
        return t;
    });

    private FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) instance = new FirebaseDynamicLinks();
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /**
     * The deep link behind the intent's link: a long link's "link" parameter as it stands, a short link as the
     * backend resolves it; null for an intent without a link or with a link that is neither.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        return run(() -> {
            if (data == null) return null;
            String link = data.isHierarchical() ? data.getQueryParameter("link") : null;
            if (link != null) return new PendingDynamicLinkData(Uri.parse(link));
            JsonObject kept = call("GET", "short-links?shortLink=" + URLEncoder.encode(data.toString(), "UTF-8"), null);
            return kept == null ? null : new PendingDynamicLinkData(Uri.parse(kept.get("link").getAsString()));
        });
    }

    <T> Task<T> run(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** One request to the backend's links route; null when it answers 404 (no such short link). */
    JsonObject call(String method, String path, JsonObject body) throws IOException {
        String base = "http://" + System.getProperty("backend.host") + ":" + System.getProperty("backend.httpPort", "18080") + "/";
        HttpURLConnection c = (HttpURLConnection) new URL(base + "links-api/" + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        if (code == 404) return null;
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (code >= 400) throw new IOException(method + " links-api/" + path + ": " + code + " " + text);
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
