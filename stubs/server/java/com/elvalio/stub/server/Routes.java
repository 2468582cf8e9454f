// Stand-in for the app's backend (Constants.HOST): every route the app calls (network/api/*.java, the privacy
// page and the form export), answered from the data file and the writes kept in memory.
package com.elvalio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

final class Routes extends Dispatcher {

    private static final String[] COMPANY = {"id", "name", "tel", "email", "address", "introduction", "shareholder", "contributionAmount",
            "stockRatio", "stockMode", "businessModificationTime"};
    private static final String[] FORM = {"id", "name", "comment", "status", "statusValue", "createUser", "createTime", "updateTime",
            "startTime", "endTime", "fillTimeEnable", "dept", "columns", "dynamicColumn"};
    private static final String[] PROJECT = {"projectId", "projectCode", "projectName", "profile", "industry", "companyName", "budget", "tel",
            "type", "mainBusiness", "experienceScope", "companyProfile", "companyIntroduction"};
    private static final String[] HEALTH = {"name", "reportAddress", "temperature", "transportation", "transportationId", "time",
            "currentState", "healthState", "contactInfo", "outingAddress"};
    private static final Map<String, String> FORM_STATUS = Map.of("00", "草稿", "10", "已发布", "40", "填报中");

    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Raw> uploads = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();

    Routes(JsonObject db) {
        super(db);
        account();
        companies();
        insight();
        forms();
        epidemic();
        information();
    }

    // ---- sessions and roles ----

    @Override
    JsonObject session(String cookie) {
        for (String part : cookie == null ? new String[0] : cookie.split(";")) {
            Integer id = part.trim().startsWith("JSESSIONID=") ? sessions.get(part.trim().substring(11)) : null;
            if (id != null) return find("users", "userId", id);
        }
        return null;
    }

    @Override
    boolean manager(JsonObject user) {
        return !strings(user, "roles").contains("85");
    }

    private JsonObject userInfo(JsonObject u) {
        List<String> roles = strings(u, "roles");
        return obj("userId", n(u, "userId"), "name", s(u, "name"), "mobile", s(u, "mobile"), "deptName", deptName(s(u, "deptId")),
                "roleName", roles.isEmpty() ? "" : s(find("roles", "roleId", roles.get(0)), "roleName"));
    }

    private String deptName(String id) {
        return s(find("departments", "id", id), "name");
    }

    private String companyName(int id) {
        return s(find("companies", "id", id), "name");
    }

    // ---- UserApi, statements, pictures, dictionaries, public files ----

    private void account() {
        on("POST user/login", OPEN, q -> {
            JsonObject u = find("users", "username", q.p("username", ""));
            if (u == null || !s(u, "password").equals(q.p("password"))) return fail(1, "用户名或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, n(u, "userId"));
            u.addProperty("clientId", q.p("clientId", ""));
            return ok(obj("userId", n(u, "userId"), "username", s(u, "username"), "name", s(u, "name"),
                    "companyId", n(u, "companyId"), "cookie", "JSESSIONID=" + token));
        });
        // Not an app route: the push client id the user's last login bound, as the backend would hand it to Getui.
        on("GET push/clientId", LOGIN, q -> ok(s(q.user, "clientId")));
        on("POST user/password", LOGIN, q -> {
            if (!s(q.user, "password").equals(q.p("oldPassword"))) return fail(1, "原密码错误");
            if (q.p("newPassword", "").isBlank()) return fail(1, "新密码不能为空");
            q.user.addProperty("password", q.p("newPassword"));
            return ok("密码修改成功");
        });
        Handler roles = q -> ok(array(strings(find("users", "username", q.p("username", s(q.user, "username"))), "roles").stream()
                .map(r -> obj("roleId", Integer.parseInt(r))).collect(Collectors.toList())));
        on("GET user/role", LOGIN, roles);
        on("GET user/roles", LOGIN, roles);
        on("GET user/statement", OPEN, q -> ok(array(pick(where("statements", o -> s(o, "type").equals(q.p("type", "1"))), "title", "content"))));
        on("GET user/disclaimer", OPEN, q -> ok(pick(find("statements", "type", 0), "title", "content")));
        on("GET privacyStatement", OPEN, q -> {
            JsonObject st = find("statements", "type", 2);
            String page = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                    + s(st, "title") + "</title></head><body><h3>" + s(st, "title") + "</h3>" + s(st, "content") + "</body></html>";
            return new Raw(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        });
        for (String type : new String[]{"login", "rotation"})
            on("GET app/pic/" + type, OPEN, q -> ok(array(pick(where("pictures", o -> s(o, "type").equals(type)), "url"))));
        on("POST visitor/dict", OPEN, q -> ok(array(pick(where("dictionaries", o -> s(o, "type").equals(q.p("type", ""))), "dictItemCode", "dictItemName"))));
        on("GET pic/{name}", OPEN, q -> new Raw(200, "image/png", pictures.computeIfAbsent(q.p("name"), n -> {
            try {
                return png(n);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        })));
        on("GET report/{name}", OPEN, q -> new Raw(200, "application/pdf", pdf(q.p("name"))));
        on("GET files/{id}/{name}", OPEN, q -> uploads.getOrDefault(q.p("id"), new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8))));
        on("POST image/upload", LOGIN, q -> {
            if (q.file == null || q.file.bytes().length == 0) return fail(1, "请选择要上传的文件");
            String id = String.valueOf(uploads.size() + 1);
            uploads.put(id, q.file);
            String name = java.net.URLEncoder.encode(q.fileName, StandardCharsets.UTF_8).replace("+", "%20");
            return ok(obj("src", "{host}files/" + id + "/" + name));
        });
        on("POST concern/add", LOGIN, q -> {
            if (!followed(q.uid(), q.i("type", 0), q.p("id", "")))
                add("concerns", obj("userId", q.uid(), "type", q.i("type", 0), "id", q.p("id", "")));
            return ok("关注成功");
        });
        on("POST concern/cancel", LOGIN, q -> {
            db.getAsJsonArray("concerns").asList().removeIf(e -> n(e.getAsJsonObject(), "userId") == q.uid()
                    && n(e.getAsJsonObject(), "type") == q.i("type", 0) && s(e.getAsJsonObject(), "id").equals(q.p("id", "")));
            return ok("取消关注成功");
        });
    }

    private boolean followed(int userId, int type, String id) {
        return list("concerns").stream().anyMatch(c -> n(c, "userId") == userId && n(c, "type") == type && s(c, "id").equals(id));
    }

    // ---- CompanyApi, EmployeeApi ----

    private void companies() {
        on("GET company", LOGIN, q -> {
            String name = q.p("name", "");
            return ok(pager(pick(where("companies", c -> s(c, "name").contains(name)), COMPANY), q.i("pageNum", 1), q.i("pageSize", q.i("everyPageNum", 10)), "rows"));
        });
        on("GET company/names", LOGIN, q -> ok(array(list("companies").stream().map(c -> obj("id", n(c, "id"), "name", s(c, "name"))).collect(Collectors.toList()))));
        on("GET company/property", LOGIN, q -> ok(tree(find("companies", "parentId", 0), 1)));
        on("GET company/{id}", LOGIN, q -> {
            JsonObject c = find("companies", "id", q.p("id"));
            return c == null ? fail(1, "企业不存在") : ok(pick(c, COMPANY));
        });
        on("GET product/getUploadRecordList", LOGIN, q -> ok(reports("product", q.p("companyId", ""))));
        on("GET performance/getUploadRecordList", LOGIN, q -> ok(reports("performance", q.p("companyId", ""))));
        on("GET dept/tree", LOGIN, q -> ok(array(where("companies", c -> q.p("companyId") == null || s(c, "id").equals(q.p("companyId"))).stream()
                .map(c -> obj("id", s(c, "id"), "name", s(c, "name"), "children", depts(d -> n(d, "companyId") == n(c, "id") && s(d, "parentId").isEmpty())))
                .collect(Collectors.toList()))));
        on("GET appTalent/list", LOGIN, q -> {
            Predicate<JsonObject> f = e -> (q.p("companyId") == null || s(e, "companyId").equals(q.p("companyId")))
                    && s(e, "name").contains(q.p("name", "")) && s(e, "political").startsWith(q.p("political", ""))
                    && s(e, "education").startsWith(q.p("education", ""))
                    && (q.p("ageRange") == null || ("range" + ageBand(n(e, "age"))).equals(q.p("ageRange")));
            List<JsonObject> rows = where("employees", f).stream().map(this::employee).collect(Collectors.toList());
            return ok(pager(rows, q.i("pageNo", 1), q.i("everyPageNum", 10), "rows"));
        });
        on("GET appTalent/phoneBook/{deptId}", LOGIN, q -> ok(array(where("employees", e -> s(e, "deptId").equals(q.p("deptId"))).stream()
                .map(this::employee).collect(Collectors.toList()))));
        on("GET appTalent/detail/{id}", LOGIN, q -> {
            JsonObject e = find("employees", "id", q.p("id"));
            return e == null ? fail(1, "人员不存在") : ok(employee(e));
        });
        on("GET user/list/dept", LOGIN, q -> ok(array(where("users", u -> s(u, "deptId").equals(q.p("deptId", ""))).stream()
                .map(this::userInfo).collect(Collectors.toList()))));
        on("GET user/info/{userId}", LOGIN, q -> {
            JsonObject u = find("users", "userId", q.p("userId"));
            return u == null ? fail(1, "用户不存在") : ok(userInfo(u));
        });
    }

    private JsonObject tree(JsonObject company, int level) {
        JsonObject node = company.deepCopy();
        node.addProperty("level", level);
        node.add("children", array(where("companies", c -> n(c, "parentId") == n(company, "id")).stream()
                .map(c -> tree(c, level + 1)).collect(Collectors.toList())));
        return node;
    }

    /** Departments with their sub-departments (parentId) under them. */
    private JsonArray depts(Predicate<JsonObject> f) {
        return array(where("departments", f).stream().map(d -> obj("id", s(d, "id"), "name", s(d, "name"),
                "children", depts(x -> s(x, "parentId").equals(s(d, "id"))))).collect(Collectors.toList()));
    }

    private JsonArray reports(String kind, String companyId) {
        return array(pick(where("reports", r -> s(r, "kind").equals(kind) && s(r, "companyId").equals(companyId)), "url"));
    }

    private JsonObject employee(JsonObject e) {
        return obj("id", n(e, "id"), "name", s(e, "name"), "companyName", companyName(n(e, "companyId")), "companyDepart", deptName(s(e, "deptId")),
                "position", s(e, "position"), "phone", s(e, "phone"));
    }

    /** 0: under 20, 1: 20-30, 2: 30-40, 3: 40-50, 4: 50 and over, -1: unknown. */
    private static int ageBand(int age) {
        return age <= 0 ? -1 : age < 20 ? 0 : age < 30 ? 1 : age < 40 ? 2 : age < 50 ? 3 : 4;
    }

    // ---- InsightApi: counted and summed from the records at request time ----

    private void insight() {
        for (boolean party : new boolean[]{false, true}) {
            String prefix = party ? "GET insight/political/party/" : "GET insight/person/";
            on(prefix + "age", LOGIN, q -> ok(array(companiesOf(q).stream().map(c -> {
                int[] k = new int[6];
                staff(c, party).forEach(e -> k[ageBand(n(e, "age")) < 0 ? 5 : ageBand(n(e, "age"))]++);
                return obj("companyName", s(c, "name"), "ageBelow20", k[0], "ageBetween20And30", k[1],
                        "ageBetween30And40", k[2], "ageBetween40And50", k[3], "ageUp50", k[4], "rangeOthers", k[5]);
            }).collect(Collectors.toList()))));
            on(prefix + "education", LOGIN, q -> ok(array(companiesOf(q).stream().map(c -> {
                int[] k = new int[5];
                staff(c, party).forEach(e -> k[educationGroup(s(e, "education"))]++);
                return obj("companyName", s(c, "name"), "doctorNum", k[0], "graduateNum", k[1],
                        "undegraduateNum", k[2], "belowUngraduateNum", k[3], "educationOthers", k[4]);
            }).collect(Collectors.toList()))));
            on(prefix + "sex", LOGIN, q -> {
                int[] total = new int[3];
                JsonArray rows = array(companiesOf(q).stream().map(c -> {
                    int[] k = new int[3];
                    staff(c, party).forEach(e -> k[s(e, "sex").equals("男") ? 0 : s(e, "sex").equals("女") ? 1 : 2]++);
                    IntStream.range(0, 3).forEach(i -> total[i] += k[i]);
                    return obj("companyName", s(c, "name"), "male", k[0], "female", k[1], "others", k[2]);
                }).collect(Collectors.toList()));
                return ok(obj("male", total[0], "female", total[1], "others", total[2], "countList", rows));
            });
        }
        on("GET insight/political", LOGIN, q -> {
            List<JsonObject> people = companiesOf(q).stream().flatMap(c -> staff(c, false).stream()).collect(Collectors.toList());
            JsonArray counts = array(where("dictionaries", d -> s(d, "type").equals("political")).stream()
                    .map(d -> obj("political", s(d, "dictItemCode"), "politicalName", s(d, "dictItemName"),
                            "num", people.stream().filter(e -> s(e, "political").equals(s(d, "dictItemCode"))).count()))
                    .collect(Collectors.toList()));
            return ok(obj("countList", counts, "total", people.stream().filter(this::partyMember).count()));
        });
        on("GET insight/product", LOGIN, q -> {
            String period = q.all("months").isEmpty() ? "" : q.all("months").get(0);
            int year = period.contains("/") ? Integer.parseInt(period.substring(0, period.indexOf('/')).trim())
                    : LocalDate.now().getYear();
            List<Integer> months = period.contains("/") ? numbers(period.substring(period.indexOf('/') + 1)) : numbers("1,2,3,4,5,6,7,8,9,10,11,12");
            int shift = LocalDate.now().getYear() - list("production").stream().mapToInt(p -> n(p, "year")).max().orElse(LocalDate.now().getYear());
            int type = q.i("type", 0), y = type == 2 ? year - 1 : year, last = months.stream().mapToInt(m -> m).max().orElse(12);
            List<Integer> used = type == 1 ? IntStream.rangeClosed(1, last).boxed().collect(Collectors.toList()) : months;
            String date = y + "/" + (type == 1 ? "1-" + last : used.stream().map(String::valueOf).collect(Collectors.joining(",")));
            return ok(array(companiesOf(q).stream().map(c -> {
                JsonObject p = list("production").stream().filter(r -> n(r, "companyId") == n(c, "id") && (n(r, "year") == y || n(r, "year") + shift == y)).findFirst().orElse(new JsonObject());
                JsonObject row = obj("companyName", s(c, "name"), "reportDate", date);
                for (String key : new String[]{"operatingIncomeTotal", "totalProfit", "netProfit", "netProfitParent"}) {
                    double sum = used.stream().filter(m -> m >= 1 && p.has(key) && m <= p.getAsJsonArray(key).size())
                            .mapToDouble(m -> p.getAsJsonArray(key).get(m - 1).getAsDouble()).sum();
                    row.addProperty(key, String.format("%.2f", sum));
                }
                return row;
            }).collect(Collectors.toList())));
        });
        on("GET insight/performance", LOGIN, q -> {
            List<String> years = q.all("years");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : companiesOf(q)) {
                where("performance", p -> n(p, "companyId") == n(c, "id") && (years.isEmpty() || years.contains(s(p, "year")))).forEach(p -> {
                    JsonArray qs = p.getAsJsonArray("quarters");
                    double total = 0;
                    for (JsonElement v : qs) total += v.getAsDouble();
                    rows.add(obj("id", n(p, "id"), "companyId", n(c, "id"), "companyName", s(c, "name"), "year", s(p, "year"),
                            "total", String.format("%.2f", total), "firstQuarterTurnover", String.format("%.2f", qs.get(0).getAsDouble()),
                            "secondQuarterTurnover", String.format("%.2f", qs.get(1).getAsDouble()),
                            "thirdQuarterTurnover", String.format("%.2f", qs.get(2).getAsDouble()),
                            "fourthQuarterTurnover", String.format("%.2f", qs.get(3).getAsDouble())));
                });
            }
            return ok(array(rows));
        });
        on("GET insight/performance/years", LOGIN, q -> ok(list("performance").stream().map(p -> s(p, "year")).distinct()
                .sorted(Comparator.reverseOrder()).collect(Collectors.toList())));
    }

    /** The companies named by companyIds (repeated or comma-separated); none means all. */
    private List<JsonObject> companiesOf(Req q) {
        Set<String> ids = q.all("companyIds").stream().flatMap(v -> List.of(v.split(",")).stream()).map(String::trim)
                .filter(v -> !v.isEmpty()).collect(Collectors.toSet());
        return where("companies", c -> ids.isEmpty() || ids.contains(s(c, "id")));
    }

    private List<JsonObject> staff(JsonObject company, boolean partyOnly) {
        return where("employees", e -> n(e, "companyId") == n(company, "id") && (!partyOnly || partyMember(e)));
    }

    private boolean partyMember(JsonObject e) {
        return s(e, "political").equals("POLITICAL01") || s(e, "political").equals("POLITICAL02");
    }

    /** 0 doctor, 1 master, 2 bachelor, 3 below bachelor, 4 others (EDUCATION01..11 as the search screen names them). */
    private static int educationGroup(String code) {
        switch (code) {
            case "EDUCATION07": return 0;
            case "EDUCATION06": case "EDUCATION10": return 1;
            case "EDUCATION05": case "EDUCATION09": return 2;
            case "EDUCATION01": case "EDUCATION02": case "EDUCATION03": case "EDUCATION04": return 3;
            default: return 4;
        }
    }

    private static List<Integer> numbers(String csv) {
        List<Integer> l = new ArrayList<>();
        for (String v : csv.split(",")) if (!v.isBlank()) l.add(Integer.parseInt(v.trim()));
        return l;
    }

    // ---- DynamicFormApi and the form export ----

    private void forms() {
        on("GET dynamic/form/findDynamicFormInfo", LOGIN, q -> {
            boolean deleted = "-1".equals(q.p("deleteFlag"));
            List<JsonObject> rows = where("forms", f -> s(f, "deleteFlag").equals("-1") == deleted
                    && (q.p("userId") == null || s(f, "createUserId").equals(q.p("userId"))));
            rows.sort(Comparator.comparingInt((JsonObject f) -> n(f, "id")).reversed());
            return ok(pager(rows.stream().map(this::form).collect(Collectors.toList()), q.i("pageNum", 1), q.i("pageSize", 20), "records"));
        });
        on("GET dynamic/form/fill", LOGIN, q -> {
            List<JsonObject> rows = where("forms", f -> fillable(f, q.user));
            rows.sort(Comparator.comparingInt((JsonObject f) -> n(f, "id")).reversed());
            return ok(pager(rows.stream().map(this::form).collect(Collectors.toList()), q.i("pageNum", 1), q.i("pageSize", 20), "rows"));
        });
        on("GET dynamic/column/findFormDetial", LOGIN, q -> {
            JsonObject f = find("forms", "id", q.p("formId"));
            return ok(f == null ? new JsonArray() : f.getAsJsonArray("columns"));
        });
        on("POST dynamic/form", MANAGE, q -> {
            JsonObject in = q.json();
            String error = checkColumns(in);
            if (error != null) return fail(1, error);
            JsonObject f = add("forms", obj("id", nextId("forms", "id"), "name", s(in, "name"), "comment", s(in, "comment"), "status", "00",
                    "createUserId", q.uid(), "createTime", now(), "updateTime", now(), "startTime", "", "endTime", "", "fillTimeEnable", false,
                    "deleteFlag", "0", "dept", new JsonArray(), "columns", columns(in)));
            record(f, q.user, "创建", "");
            return ok("表单创建成功");
        });
        on("PUT dynamic/form", MANAGE, q -> {
            JsonObject in = q.json(), f = find("forms", "id", s(in, "id"));
            if (f == null) return fail(1, "表单不存在");
            if (in.has("name") && s(in, "name").isBlank()) return fail(1, "表单标题不能为空");
            if (columns(in).size() > 0) {
                String error = checkColumns(in);
                if (error != null) return fail(1, error);
                f.add("columns", columns(in));
            }
            for (String key : new String[]{"name", "comment", "startTime", "endTime", "fillTimeEnable"})
                if (in.has(key)) f.add(key, in.get(key));
            f.addProperty("updateTime", now());
            return ok("修改成功");
        });
        on("POST dynamic/form/deleteBatchs", MANAGE, q -> {
            int count = 0;
            for (String id : q.p("ids", "").split(",")) {
                JsonObject f = find("forms", "id", id.trim());
                if (f != null && !s(f, "deleteFlag").equals("-1")) {
                    f.addProperty("deleteFlag", "-1");
                    record(f, q.user, "删除", "");
                    count++;
                }
            }
            return count == 0 ? fail(1, "表单不存在") : ok("删除成功");
        });
        on("PATCH dynamic/form/review", MANAGE, q -> {
            JsonObject in = q.json(), f = find("forms", "id", s(in, "id"));
            String status = s(in, "status");
            if (f == null || s(f, "deleteFlag").equals("-1")) return fail(1, "表单不存在");
            if (!FORM_STATUS.containsKey(status)) return fail(1, "状态不正确");
            if (status.equals("10")) {
                List<String> depts = List.of(s(in, "deptId").split(",")).stream().map(String::trim)
                        .filter(d -> find("departments", "id", d) != null).collect(Collectors.toList());
                if (depts.isEmpty()) return fail(1, "请选择部门");
                f.add("dept", array(depts.stream().map(com.google.gson.JsonPrimitive::new).collect(Collectors.toList())));
            }
            f.addProperty("status", status);
            f.addProperty("updateTime", now());
            record(f, q.user, status.equals("00") ? "撤回" : FORM_STATUS.get(status),
                    status.equals("00") ? "" : join(strings(f, "dept").stream().map(this::deptName).collect(Collectors.toList())));
            return ok("提交成功");
        });
        on("GET dynamic/form/review/record/list", LOGIN, q -> {
            List<JsonObject> rows = where("reviewRecords", r -> s(r, "formId").equals(q.p("formId", "")));
            rows.sort(Comparator.comparingInt((JsonObject r) -> n(r, "id")).reversed());
            rows = rows.stream().map(r -> obj("createTime", s(r, "createTime"), "statusValue", s(r, "statusValue"),
                    "createUserName", s(find("users", "userId", n(r, "createUserId")), "name"), "scope", s(r, "scope"))).collect(Collectors.toList());
            return ok(pager(rows, q.i("pageNum", 1), q.i("pageSize", 20), "rows"));
        });
        on("POST dynamicData/createDynamicData", LOGIN, q -> {
            JsonObject f = find("forms", "id", q.p("formId", ""));
            if (f == null || !fillable(f, q.user)) return fail(1, "该表单当前不可填报");
            if (f.has("fillTimeEnable") && f.get("fillTimeEnable").getAsBoolean() && !inWindow(s(f, "startTime"), s(f, "endTime")))
                return fail(1, "可填报时间：" + s(f, "startTime") + "-" + s(f, "endTime"));
            JsonObject content;
            try {
                content = JsonParser.parseString(q.p("content", "")).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail(1, "填报内容格式错误");
            }
            for (JsonElement c : f.getAsJsonArray("columns")) {
                String value = s(content, s(c.getAsJsonObject(), "name"));
                if (s(c.getAsJsonObject(), "required").equals("0") && (value.isBlank() || value.equals("[]"))) return fail(1, "请检查必填数据是否遗漏");
            }
            JsonObject fill = todaysFill(n(f, "id"), q.uid(), LocalDate.now().toString());
            if (fill == null) fill = add("formFills", obj("id", nextId("formFills", "id"), "formId", n(f, "id"), "userId", q.uid()));
            fill.addProperty("content", content.toString());
            fill.addProperty("createTime", now());
            if (s(f, "status").equals("10")) f.addProperty("status", "40");
            return ok("提交成功");
        });
        on("POST dynamicData/findUserFillData", LOGIN, q -> ok(where("formFills", d -> s(d, "formId").equals(q.p("formId", ""))
                && s(d, "userId").equals(q.p("userId", String.valueOf(q.uid())))).stream()
                .max(Comparator.comparing(d -> s(d, "createTime"))).map(d -> pick(d, "content")).orElse(null)));
        on("GET insight/form/person/count", MANAGE, q -> {
            JsonObject f = find("forms", "id", q.p("formId", ""));
            if (f == null) return fail(1, "表单不存在");
            List<JsonObject> scope = scope(f);
            long done = scope.stream().filter(u -> todaysFill(n(f, "id"), n(u, "userId"), q.p("date", LocalDate.now().toString())) != null).count();
            return ok(obj("应填人数", scope.size(), "已填人数", done, "未填人数", scope.size() - done));
        });
        on("GET insight/form/person/list", MANAGE, q -> {
            JsonObject f = find("forms", "id", q.p("formId", ""));
            if (f == null) return fail(1, "表单不存在");
            JsonArray done = new JsonArray(), missing = new JsonArray();
            for (JsonObject u : scope(f)) {
                JsonObject fill = todaysFill(n(f, "id"), n(u, "userId"), q.p("date", LocalDate.now().toString()));
                (fill != null ? done : missing).add(obj("userId", n(u, "userId"), "name", s(u, "name"), "deptName", deptName(s(u, "deptId"))));
            }
            return ok(obj("reportedList", done, "unreportedList", missing));
        });
        on("GET dynamicData/export", MANAGE, q -> {
            JsonObject f = find("forms", "id", q.p("formId", ""));
            if (f == null) return fail(1, "表单不存在");
            List<String> names = new ArrayList<>();
            f.getAsJsonArray("columns").forEach(c -> names.add(s(c.getAsJsonObject(), "name")));
            StringBuilder t = new StringBuilder("<html><head><meta charset=\"UTF-8\"></head><body><table border=\"1\"><tr><th>姓名</th><th>部门</th><th>填报时间</th>");
            names.forEach(nm -> t.append("<th>").append(html(nm)).append("</th>"));
            t.append("</tr>");
            for (JsonObject u : scope(f)) {
                JsonObject fill = todaysFill(n(f, "id"), n(u, "userId"), q.p("exportDate", LocalDate.now().toString()));
                JsonObject content = fill == null ? new JsonObject() : JsonParser.parseString(s(fill, "content")).getAsJsonObject();
                t.append("<tr><td>").append(html(s(u, "name"))).append("</td><td>").append(html(deptName(s(u, "deptId"))))
                        .append("</td><td>").append(fill == null ? "未填报" : s(fill, "createTime")).append("</td>");
                names.forEach(nm -> t.append("<td>").append(html(s(content, nm))).append("</td>"));
                t.append("</tr>");
            }
            return new Raw(200, "application/vnd.ms-excel", t.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private JsonObject form(JsonObject f) {
        JsonObject o = pick(f, FORM);
        o.addProperty("statusValue", FORM_STATUS.getOrDefault(s(f, "status"), ""));
        o.addProperty("createUser", s(find("users", "userId", n(f, "createUserId")), "name"));
        o.add("dynamicColumn", f.get("columns"));
        return o;
    }

    private boolean fillable(JsonObject f, JsonObject user) {
        return !s(f, "deleteFlag").equals("-1") && (s(f, "status").equals("10") || s(f, "status").equals("40"))
                && strings(f, "dept").contains(s(user, "deptId"));
    }

    /** The users a form is published to: those of its departments. */
    private List<JsonObject> scope(JsonObject f) {
        return where("users", u -> strings(f, "dept").contains(s(u, "deptId")));
    }

    private JsonObject todaysFill(int formId, int userId, String date) {
        return where("formFills", d -> n(d, "formId") == formId && n(d, "userId") == userId && s(d, "createTime").startsWith(date))
                .stream().findFirst().orElse(null);
    }

    private static JsonArray columns(JsonObject form) {
        JsonElement c = form.has("columns") && form.getAsJsonArray("columns").size() > 0 ? form.get("columns") : form.get("dynamicColumn");
        return c != null && c.isJsonArray() ? c.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static String checkColumns(JsonObject form) {
        if (s(form, "name").isBlank()) return "请填写表单标题";
        JsonArray columns = columns(form);
        if (columns.size() == 0) return "请添加题目";
        Set<String> names = new java.util.HashSet<>();
        for (JsonElement c : columns) {
            String name = s(c.getAsJsonObject(), "name");
            if (name.isBlank()) return "题目不可为空";
            if (!names.add(name)) return "题目重复：" + name;
        }
        return null;
    }

    private static boolean inWindow(String start, String end) {
        try {
            LocalTime t = LocalTime.now();
            return !t.isBefore(LocalTime.parse(start)) && !t.isAfter(LocalTime.parse(end));
        } catch (RuntimeException e) {
            return true;
        }
    }

    private void record(JsonObject f, JsonObject user, String label, String scope) {
        add("reviewRecords", obj("id", nextId("reviewRecords", "id"), "formId", n(f, "id"), "statusValue", label,
                "createUserId", n(user, "userId"), "createTime", now(), "scope", scope));
    }

    // ---- EpidemicApi ----

    private void epidemic() {
        on("POST antiepideminc/addStaffInfo", LOGIN, q -> {
            JsonObject info = fieldsOf(q);
            info.addProperty("id", q.uid());
            add("staffInfos", info);
            return ok("提交成功");
        });
        on("GET antiepideminc/getStaffInfoList", LOGIN, q -> ok(array(where("staffInfos", i -> s(i, "id").equals(q.p("id", String.valueOf(q.uid())))))));
        on("POST antiepideminc/addStaffReport", LOGIN, q -> {
            if (!q.p("type", "").matches("[01]")) return fail(1, "请选择上午或下午");
            if (q.p("temperature", "").isBlank() || q.p("reportAddress", "").isBlank()) return fail(1, "请填写体温和所在地址");
            String date = LocalDate.now().toString();
            db.getAsJsonArray("staffReports").asList().removeIf(r -> n(r.getAsJsonObject(), "staffId") == q.uid()
                    && s(r.getAsJsonObject(), "createTime").equals(date) && s(r.getAsJsonObject(), "type").equals(q.p("type")));
            JsonObject report = fieldsOf(q);
            report.addProperty("staffId", q.uid());
            report.addProperty("name", s(q.user, "name"));
            report.addProperty("createTime", date);
            add("staffReports", report);
            return ok("提交成功");
        });
        on("GET antiepideminc/getStaffReportList", LOGIN, q -> {
            String staff = manager(q.user) ? q.p("staffId") : String.valueOf(q.uid());
            return ok(array(pick(healthReports(q.p("createTime", LocalDate.now().toString()), q.p("type")).stream()
                    .filter(r -> staff == null || s(r, "staffId").equals(staff)).collect(Collectors.toList()), HEALTH)));
        });
        on("GET insight/epidemic/health", MANAGE, q -> {
            int[] k = new int[3];
            healthReports(q.p("date", LocalDate.now().toString()), q.p("type")).forEach(r -> {
                String v = s(r, "healthStateValue");
                k[v.equals("0") ? 0 : v.isEmpty() || v.equals("2") ? 2 : 1]++;
            });
            return ok(obj("healthy", k[0], "infected", k[1], "others", k[2]));
        });
        on("GET insight/epidemic/person", MANAGE, q -> {
            int all = list("users").size();
            long done = healthReports(q.p("date", LocalDate.now().toString()), q.p("type")).stream().map(r -> s(r, "staffId")).distinct().count();
            return ok(obj("reportedNum", all, "realReportedNum", done, "unreportedNum", all - done));
        });
    }

    private List<JsonObject> healthReports(String date, String type) {
        return where("staffReports", r -> s(r, "createTime").equals(date) && (type == null || s(r, "type").equals(type)));
    }

    private static JsonObject fieldsOf(Req q) {
        JsonObject o = new JsonObject();
        q.params.forEach((k, v) -> o.addProperty(k, v.isEmpty() ? "" : v.get(0)));
        return o;
    }

    // ---- MessageApi, NewsApi, ProjectApi ----

    private void information() {
        on("GET message/list", LOGIN, q -> {
            int uid = q.i("userId", q.uid());
            List<JsonObject> rows = where("messages", m -> n(m, "userId") == 0 || n(m, "userId") == uid);
            rows.sort(Comparator.comparing((JsonObject m) -> s(m, "createTime")).reversed());
            return ok(pager(pick(rows, "id", "content", "createTime"), q.i("pageNum", 1), q.i("pageSize", 10), "rows"));
        });
        on("POST message/push", MANAGE, q -> {
            JsonObject f = find("forms", "id", s(q.json(), "formId"));
            if (f == null || s(f, "deleteFlag").equals("-1")) return fail(1, "表单不存在");
            List<JsonObject> to = scope(f).stream().filter(u -> todaysFill(n(f, "id"), n(u, "userId"), LocalDate.now().toString()) == null)
                    .collect(Collectors.toList());
            for (JsonObject u : to)
                add("messages", obj("id", nextId("messages", "id"), "userId", n(u, "userId"), "content", "请尽快填写表单《" + s(f, "name") + "》", "createTime", now()));
            return ok("已通知" + to.size() + "人");
        });
        on("GET message/{id}", LOGIN, q -> {
            JsonObject m = find("messages", "id", q.p("id")), w = m == null ? null : find("warnings", "id", s(m, "warningId"));
            if (w == null) return fail(1, "获取信息失败");
            return ok(obj("warningMonitor", pick(w, "id", "createTime", "uname", "content", "comment"),
                    "handlerUserList", join(leaders(q.uid()).stream().map(u -> s(u, "name")).collect(Collectors.toList()))));
        });
        on("POST warning/monitor/comment", LOGIN, q -> {
            JsonObject w = find("warnings", "id", q.p("warningId", ""));
            if (w == null || q.p("content", "").isBlank()) return fail(1, "添加意见失败");
            JsonArray comments = JsonParser.parseString(s(w, "comment").isBlank() ? "[]" : s(w, "comment")).getAsJsonArray();
            JsonObject c = obj("userName", s(q.user, "name"), "content", q.p("content"), "publishTime", now());
            comments.add(c);
            w.addProperty("comment", comments.toString());
            return ok(c);
        });
        on("POST warning/monitor/handlerUp", LOGIN, q -> {
            JsonObject w = find("warnings", "id", q.p("warningId", ""));
            if (w == null) return fail(1, "汇报失败");
            for (JsonObject u : leaders(q.uid()))
                add("messages", obj("id", nextId("messages", "id"), "userId", n(u, "userId"), "content", s(q.user, "name") + "上报：" + s(w, "content"),
                        "createTime", now(), "warningId", n(w, "id")));
            return ok(obj("warningId", n(w, "id"), "handlerUpUser", s(q.user, "name")));
        });
        on("POST appInformation/getNews", LOGIN, q -> {
            List<JsonObject> all = list("news");
            all.sort(Comparator.comparing((JsonObject o) -> s(o, "publishTime")).reversed());
            JsonObject e = ok(array(page(all, q.i("pageNo", 1), q.i("everyPageNum", 10))));
            e.addProperty("totals", all.size());
            return e;
        });
        on("POST appInformation/newsDetail", LOGIN, q -> {
            JsonObject o = find("news", "newsId", q.p("newsId", ""));
            return o == null ? fail(1, "资讯不存在") : ok(o);
        });
        on("POST appInformation/getPolicy", LOGIN, q -> {
            List<JsonObject> all = where("policies", p -> s(p, "reportType").equals(q.p("reportType", s(p, "reportType"))));
            all.sort(Comparator.comparing((JsonObject o) -> s(o, "releaseTime")).reversed());
            return ok(pager(all.stream().map(p -> policy(p, q.uid())).collect(Collectors.toList()), q.i("pageNo", 1), q.i("everyPageNum", 10), "rows"));
        });
        on("POST appInformation/policyDetail", LOGIN, q -> {
            JsonObject p = find("policies", "id", q.p("id", ""));
            return p == null ? fail(1, "政策不存在") : ok(obj("detail", policy(p, q.uid())));
        });
        on("POST project/list", LOGIN, q -> {
            double min = Double.parseDouble(q.p("fundMix", "0")), max = Double.parseDouble(q.p("fundMax", String.valueOf(Double.MAX_VALUE)));
            List<JsonObject> rows = where("projects", p -> s(p, "region").startsWith(q.p("region", ""))
                    && s(p, "industry").startsWith(q.p("industry", "")) && s(p, "projectName").contains(q.p("projectName", ""))
                    && (q.p("organs[]") == null || strings(p, "organs").contains(q.p("organs[]")))
                    && Double.parseDouble(s(p, "budget")) >= min && Double.parseDouble(s(p, "budget")) < max);
            return ok(pager(pick(rows, PROJECT), q.i("pageNo", 1), q.i("everyPageNum", 10), "rows"));
        });
        on("POST project/getDetail", LOGIN, q -> {
            JsonObject p = find("projects", "projectId", q.p("projectId", ""));
            if (p == null) return fail(1, "项目不存在");
            JsonObject detail = pick(p, PROJECT);
            detail.addProperty("industry", s(find("dictionaries", "dictItemCode", s(p, "industry")), "dictItemName"));
            return ok(detail);
        });
        on("POST project/getProjectMilestone", LOGIN, q -> ok(array(where("milestones", m -> s(m, "projectCode").equals(q.p("projectCode", ""))))));
    }

    /** Those a warning is reported to: the group's administrators other than the user. */
    private List<JsonObject> leaders(int userId) {
        return where("users", u -> n(u, "userId") != userId && strings(u, "roles").stream().anyMatch(r -> Set.of("1", "81", "82").contains(r)));
    }

    private JsonObject policy(JsonObject p, int userId) {
        JsonObject o = pick(p, "id", "title", "source", "simpleImg", "releaseTime", "content");
        o.addProperty("focus", followed(userId, 2, s(p, "id")));
        return o;
    }

    private List<JsonObject> where(String name, Predicate<JsonObject> f) {
        return list(name).stream().filter(f).collect(Collectors.toList());
    }
}
