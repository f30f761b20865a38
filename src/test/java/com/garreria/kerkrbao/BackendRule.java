package com.garreria.kerkrbao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

/**
 * A fresh backend stand-in for each test, on the port of the app's base_url, with the accounts
 * file of stubs/backend; what it "texts" is kept for the test.
 */
public class BackendRule extends ExternalResource {
    private final ByteArrayOutputStream sms = new ByteArrayOutputStream();
    private HttpServer server;

    @Override
    protected void before() throws Throwable {
        server = backend.Backend.start(8360, Paths.get("stubs/backend/accounts.txt"), new PrintStream(sms, true, "UTF-8"));
    }

    @Override
    protected void after() {
        stop();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last reset code sent to phone, as the stand-in printed it. */
    public String lastCode(String phone) {
        String text = new String(sms.toByteArray(), StandardCharsets.UTF_8);
        String prefix = "reset code for " + phone + ": ";
        return text.substring(text.lastIndexOf(prefix) + prefix.length()).trim();
    }

    /** Runs the main looper until condition holds: the HTTP calls answer on the main thread. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
