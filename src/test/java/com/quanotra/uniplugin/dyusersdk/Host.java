package com.quanotra.uniplugin.dyusersdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniSDKInstance;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** The uni-app host's and Douyin's parts, as tests and the host example play them. */
public class Host {
    /**
     * Set up fully so it can start activities and register receivers.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Building the module makes it current, so the static getters use this host's activity.
     */
    public final VniDouyinModule module = new VniDouyinModule();
    public final List<JSONObject> answers = new ArrayList<>();
    /**
     * Answers are kept in arrival order; tests read them by index.
     */
    public final UniJSCallback callback = data -> answers.add((JSONObject) data);

    public Host(boolean douyinInstalled) {
        // FileProvider keeps its roots across tests, while each test has new folders
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        module.mUniSDKInstance = new UniSDKInstance(activity);
        if (douyinInstalled) {
            PackageInfo info = new PackageInfo();
            // hasInstall and hasShare see Douyin only when this package is installed.
            info.packageName = "com.ss.android.ugc.aweme";
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
    }

    public static JSONObject options(String json) {
        JSONObject options = JSONObject.parseObject(json);
        // Every call needs an appid; without one begin answers errCode 500.
        options.put("appid", "aw-test-key");
        return options;
    }

    /** The request the plugin last sent to Douyin. */
    public Intent sent() {
        // Each call takes one started intent off the queue, and gives null when none was sent.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Douyin answers a request by starting its callerLocalEntry activity with the answer's fields. */
    public void answer(Intent request, int type, Bundle fields) throws ClassNotFoundException {
        // The type picks the answer kind: in these tests 2 is login, 4 share, 6 share to a contact
        // and 8 capture.
        Intent answer = new Intent().putExtras(fields).putExtra("type", type);
        String entry = request.getStringExtra("caller_local_entry");
        Robolectric.buildActivity(Class.forName(entry).asSubclass(Activity.class), answer).create();
    }

    /** Serves body at every path but /missing on 127.0.0.1, counting requests in hits; returns its URL. */
    public static String serve(byte[] body, AtomicInteger hits) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = !exchange.getRequestURI().getPath().equals("/missing");
            // Counted before responding, so requests for /missing count too.
            hits.incrementAndGet();
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
