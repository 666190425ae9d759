/*
 * Stand-in for the app's REST backend (the server behind ApiClient.BASE_URL), which can't be had
 * here: a small working replacement on the JDK's HTTP server, bound to 127.0.0.1 only.
 *
 * State lives in memory. It is seeded at start from stubs/backend/seed.json, read as a file path
 * relative to the working directory (the project root, where Maven, the tests and a person run it;
 * stubs/ is a source folder, so the file is not copied to target/classes).
 * Endpoints are under http://127.0.0.1:PORT/api/ (baseUrl()); stored pictures are served under
 * http://127.0.0.1:PORT/media/<file>. Requests are handled one at a time (the server's own thread).
 * Lists of records are newest first (created_at descending; among equal times the later stored first).
 *
 * Run by hand from the project root: java -cp target/classes:<gson jar> backend.BackendServer [port]
 */
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private static final String SEED = "stubs/backend/seed.json";
    /** Field names below are the wire keys in camel case (empId is "emp_id"); "accesories" is the payload's spelling. */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static final Type STRING_MAP = new TypeToken<Map<String, String>>() { }.getType();
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";,\\s]+)");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");
    private static final byte[] HEADERS_END = {'\r', '\n', '\r', '\n'};

    static final class User { String userName; String password; }
    static final class Team { long id; String teamName; }
    static final class Accessory { int id; String name; }
    static final class Device { int id; String name; List<Accessory> accesories; }
    static final class Employee { String empId; String name; String team; String profilePhoto; }
    /** One issued device; accessories holds accessory ids, devicePic a path relative to the server root. */
    static final class Release {
        String empId; int device; List<Integer> accessories; String createdAt; String devicePic;
        int deviceRelease; int deviceSubmit;
    }
    static final class State {
        List<User> users; List<Team> teams; List<Device> devices; List<Employee> employees; List<Release> records;
    }
    static final class Part { String filename; byte[] data; }
    static final class BadRequest extends RuntimeException {
        BadRequest(String message) { super(message); }
    }

    private final State state;
    private final Map<Integer, Accessory> accessories = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private final HttpServer server;
    private int pictures;

    private BackendServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(SEED), StandardCharsets.UTF_8)) {
            state = GSON.fromJson(in, State.class);
        }
        for (Device d : state.devices) {
            for (Accessory a : d.accesories) accessories.put(a.id, a);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the given port of 127.0.0.1 (0 picks a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** The base URL the app's Retrofit takes, e.g. http://127.0.0.1:8080/api/ */
    public String baseUrl() {
        return root() + "api/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String call = ex.getRequestMethod() + " " + path;
            if (call.startsWith("GET /media/")) {
                byte[] data = media.get(path.substring("/media/".length()));
                if (data == null) {
                    reply(ex, 404, message("No picture at " + path));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, data);
                }
                return;
            }
            Object body;
            switch (call) {
                case "POST /api/login": body = login(readAll(ex.getRequestBody())); break;
                case "GET /api/employee-filter": body = employeeFilter(query(ex, "emp_id")); break;
                case "GET /api/device-list": body = data(state.devices); break;
                case "GET /api/list_of_team": body = data(state.teams); break;
                case "POST /api/device-release": body = release(multipart(ex)); break;
                case "POST /api/device-submit": body = submit(multipart(ex)); break;
                case "POST /api/employee-register": body = register(multipart(ex)); break;
                case "GET /api/release_submit_list_new": body = releaseList(query(ex, "emp_id")); break;
                default: reply(ex, 404, message("No endpoint " + call)); return;
            }
            reply(ex, 200, body);
        } catch (BadRequest e) {
            reply(ex, 400, message(e.getMessage()));
        } catch (RuntimeException e) {
            reply(ex, 500, message(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private Object login(byte[] body) {
        Map<String, String> form;
        try {
            form = GSON.fromJson(new String(body, StandardCharsets.UTF_8), STRING_MAP);
        } catch (JsonParseException e) {
            throw new BadRequest("Body must be a JSON object {user_name, password}");
        }
        if (form == null) throw new BadRequest("Body must be a JSON object {user_name, password}");
        for (User u : state.users) {
            if (u.userName.equals(form.get("user_name")) && u.password.equals(form.get("password"))) {
                return map("status", "200", "message", "Welcome " + u.userName);
            }
        }
        return map("status", "401", "message", "Invalid user name or password");
    }

    /** One entry for a known employee, with the device fields of the latest record (none: empty, 0). */
    private Object employeeFilter(String empId) {
        Employee e = employee(empId);
        List<Object> data = new ArrayList<>();
        if (e != null) {
            Release latest = null;
            for (Release r : state.records) {
                if (r.empId.equals(empId) && (latest == null || r.createdAt.compareTo(latest.createdAt) >= 0)) latest = r;
            }
            data.add(entry(e, latest));
        }
        return map("user_exist", e != null, "data", data);
    }

    private Object releaseList(String empId) {
        List<Release> rows = new ArrayList<>();
        for (Release r : state.records) {
            if (empId == null || r.empId.equals(empId)) rows.add(0, r);
        }
        rows.sort((a, b) -> b.createdAt.compareTo(a.createdAt));
        List<Object> data = new ArrayList<>();
        for (Release r : rows) {
            Employee e = employee(r.empId);
            if (e != null) data.add(entry(e, r));
        }
        return data(data);
    }

    private Object release(Map<String, Part> parts) {
        String empId = text(parts, "emp_id");
        int deviceId = number(text(parts, "device"), "device");
        List<Integer> ids = new ArrayList<>();
        for (String id : text(parts, "accessories").split(",")) {
            if (!id.trim().isEmpty()) ids.add(number(id.trim(), "accessories"));
        }
        Part picture = file(parts, "device_pic");
        Employee e = employee(empId);
        Device d = device(deviceId);
        if (e == null) return message("Employee " + empId + " is not registered");
        if (d == null) return message("Device " + deviceId + " does not exist");
        for (Release r : state.records) {
            if (r.empId.equals(empId) && r.deviceRelease == 1 && r.deviceSubmit == 0) {
                return message(e.name + " still holds " + name(device(r.device)) + "; it must be submitted first");
            }
        }
        Release r = new Release();
        r.empId = empId;
        r.device = d.id;
        r.accessories = ids;
        r.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        r.devicePic = "media/" + store(picture, "device_");
        r.deviceRelease = 1;
        state.records.add(r);
        return message(d.name + " released to " + e.name);
    }

    private Object submit(Map<String, Part> parts) {
        String empId = text(parts, "emp_id");
        int deviceId = number(text(parts, "device"), "device");
        for (Release r : state.records) {
            if (r.empId.equals(empId) && r.device == deviceId && r.deviceRelease == 1 && r.deviceSubmit == 0) {
                r.deviceSubmit = 1;
                return message(name(device(deviceId)) + " submitted by " + employee(empId).name);
            }
        }
        return message("Employee " + empId + " holds no device " + deviceId);
    }

    private Object register(Map<String, Part> parts) {
        String empId = text(parts, "emp_id");
        String name = text(parts, "name");
        String team = text(parts, "team");
        Part photo = file(parts, "profile_photo");
        if (employee(empId) != null) return message("Employee " + empId + " is already registered");
        Employee e = new Employee();
        e.empId = empId;
        e.name = name;
        e.team = team;
        e.profilePhoto = store(photo, "profile_" + empId + "_");
        state.employees.add(e);
        return message(name + " registered as employee " + empId);
    }

    /** A record as the app reads it; r may be null (no record: empty lists and 0). */
    private Map<String, Object> entry(Employee e, Release r) {
        List<Object> devices = new ArrayList<>();
        List<Object> accs = new ArrayList<>();
        Device d = r == null ? null : device(r.device);
        if (d != null) devices.add(map("id", d.id, "name", d.name));
        if (r != null && r.accessories != null) {
            for (Integer id : r.accessories) {
                if (accessories.containsKey(id)) accs.add(accessories.get(id));
            }
        }
        Map<String, Object> m = map("name", e.name, "emp_id", e.empId,
                "profile_photo", e.profilePhoto == null ? null : root() + "media/" + e.profilePhoto);
        m.put("created_at", r == null ? null : r.createdAt);
        m.put("device", devices);
        m.put("accesories", accs);
        m.put("device_pic", r == null ? null : r.devicePic);
        m.put("device_release", r == null ? 0 : r.deviceRelease);
        m.put("device_submit", r == null ? 0 : r.deviceSubmit);
        return m;
    }

    private Employee employee(String empId) {
        for (Employee e : state.employees) {
            if (e.empId.equals(empId)) return e;
        }
        return null;
    }

    private Device device(int id) {
        for (Device d : state.devices) {
            if (d.id == id) return d;
        }
        return null;
    }

    private static String name(Device d) {
        return d == null ? "a device" : d.name;
    }

    /** Keeps the picture's bytes under a new file name and returns that name. */
    private String store(Part part, String prefix) {
        int dot = part.filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : part.filename.substring(dot).toLowerCase();
        String file = prefix + (++pictures) + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg");
        media.put(file, part.data);
        return file;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static Map<String, Object> data(List<?> list) {
        return map("data", list);
    }

    private static Map<String, Object> message(String text) {
        return map("message", text);
    }

    private static String text(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        if (p == null) throw new BadRequest("Missing form field " + name);
        return new String(p.data, StandardCharsets.UTF_8).trim();
    }

    private static Part file(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        if (p == null || p.filename == null || p.data.length == 0) throw new BadRequest("Missing file " + name);
        return p;
    }

    private static int number(String s, String name) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " must be a number: " + s);
        }
    }

    private static String query(HttpExchange ex, String key) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8").equals(key)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    /** Parses a multipart/form-data body into its parts by name; the bytes of each part are kept as sent. */
    private static Map<String, Part> multipart(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = BOUNDARY.matcher(type == null ? "" : type);
        if (type == null || !type.toLowerCase().startsWith("multipart/form-data") || !m.find()) {
            throw new BadRequest("Body must be multipart/form-data");
        }
        byte[] body = readAll(ex.getRequestBody());
        byte[] first = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        int pos = indexOf(body, first, 0);
        if (pos < 0) throw new BadRequest("Multipart body without boundary");
        pos += first.length;
        // After each delimiter comes "--" (the end) or CRLF, the part's headers, an empty line and its content.
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headersEnd = indexOf(body, HEADERS_END, pos);
            int end = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + HEADERS_END.length);
            if (end < 0) throw new BadRequest("Malformed multipart body");
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            Part part = new Part();
            part.filename = filename.find() ? filename.group(1) : null;
            part.data = Arrays.copyOfRange(body, headersEnd + HEADERS_END.length, end);
            if (name.find()) parts.put(name.group(1), part);
            pos = end + delimiter.length;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
