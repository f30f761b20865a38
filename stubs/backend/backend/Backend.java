/*
 * Backend stand-in: a small HTTP server with the six endpoints of the app's ApiConstant, for
 * running and testing the app on this machine. State lives in memory, loaded from an accounts
 * file; a sent reset code is printed, standing in for the SMS.
 *
 *   java stubs/backend/backend/Backend.java 8360 stubs/backend/accounts.txt
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves the app's endpoints under /garreria/ from accounts held in memory: the file's account
 * lines create accounts, and each record line appends to an account listed above it. The
 * synchronized handle reads the parameters from the query for GET or from the body otherwise, and
 * looks up userId before checking the path, so an unknown id gets code 1 on any path. For a known
 * id, an unmatched path gets 404, and every other call gets JSON with code 0 or a failure code. A
 * reset code is kept per user until a reset uses it, and records page newest first.
 */
public class Backend {
    static class Account {
        String passwordMd5;
        String name;
        double balance;
        int count;
        int drawCnt;
        double totalIncome;
        final List<String[]> records = new ArrayList<>(); // time, amount, title; oldest first
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final PrintStream sms;

    private Backend(Path accountsFile, PrintStream sms) throws IOException {
        this.sms = sms;
        for (String line : Files.readAllLines(accountsFile, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (f[0].equals("account")) {
                Account a = new Account();
                a.passwordMd5 = md5(f[2]);
                a.name = f[3];
                a.balance = Double.parseDouble(f[4]);
                a.count = Integer.parseInt(f[5]);
                a.drawCnt = Integer.parseInt(f[6]);
                a.totalIncome = Double.parseDouble(f[7]);
                accounts.put(f[1], a);
            } else if (f[0].equals("record")) {
                accounts.get(f[1]).records.add(new String[]{f[2], f[3], f[4]});
            }
        }
    }

    public static HttpServer start(int port, Path accountsFile, PrintStream sms) throws IOException {
        final Backend backend = new Backend(accountsFile, sms);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/garreria/", exchange -> backend.handle(exchange));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]), System.out);
        System.out.println("backend stand-in listening on 127.0.0.1:" + args[0]);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestMethod().equals("GET") ? exchange.getRequestURI().getRawQuery()
                : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = parse(query);
        String path = exchange.getRequestURI().getPath();
        String json;
        Account a = accounts.get(p.get("userId"));
        if (a == null) {
            json = fail(1, "账号不存在");
        } else if (path.endsWith("/LoginKeBao.jspx")) {
            json = login(p, a);
        } else if (path.endsWith("/sendRestCodeKeBao.jspx")) {
            json = sendCode(p);
        } else if (path.endsWith("/resetPasswordKeBao.jspx")) {
            json = resetPassword(p, a);
        } else if (path.endsWith("/stairKeBao.jspx")) {
            json = "{\"code\":0,\"balance\":" + a.balance + ",\"count\":" + a.count + ",\"drawCnt\":" + a.drawCnt
                    + ",\"totalIncome\":" + a.totalIncome + "}";
        } else if (path.endsWith("/selRecordsKeBao.jspx")) {
            json = records(p, a);
        } else if (path.endsWith("/withDrawKeBao.jspx")) {
            json = withdraw(p, a);
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String login(Map<String, String> p, Account a) {
        if (!a.passwordMd5.equals(p.get("password"))) {
            return fail(2, "手机号或密码错误");
        }
        String sid = new BigInteger(64, random).toString(16);
        return "{\"code\":0,\"message\":\"登录成功\",\"userId\":\"" + p.get("userId") + "\",\"userName\":\""
                + text(a.name) + "\",\"sid\":\"" + sid + "\"}";
    }

    private String sendCode(Map<String, String> p) {
        if (!validToken(p)) {
            return fail(3, "校验失败");
        }
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        resetCodes.put(p.get("userId"), code);
        sms.println("reset code for " + p.get("userId") + ": " + code);
        return "{\"code\":0,\"message\":\"验证码已发送\"}";
    }

    private String resetPassword(Map<String, String> p, Account a) {
        String code = resetCodes.get(p.get("userId"));
        if (code == null || !code.equals(p.get("mtoken"))) {
            return fail(4, "验证码错误");
        }
        resetCodes.remove(p.get("userId"));
        a.passwordMd5 = p.get("password");
        return "{\"code\":0,\"message\":\"密码已重置\"}";
    }

    private String records(Map<String, String> p, Account a) {
        int start = Integer.parseInt(p.get("startIndex"));
        int end = Math.min(a.records.size(), start + Integer.parseInt(p.get("pageCount")));
        StringBuilder json = new StringBuilder("{\"code\":0,\"records\":[");
        for (int i = start; i < end; i++) {
            String[] r = a.records.get(a.records.size() - 1 - i);
            json.append(i > start ? "," : "").append("{\"time\":\"").append(r[0]).append("\",\"amount\":")
                    .append(r[1]).append(",\"title\":\"").append(text(r[2])).append("\"}");
        }
        return json.append("]}").toString();
    }

    private String withdraw(Map<String, String> p, Account a) {
        if (!validToken(p)) {
            return fail(3, "校验失败");
        }
        if (!a.passwordMd5.equals(p.get("password"))) {
            return fail(2, "密码错误");
        }
        double amount = Double.parseDouble(p.get("outputIncome"));
        if (amount <= 0 || amount > a.balance) {
            return fail(5, "提现金额超出余额");
        }
        a.balance -= amount;
        a.drawCnt++;
        a.records.add(new String[]{new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()),
                String.valueOf(-amount), "提现到" + p.get("toName") + " " + p.get("toAccount")});
        return "{\"code\":0,\"message\":\"提现成功\"}";
    }

    /** mtoken is the MD5 of the user id followed by the timestamp. */
    private boolean validToken(Map<String, String> p) {
        return md5(p.get("userId") + p.get("timestamp")).equals(p.get("mtoken"));
    }

    private static String fail(int code, String message) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\"}";
    }

    private static String text(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
