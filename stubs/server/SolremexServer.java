// Stand-in for the Solremex app's back end, which can't be had: a small working server (JDK only) for
// the calls of utils.ApiClient. It keeps accounts (passwords as the app encodes them), the SMS codes it
// was asked to send (recorded, not sent), avatars, plans, confirmations and questions in memory, and
// reads its reference data (agents, crops, stubbles, plan templates, technique details, illnesses,
// weather, offline packages, pictures) from the plain files in stubs/server/data. Replies are JSON
// objects with "SUCCESS" or "FAIL" (the text the app shows).
// Start from the repository root: java stubs/server/SolremexServer.java [port]   (default 8080)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class SolremexServer implements HttpHandler {
    static final Path DATA = Paths.get("stubs/server/data");

    static class User {
        int id;
        String phone, password, name, face = "", address;
    }

    /** A step of a plan: its template row (data/template_<crop>.txt) and its own dates. */
    static class Row {
        Map<String, Object> step;
        LocalDate start, end, confirm;
    }

    static class Plan {
        int id, userId, stubble, status = 2;
        LocalDate seed, plant;
        List<Row> rows = new ArrayList<>();
    }

    static class Upload {
        String fileName;
        byte[] data;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, List<String>> codesSent = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Plan> plans = new ArrayList<>();
    final List<Map<String, Object>> asks = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Solremex stand-in server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** A running server with no accounts yet on the port (0: a free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new SolremexServer());
        server.start();
        return server;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
        List<Upload> files = new ArrayList<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(params(new String(body, UTF_8)));
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), p, files);
        }
        Object reply;
        try {
            reply = answer(path, p, files, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
        } catch (RuntimeException e) {
            reply = fail("请求有误：" + e);
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply : json(reply).getBytes(UTF_8);
        String contentType = reply instanceof byte[] ? URLConnection.guessContentTypeFromName(path) : "application/json; charset=utf-8";
        exchange.getResponseHeaders().set("Content-Type", contentType == null ? "application/octet-stream" : contentType);
        exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** The reply to one request: a JSON value, the bytes of a file, or null (404). */
    Object answer(String path, Map<String, String> p, List<Upload> files, String base) throws IOException {
        if (path.startsWith("/pictures/") || path.startsWith("/offline/")) {
            Path file = DATA.resolve(path.substring(1));
            return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        }
        if (path.startsWith("/uploads/")) {
            return uploads.get(path.substring(9));
        }
        User user;
        Plan plan;
        switch (path) {
            case "/sms":
                codesSent.computeIfAbsent(p.get("phone"), k -> new ArrayList<>()).add(p.get("code"));
                return ok("验证码已发送");
            case "/register":
                if (users.containsKey(p.get("cellphone"))) {
                    return fail("该手机号码已注册");
                }
                user = new User();
                user.id = users.size() + 1;
                user.phone = user.name = p.get("cellphone");
                user.password = p.get("password");
                user.address = p.getOrDefault("province", "") + p.getOrDefault("city", "")
                        + p.getOrDefault("district", "") + p.getOrDefault("street", "");
                users.put(user.phone, user);
                return ok(Map.of("id", user.id));
            case "/login":
                user = users.get(p.get("phone"));
                if (user == null) {
                    return fail("该手机号码未注册");
                }
                if (!user.password.equals(p.get("password"))) {
                    return fail("密码错误");
                }
                return ok(Map.of("id", user.id, "name", user.name, "face", user.face, "cellphone", user.phone));
            case "/resetPassword":
                user = users.get(p.get("cellphone"));
                if (user == null || p.get("password") == null) {
                    return fail("该手机号码未注册");
                }
                user.password = p.get("password");
                return ok("密码已重置");
            case "/changePassword":
                user = users.get(p.get("cellphone"));
                if (user == null || !user.password.equals(p.get("oldPassword")) || p.get("newPassword") == null) {
                    return fail("原密码错误");
                }
                user.password = p.get("newPassword");
                return ok("密码已修改");
            case "/personInfo":
                user = user(p.get("memberId"));
                if (user == null) {
                    return fail("请先登录");
                }
                user.name = p.getOrDefault("name", user.name);
                for (Upload file : files) {
                    user.face = base + "uploads/" + upload("face" + user.id, file);
                }
                return ok(Map.of("name", user.name, "face", user.face));
            case "/agents":
                List<Map<String, Object>> agents = table("agents.txt");
                agents.removeIf(a -> !matches(a, p, "province") || !matches(a, p, "city"));
                return ok(agents);
            case "/crops":
                return ok(table("crops.txt"));
            case "/stubbles":
                return ok(table("stubbles.txt"));
            case "/plans/create":
                return createPlan(p);
            case "/plans":
                List<Object> records = new ArrayList<>();
                for (Plan each : plans) {
                    if (String.valueOf(each.userId).equals(p.get("userId"))) {
                        records.add(record(each));
                    }
                }
                return ok(records);
            case "/plans/confirm":
                plan = plan(p);
                return plan == null ? fail("计划不存在") : confirm(plan, p);
            case "/plans/delete":
                plan = plan(p);
                if (plan == null) {
                    return fail("计划不存在");
                }
                plan.status = 4;
                return ok("计划已删除");
            case "/questions":
                return ask(p, files, base);
            case "/consults":
                long since = p.get("timeStamp") == null ? Long.MIN_VALUE : Long.parseLong(p.get("timeStamp"));
                List<Object> latest = new ArrayList<>();
                for (Map<String, Object> ask : asks) {
                    if ((Long) ask.get("date") > since) {
                        latest.add(ask);
                    }
                }
                return ok(latest);
            case "/farmDetails":
                List<Map<String, Object>> details = table("farm_details.txt");
                details.removeIf(d -> !matches(d, p, "cropId") || !matches(d, p, "operationType") || !matches(d, p, "phaseCode"));
                return details.isEmpty() ? fail("暂无该农事的技术资料") : ok(details);
            case "/illnesses":
                for (Map<String, Object> illness : table("illnesses.txt")) {
                    if (matches(illness, p, "cropId") && matches(illness, p, "periodId")) {
                        return Map.of("illness", illness);
                    }
                }
                return fail("暂无该时期的病害资料");
            case "/offline":
                for (Map<String, Object> crop : table("crops.txt")) {
                    String name = "offline/" + crop.get("internal_code") + ".txt";
                    if (String.valueOf(crop.get("id")).equals(p.get("cropId")) && Files.isRegularFile(DATA.resolve(name))) {
                        return ok(base + name);
                    }
                }
                return fail("该作物暂无离线数据包");
            case "/weather":
                return weather(p.get("city"));
            default:
                return null;
        }
    }

    /** A plan of the user from the template of the crop: seed steps from the seed date (if any), the rest from the planting date. */
    Object createPlan(Map<String, String> p) throws IOException {
        User user = user(p.get("userId"));
        if (user == null) {
            return fail("请先登录");
        }
        Path template = DATA.resolve("template_" + Integer.parseInt(p.getOrDefault("cropId", "0")) + ".txt");
        if (!Files.isRegularFile(template)) {
            return fail("该作物暂无种植计划模板");
        }
        if (table("stubbles.txt").stream().noneMatch(s -> String.valueOf(s.get("id")).equals(p.get("stubble")))) {
            return fail("请选择茬期");
        }
        if (p.get("plantTime") == null) {
            return fail("请选择定植时间");
        }
        Plan plan = new Plan();
        plan.id = plans.size() + 1;
        plan.userId = user.id;
        plan.stubble = Integer.parseInt(p.get("stubble"));
        plan.plant = LocalDate.parse(p.get("plantTime"));
        plan.seed = p.get("seedTime") == null ? null : LocalDate.parse(p.get("seedTime"));
        for (Map<String, Object> step : table(template.getFileName().toString())) {
            LocalDate base = "seed".equals(step.get("base")) ? plan.seed : plan.plant;
            if (base != null) {
                Row row = new Row();
                row.step = step;
                row.start = base.plusDays((Integer) step.get("start"));
                row.end = base.plusDays((Integer) step.get("end"));
                plan.rows.add(row);
            }
        }
        plans.add(plan);
        return ok(List.of(record(plan)));
    }

    /**
     * Marks the step (operationType, phase) done on the date. A level-30 step done late or early
     * moves the unconfirmed steps of the same base that start with or after it by as many days (and
     * the base date when the step opens it).
     */
    Object confirm(Plan plan, Map<String, String> p) {
        for (Row row : plan.rows) {
            if (row.step.get("operation_type").equals(p.get("operationType")) && row.step.get("phase").equals(p.get("phase"))) {
                LocalDate done = LocalDate.parse(p.get("date"));
                if (Integer.valueOf(30).equals(row.step.get("level1")) && row.confirm == null) {
                    long days = ChronoUnit.DAYS.between(row.start, done);
                    for (Row other : plan.rows) {
                        if (other != row && other.confirm == null && other.step.get("base").equals(row.step.get("base"))
                                && !other.start.isBefore(row.start)) {
                            other.start = other.start.plusDays(days);
                            other.end = other.end.plusDays(days);
                        }
                    }
                    if (Integer.valueOf(0).equals(row.step.get("start"))) {
                        if ("seed".equals(row.step.get("base"))) {
                            plan.seed = plan.seed.plusDays(days);
                        } else {
                            plan.plant = plan.plant.plusDays(days);
                        }
                    }
                }
                row.confirm = done;
                return ok(List.of(record(plan)));
            }
        }
        return fail("计划中没有该农事");
    }

    /** A question of a user with up to six pictures, listed from then on as a consult. */
    Object ask(Map<String, String> p, List<Upload> files, String base) {
        User user = user(p.get("userId"));
        if (user == null) {
            return fail("请先登录");
        }
        if (p.getOrDefault("content", "").isEmpty() && files.isEmpty()) {
            return fail("请输入问题内容");
        }
        Map<String, Object> ask = new LinkedHashMap<>();
        ask.put("id", asks.size() + 1);
        ask.put("yhId", user.id);
        ask.put("face", user.face);
        ask.put("phone", user.phone);
        ask.put("address", user.address);
        ask.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        ask.put("answernum", 0);
        ask.put("des1", p.getOrDefault("content", ""));
        ask.put("voice", null);
        for (int i = 1; i <= 6; i++) {
            ask.put("pic" + i, i <= files.size() ? base + "uploads/" + upload("ask" + ask.get("id"), files.get(i - 1)) : null);
        }
        ask.put("date", System.currentTimeMillis());
        ask.put("waitUp", true);
        asks.add(ask);
        return ok(Map.of("id", ask.get("id")));
    }

    /** Seven days of the city, each as 24 hours whose temperature runs from the day's low (3 h) to its high (15 h). */
    Object weather(String city) throws IOException {
        List<Object> week = new ArrayList<>();
        for (Map<String, Object> day : table("weather.txt")) {
            if (day.get("city").equals(city)) {
                List<Object> hours = new ArrayList<>();
                int low = (Integer) day.get("low"), high = (Integer) day.get("high");
                for (int hour = 0; hour < 24; hour++) {
                    Map<String, Object> item = new LinkedHashMap<>(day);
                    item.keySet().retainAll(List.of("wt", "wind", "ws", "sunup", "sundown"));
                    item.put("hour", hour);
                    item.put("wd", (int) Math.round(low + (high - low) * (1 + Math.cos(Math.PI * (hour - 15) / 12)) / 2));
                    hours.add(item);
                }
                week.add(Map.of("days", hours));
            }
        }
        return week.isEmpty() ? null : Map.of("hw", week);
    }

    Map<String, Object> record(Plan plan) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", plan.id);
        record.put("status", plan.status);
        record.put("stubble", plan.stubble);
        record.put("sch_seed_time", plan.seed == null ? null : plan.seed.toString());
        record.put("sch_plant_time", plan.plant.toString());
        record.put("yh_id", plan.userId);
        List<Object> rows = new ArrayList<>();
        for (Row row : plan.rows) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("zwjh_id", row.step.get("id"));
            item.put("start_send_time", row.start.toString());
            item.put("end_send_time", row.end.toString());
            item.put("confirm_time", row.confirm == null ? null : row.confirm.toString());
            rows.add(item);
        }
        record.put("rows", rows);
        return record;
    }

    User user(String id) {
        for (User user : users.values()) {
            if (String.valueOf(user.id).equals(id)) {
                return user;
            }
        }
        return null;
    }

    Plan plan(Map<String, String> p) {
        for (Plan plan : plans) {
            if (String.valueOf(plan.id).equals(p.get("planId")) && String.valueOf(plan.userId).equals(p.get("userId"))) {
                return plan;
            }
        }
        return null;
    }

    String upload(String prefix, Upload file) {
        String name = prefix + "_" + uploads.size() + file.fileName.substring(Math.max(0, file.fileName.lastIndexOf('.')));
        uploads.put(name, file.data);
        return name;
    }

    static Map<String, Object> ok(Object value) {
        return Map.of("SUCCESS", value);
    }

    static Map<String, Object> fail(String message) {
        return Map.of("FAIL", message);
    }

    /** A row matches when the request leaves the key out or gives the row's value. */
    static boolean matches(Map<String, Object> row, Map<String, String> p, String key) {
        return p.get(key) == null || p.get(key).isEmpty() || p.get(key).equals(String.valueOf(row.get(key)));
    }

    /** A data file: a tab-separated header line, then one row a line; whole numbers become numbers, empty cells null. */
    static List<Map<String, Object>> table(String file) throws IOException {
        List<String> lines = Files.readAllLines(DATA.resolve(file), UTF_8);
        String[] keys = lines.get(0).split("\t");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\t", -1);
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 0; i < keys.length && !line.isBlank(); i++) {
                row.put(keys[i], cells[i].isEmpty() ? null : cells[i].matches("-?\\d+") ? (Object) Integer.valueOf(cells[i]) : cells[i]);
            }
            if (!row.isEmpty()) {
                rows.add(row);
            }
        }
        return rows;
    }

    static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return params;
    }

    /** multipart/form-data: text parts into p, file parts into files. */
    static void multipart(byte[] body, String boundary, Map<String, String> p, List<Upload> files) {
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            byte[] data = part.substring(split + 4, part.length() - 2).getBytes(ISO_8859_1);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (fileName.find()) {
                Upload upload = new Upload();
                upload.fileName = fileName.group(1);
                upload.data = data;
                files.add(upload);
            } else if (name.find()) {
                p.put(name.group(1), new String(data, UTF_8));
            }
        }
    }

    static String json(Object value) {
        if (value == null || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        if (value instanceof Map) {
            StringJoiner object = new StringJoiner(",", "{", "}");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.add(json(entry.getKey()) + ":" + json(entry.getValue()));
            }
            return object.toString();
        }
        if (value instanceof List) {
            StringJoiner array = new StringJoiner(",", "[", "]");
            for (Object item : (List<?>) value) {
                array.add(json(item));
            }
            return array.toString();
        }
        StringBuilder text = new StringBuilder("\"");
        for (char c : value.toString().toCharArray()) {
            text.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return text.append('"').toString();
    }
}
