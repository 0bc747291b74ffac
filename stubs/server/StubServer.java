/*
 * StubServer: a small stand-in for the project's servers (appServices.php and IMU_Servlet), which
 * can't be had. It serves the same calls on 127.0.0.1 only, from its own data file
 * stubs/roster-data.tsv (the monitors' assigned schools and their reference rows) and from the
 * visit uploads it receives, which it keeps in memory. JDK only; run alone from the repository root:
 * java stubs/server/StubServer.java 8080
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final String DATA = "stubs/roster-data.tsv";
    static final String[] TYPES = {"Regular", "Revisit", "GCS"};

    final HttpServer http;
    /** @assign rows: MonitorId, Month, Year (from the file's month offset at start), emis, visit, RosterformId. */
    final List<String[]> assigned = new ArrayList<>();
    /** Reference rows per table; each row's first value is its owner (an EMIS code or a MonitorId). */
    final Map<String, List<String[]>> tables = new LinkedHashMap<>();
    final Map<String, String[]> columns = new HashMap<>();
    /** Uploads by MonitorId|emis|date: MonitorId, emis, date, month, year, visit type, XML or body (handlers run on one thread). */
    final Map<String, String[]> uploads = new LinkedHashMap<>();

    StubServer(int port, String dataFile) throws IOException {
        String table = null;
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            if (line.startsWith("@")) {
                table = f[0].substring(1);
                columns.put(table, java.util.Arrays.copyOfRange(f, 1, f.length));
                if (!table.equals("assign")) tables.put(table, new ArrayList<>());
            } else if (table.equals("assign")) {
                YearMonth m = YearMonth.now().plusMonths(Integer.parseInt(f[1]));
                assigned.add(new String[]{f[0], "" + m.getMonthValue(), "" + m.getYear(), f[2], f[3], f[4]});
            } else {
                tables.get(table).add(f);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/appServices/appServices.php", this::appServices);
        http.createContext("/IMU_WebService/IMU_Servlet", this::servlet);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0: a free one) with stubs/roster-data.tsv. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, DATA);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : DATA);
        System.out.println("StubServer on http://127.0.0.1:" + s.port());
    }

    void appServices(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        p.putAll(params(body(ex)));
        String f = String.valueOf(p.get("_f")), monitor = String.valueOf(p.get("MonitorId"));
        if (f.equals("GetRoster")) {
            reply(ex, 200, roster(monitor));
            return;
        }
        if (!f.matches("GetAssignedSchoolCount|GetUploadedSchoolsCount|GetUploadedSchoolsList")) {
            reply(ex, 400, "{\"error\":\"unknown _f\"}");
            return;
        }
        int month, year;
        try {
            month = Integer.parseInt(p.get("Month"));
            year = Integer.parseInt(p.get("Year"));
        } catch (NumberFormatException e) {
            reply(ex, 400, "{\"error\":\"Month and Year must be numbers\"}");
            return;
        }
        Map<String, Integer> count = new LinkedHashMap<>();
        for (String t : TYPES) count.put(t, 0);
        StringBuilder list = new StringBuilder();
        if (f.equals("GetAssignedSchoolCount")) {
            for (String[] a : assigned) {
                if (a[0].equals(monitor) && is(a[1], month) && is(a[2], year)) count.merge(a[4], 1, Integer::sum);
            }
        } else {
            for (String[] u : uploads.values()) {
                if (!u[0].equals(monitor) || !is(u[3], month) || !is(u[4], year)) continue;
                count.merge(u[5], 1, Integer::sum);
                String[] school = row("t_schoolinformation", u[1]);
                list.append(list.length() == 0 ? "" : ",").append(json("EMIS Code", u[1],
                        "School Name", value("t_schoolinformation", school, "schoolname"),
                        "District", value("t_schoolinformation", school, "district"),
                        "Visit Type", u[5], "Monitoring Date", u[2]));
            }
        }
        String counts = json("Regular", "" + count.get("Regular"), "Revisit", "" + count.get("Revisit"), "GCS", "" + count.get("GCS"));
        reply(ex, 200, f.equals("GetAssignedSchoolCount") ? "{\"Assignedschoolscount\":[" + counts + "]}"
                : f.equals("GetUploadedSchoolsCount") ? "{\"UploadedSchoolcount\":[" + counts + "]}"
                : "{\"UploadedSchoolList\":[" + list + "]}");
    }

    /** The monitor's schools of the latest assigned month up to now, with each table's rows for them. */
    String roster(String monitor) {
        YearMonth now = YearMonth.now(), latest = null;
        for (String[] a : assigned) {
            YearMonth m = YearMonth.of(Integer.parseInt(a[2]), Integer.parseInt(a[1]));
            if (a[0].equals(monitor) && !m.isAfter(now) && (latest == null || m.isAfter(latest))) latest = m;
        }
        List<String> emis = new ArrayList<>();
        StringBuilder out = new StringBuilder("{\"t_roster\":[");
        for (String[] a : assigned) {
            if (latest == null || !a[0].equals(monitor) || !is(a[1], latest.getMonthValue()) || !is(a[2], latest.getYear())) continue;
            out.append(emis.isEmpty() ? "" : ",").append(json("emis", a[3], "visit", a[4],
                    "school", value("t_schoolinformation", row("t_schoolinformation", a[3]), "schoolname"),
                    "RosterformId", a[5], "Rostermonth", a[1] + "/" + a[2]));
            emis.add(a[3]);
        }
        out.append("]");
        for (Map.Entry<String, List<String[]>> t : tables.entrySet()) {
            String[] cols = columns.get(t.getKey());
            out.append(",\"").append(t.getKey()).append("\":[");
            String sep = "";
            for (String[] r : t.getValue()) {
                if (!emis.contains(r[0]) && !r[0].equals(monitor)) continue;
                List<String> kv = new ArrayList<>();
                for (int i = cols[0].startsWith("#") ? 1 : 0; i < cols.length; i++) {
                    kv.add(cols[i]);
                    kv.add(r[i]);
                }
                out.append(sep).append(json(kv.toArray(new String[0])));
                sep = ",";
            }
            out.append("]");
        }
        return out.append("}").toString();
    }

    /** Stores a visit upload (form fields or JSON) under its MonitorId, EMIS code and date. */
    void servlet(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        String body = body(ex);
        if (body.trim().startsWith("{") || body.trim().startsWith("[")) {
            Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([-\\w.]+))").matcher(body);
            while (m.find()) p.putIfAbsent(m.group(1), m.group(2) != null ? m.group(2).replaceAll("\\\\(.)", "$1") : m.group(3));
        } else {
            p.putAll(params(body));
        }
        if (!"updateSavedSchools_v1".equals(p.get("_f"))) {
            reply(ex, 400, "{\"error\":\"unknown _f\"}");
            return;
        }
        String emis = pick(p, "emis", "emiscode", "schoolcode"), monitor = pick(p, "monitorid", "monitorlogin", "username");
        String date = pick(p, "date", "visitdate", "monitoringdate"), sent = pick(p, "visittype", "visit");
        if (emis == null) {
            reply(ex, 400, "{\"success\":false,\"message\":\"no EMIS code\"}");
            return;
        }
        if (date == null) date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        List<String> n = new ArrayList<>();
        Matcher d = Pattern.compile("\\d+").matcher(date);
        while (d.find()) n.add(d.group());
        boolean ymd = n.size() > 2 && n.get(0).length() == 4;
        String month = n.size() > 2 ? n.get(1) : "0", year = n.size() > 2 ? n.get(ymd ? 0 : 2) : "0";
        String type = sent != null && sent.equalsIgnoreCase("Revisit") ? "Revisit" : sent != null ? "Regular" : null;
        for (String[] a : assigned) {
            if (a[3].equals(emis) && (monitor == null || a[0].equals(monitor)) && is(a[1], Integer.parseInt(month)) && is(a[2], Integer.parseInt(year))) {
                if (monitor == null) monitor = a[0];
                if (type == null) type = a[4];
            }
        }
        if (monitor == null) monitor = "";
        type = emis.length() > 5 ? "GCS" : type == null ? "Regular" : type;
        uploads.put(monitor + "|" + emis + "|" + date, new String[]{monitor, emis, date, month, year, type, p.getOrDefault("xml", body)});
        reply(ex, 200, "{\"success\":true,\"message\":\"Saved\"," + json("emis", emis, "MonitorId", monitor, "date", date).substring(1));
    }

    /** The school's last upload received (its XML, or the request body when it sent none), or null. */
    public String upload(String emis) {
        String last = null;
        for (String[] u : uploads.values()) if (u[1].equals(emis)) last = u[6];
        return last;
    }

    /** The first value whose key, lower-cased without non-letters, is one of names. */
    static String pick(Map<String, String> p, String... names) {
        for (String name : names) {
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (e.getKey().toLowerCase().replaceAll("[^a-z]", "").equals(name) && !e.getValue().isEmpty()) return e.getValue();
            }
        }
        return null;
    }

    String[] row(String table, String owner) {
        for (String[] r : tables.getOrDefault(table, new ArrayList<>())) if (r[0].equals(owner)) return r;
        return null;
    }

    String value(String table, String[] row, String column) {
        return row == null ? "" : row[java.util.Arrays.asList(columns.get(table)).indexOf(column)];
    }

    static boolean is(String text, int number) {
        return Integer.parseInt(text) == number;
    }

    static Map<String, String> params(String query) {
        Map<String, String> p = new LinkedHashMap<>();
        if (query == null || query.isEmpty() || query.trim().startsWith("{")) return p;
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    /** A JSON object of string values from name, value pairs. */
    static String json(String... kv) {
        StringBuilder s = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            s.append(i == 0 ? "" : ",").append(quote(kv[i])).append(':').append(quote(kv[i + 1]));
        }
        return s.append('}').toString();
    }

    static String quote(String v) {
        return "\"" + v.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\t", "\\t") + "\"";
    }

    static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }
}
