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
        return obj("userId", intOf(u, "userId"), "name", textOf(u, "name"), "mobile", textOf(u, "mobile"), "deptName", deptName(textOf(u, "deptId")),
                "roleName", roles.isEmpty() ? "" : textOf(find("roles", "roleId", roles.get(0)), "roleName"));
    }

    private String deptName(String id) {
        return textOf(find("departments", "id", id), "name");
    }

    private String companyName(int id) {
        return textOf(find("companies", "id", id), "name");
    }

    // ---- UserApi, statements, pictures, dictionaries, public files ----

    private void account() {
        on("POST user/login", OPEN, q -> {
            JsonObject u = find("users", "username", q.param("username", ""));
            if (u == null || !textOf(u, "password").equals(q.param("password"))) return fail(1, "用户名或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, intOf(u, "userId"));
            u.addProperty("clientId", q.param("clientId", ""));
            return ok(obj("userId", intOf(u, "userId"), "username", textOf(u, "username"), "name", textOf(u, "name"),
                    "companyId", intOf(u, "companyId"), "cookie", "JSESSIONID=" + token));
        });
        // Not an app route: the push client id the user's last login bound, as the backend would hand it to Getui.
        on("GET push/clientId", LOGIN, q -> ok(textOf(q.user, "clientId")));
        on("POST user/password", LOGIN, q -> {
            if (!textOf(q.user, "password").equals(q.param("oldPassword"))) return fail(1, "原密码错误");
            if (q.param("newPassword", "").isBlank()) return fail(1, "新密码不能为空");
            q.user.addProperty("password", q.param("newPassword"));
            return ok("密码修改成功");
        });
        Handler roles = q -> ok(array(strings(find("users", "username", q.param("username", textOf(q.user, "username"))), "roles").stream()
                .map(r -> obj("roleId", Integer.parseInt(r))).collect(Collectors.toList())));
        on("GET user/role", LOGIN, roles);
        on("GET user/roles", LOGIN, roles);
        on("GET user/statement", OPEN, q -> ok(array(pick(where("statements", o -> textOf(o, "type").equals(q.param("type", "1"))), "title", "content"))));
        on("GET user/disclaimer", OPEN, q -> ok(pick(find("statements", "type", 0), "title", "content")));
        on("GET privacyStatement", OPEN, q -> {
            JsonObject st = find("statements", "type", 2);
            String page = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                    + textOf(st, "title") + "</title></head><body><h3>" + textOf(st, "title") + "</h3>" + textOf(st, "content") + "</body></html>";
            return new Raw(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        });
        for (String type : new String[]{"login", "rotation"})
            on("GET app/pic/" + type, OPEN, q -> ok(array(pick(where("pictures", o -> textOf(o, "type").equals(type)), "url"))));
        on("POST visitor/dict", OPEN, q -> ok(array(pick(where("dictionaries", o -> textOf(o, "type").equals(q.param("type", ""))), "dictItemCode", "dictItemName"))));
        on("GET pic/{name}", OPEN, q -> new Raw(200, "image/png", pictures.computeIfAbsent(q.param("name"), n -> {
            try {
                return png(n);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        })));
        on("GET report/{name}", OPEN, q -> new Raw(200, "application/pdf", pdf(q.param("name"))));
        on("GET files/{id}/{name}", OPEN, q -> uploads.getOrDefault(q.param("id"), new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8))));
        on("POST image/upload", LOGIN, q -> {
            if (q.file == null || q.file.bytes().length == 0) return fail(1, "请选择要上传的文件");
            String id = String.valueOf(uploads.size() + 1);
            uploads.put(id, q.file);
            String name = java.net.URLEncoder.encode(q.fileName, StandardCharsets.UTF_8).replace("+", "%20");
            return ok(obj("src", "{host}files/" + id + "/" + name));
        });
        on("POST concern/add", LOGIN, q -> {
            if (!followed(q.uid(), q.intParam("type", 0), q.param("id", "")))
                add("concerns", obj("userId", q.uid(), "type", q.intParam("type", 0), "id", q.param("id", "")));
            return ok("关注成功");
        });
        on("POST concern/cancel", LOGIN, q -> {
            db.getAsJsonArray("concerns").asList().removeIf(e -> intOf(e.getAsJsonObject(), "userId") == q.uid()
                    && intOf(e.getAsJsonObject(), "type") == q.intParam("type", 0) && textOf(e.getAsJsonObject(), "id").equals(q.param("id", "")));
            return ok("取消关注成功");
        });
    }

    private boolean followed(int userId, int type, String id) {
        return list("concerns").stream().anyMatch(c -> intOf(c, "userId") == userId && intOf(c, "type") == type && textOf(c, "id").equals(id));
    }

    // ---- CompanyApi, EmployeeApi ----

    private void companies() {
        on("GET company", LOGIN, q -> {
            String name = q.param("name", "");
            return ok(pager(pick(where("companies", c -> textOf(c, "name").contains(name)), COMPANY), q.intParam("pageNum", 1), q.intParam("pageSize", q.intParam("everyPageNum", 10)), "rows"));
        });
        on("GET company/names", LOGIN, q -> ok(array(list("companies").stream().map(c -> obj("id", intOf(c, "id"), "name", textOf(c, "name"))).collect(Collectors.toList()))));
        on("GET company/property", LOGIN, q -> ok(tree(find("companies", "parentId", 0), 1)));
        on("GET company/{id}", LOGIN, q -> {
            JsonObject c = find("companies", "id", q.param("id"));
            return c == null ? fail(1, "企业不存在") : ok(pick(c, COMPANY));
        });
        on("GET product/getUploadRecordList", LOGIN, q -> ok(reports("product", q.param("companyId", ""))));
        on("GET performance/getUploadRecordList", LOGIN, q -> ok(reports("performance", q.param("companyId", ""))));
        on("GET dept/tree", LOGIN, q -> ok(array(where("companies", c -> q.param("companyId") == null || textOf(c, "id").equals(q.param("companyId"))).stream()
                .map(c -> obj("id", textOf(c, "id"), "name", textOf(c, "name"), "children", depts(d -> intOf(d, "companyId") == intOf(c, "id") && textOf(d, "parentId").isEmpty())))
                .collect(Collectors.toList()))));
        on("GET appTalent/list", LOGIN, q -> {
            Predicate<JsonObject> f = e -> (q.param("companyId") == null || textOf(e, "companyId").equals(q.param("companyId")))
                    && textOf(e, "name").contains(q.param("name", "")) && textOf(e, "political").startsWith(q.param("political", ""))
                    && textOf(e, "education").startsWith(q.param("education", ""))
                    && (q.param("ageRange") == null || ("range" + ageBand(intOf(e, "age"))).equals(q.param("ageRange")));
            List<JsonObject> rows = where("employees", f).stream().map(this::employee).collect(Collectors.toList());
            return ok(pager(rows, q.intParam("pageNo", 1), q.intParam("everyPageNum", 10), "rows"));
        });
        on("GET appTalent/phoneBook/{deptId}", LOGIN, q -> ok(array(where("employees", e -> textOf(e, "deptId").equals(q.param("deptId"))).stream()
                .map(this::employee).collect(Collectors.toList()))));
        on("GET appTalent/detail/{id}", LOGIN, q -> {
            JsonObject e = find("employees", "id", q.param("id"));
            return e == null ? fail(1, "人员不存在") : ok(employee(e));
        });
        on("GET user/list/dept", LOGIN, q -> ok(array(where("users", u -> textOf(u, "deptId").equals(q.param("deptId", ""))).stream()
                .map(this::userInfo).collect(Collectors.toList()))));
        on("GET user/info/{userId}", LOGIN, q -> {
            JsonObject u = find("users", "userId", q.param("userId"));
            return u == null ? fail(1, "用户不存在") : ok(userInfo(u));
        });
    }

    private JsonObject tree(JsonObject company, int level) {
        JsonObject node = company.deepCopy();
        node.addProperty("level", level);
        node.add("children", array(where("companies", c -> intOf(c, "parentId") == intOf(company, "id")).stream()
                .map(c -> tree(c, level + 1)).collect(Collectors.toList())));
        return node;
    }

    /** Departments with their sub-departments (parentId) under them. */
    private JsonArray depts(Predicate<JsonObject> f) {
        return array(where("departments", f).stream().map(d -> obj("id", textOf(d, "id"), "name", textOf(d, "name"),
                "children", depts(x -> textOf(x, "parentId").equals(textOf(d, "id"))))).collect(Collectors.toList()));
    }

    private JsonArray reports(String kind, String companyId) {
        return array(pick(where("reports", r -> textOf(r, "kind").equals(kind) && textOf(r, "companyId").equals(companyId)), "url"));
    }

    private JsonObject employee(JsonObject e) {
        return obj("id", intOf(e, "id"), "name", textOf(e, "name"), "companyName", companyName(intOf(e, "companyId")), "companyDepart", deptName(textOf(e, "deptId")),
                "position", textOf(e, "position"), "phone", textOf(e, "phone"));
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
                staff(c, party).forEach(e -> k[ageBand(intOf(e, "age")) < 0 ? 5 : ageBand(intOf(e, "age"))]++);
                return obj("companyName", textOf(c, "name"), "ageBelow20", k[0], "ageBetween20And30", k[1],
                        "ageBetween30And40", k[2], "ageBetween40And50", k[3], "ageUp50", k[4], "rangeOthers", k[5]);
            }).collect(Collectors.toList()))));
            on(prefix + "education", LOGIN, q -> ok(array(companiesOf(q).stream().map(c -> {
                int[] k = new int[5];
                staff(c, party).forEach(e -> k[educationGroup(textOf(e, "education"))]++);
                return obj("companyName", textOf(c, "name"), "doctorNum", k[0], "graduateNum", k[1],
                        "undegraduateNum", k[2], "belowUngraduateNum", k[3], "educationOthers", k[4]);
            }).collect(Collectors.toList()))));
            on(prefix + "sex", LOGIN, q -> {
                int[] total = new int[3];
                JsonArray rows = array(companiesOf(q).stream().map(c -> {
                    int[] k = new int[3];
                    staff(c, party).forEach(e -> k[textOf(e, "sex").equals("男") ? 0 : textOf(e, "sex").equals("女") ? 1 : 2]++);
                    IntStream.range(0, 3).forEach(i -> total[i] += k[i]);
                    return obj("companyName", textOf(c, "name"), "male", k[0], "female", k[1], "others", k[2]);
                }).collect(Collectors.toList()));
                return ok(obj("male", total[0], "female", total[1], "others", total[2], "countList", rows));
            });
        }
        on("GET insight/political", LOGIN, q -> {
            List<JsonObject> people = companiesOf(q).stream().flatMap(c -> staff(c, false).stream()).collect(Collectors.toList());
            JsonArray counts = array(where("dictionaries", d -> textOf(d, "type").equals("political")).stream()
                    .map(d -> obj("political", textOf(d, "dictItemCode"), "politicalName", textOf(d, "dictItemName"),
                            "num", people.stream().filter(e -> textOf(e, "political").equals(textOf(d, "dictItemCode"))).count()))
                    .collect(Collectors.toList()));
            return ok(obj("countList", counts, "total", people.stream().filter(this::partyMember).count()));
        });
        on("GET insight/product", LOGIN, q -> {
            String period = q.all("months").isEmpty() ? "" : q.all("months").get(0);
            int year = period.contains("/") ? Integer.parseInt(period.substring(0, period.indexOf('/')).trim())
                    : LocalDate.now().getYear();
            List<Integer> months = period.contains("/") ? numbers(period.substring(period.indexOf('/') + 1)) : numbers("1,2,3,4,5,6,7,8,9,10,11,12");
            int shift = LocalDate.now().getYear() - list("production").stream().mapToInt(p -> intOf(p, "year")).max().orElse(LocalDate.now().getYear());
            int type = q.intParam("type", 0), y = type == 2 ? year - 1 : year, last = months.stream().mapToInt(m -> m).max().orElse(12);
            List<Integer> used = type == 1 ? IntStream.rangeClosed(1, last).boxed().collect(Collectors.toList()) : months;
            String date = y + "/" + (type == 1 ? "1-" + last : used.stream().map(String::valueOf).collect(Collectors.joining(",")));
            return ok(array(companiesOf(q).stream().map(c -> {
                JsonObject p = list("production").stream().filter(r -> intOf(r, "companyId") == intOf(c, "id") && (intOf(r, "year") == y || intOf(r, "year") + shift == y)).findFirst().orElse(new JsonObject());
                JsonObject row = obj("companyName", textOf(c, "name"), "reportDate", date);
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
                where("performance", p -> intOf(p, "companyId") == intOf(c, "id") && (years.isEmpty() || years.contains(textOf(p, "year")))).forEach(p -> {
                    JsonArray qs = p.getAsJsonArray("quarters");
                    double total = 0;
                    for (JsonElement v : qs) total += v.getAsDouble();
                    rows.add(obj("id", intOf(p, "id"), "companyId", intOf(c, "id"), "companyName", textOf(c, "name"), "year", textOf(p, "year"),
                            "total", String.format("%.2f", total), "firstQuarterTurnover", String.format("%.2f", qs.get(0).getAsDouble()),
                            "secondQuarterTurnover", String.format("%.2f", qs.get(1).getAsDouble()),
                            "thirdQuarterTurnover", String.format("%.2f", qs.get(2).getAsDouble()),
                            "fourthQuarterTurnover", String.format("%.2f", qs.get(3).getAsDouble())));
                });
            }
            return ok(array(rows));
        });
        on("GET insight/performance/years", LOGIN, q -> ok(list("performance").stream().map(p -> textOf(p, "year")).distinct()
                .sorted(Comparator.reverseOrder()).collect(Collectors.toList())));
    }

    /** The companies named by companyIds (repeated or comma-separated); none means all. */
    private List<JsonObject> companiesOf(Req q) {
        Set<String> ids = q.all("companyIds").stream().flatMap(v -> List.of(v.split(",")).stream()).map(String::trim)
                .filter(v -> !v.isEmpty()).collect(Collectors.toSet());
        return where("companies", c -> ids.isEmpty() || ids.contains(textOf(c, "id")));
    }

    private List<JsonObject> staff(JsonObject company, boolean partyOnly) {
        return where("employees", e -> intOf(e, "companyId") == intOf(company, "id") && (!partyOnly || partyMember(e)));
    }

    private boolean partyMember(JsonObject e) {
        return textOf(e, "political").equals("POLITICAL01") || textOf(e, "political").equals("POLITICAL02");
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
            boolean deleted = "-1".equals(q.param("deleteFlag"));
            List<JsonObject> rows = where("forms", f -> textOf(f, "deleteFlag").equals("-1") == deleted
                    && (q.param("userId") == null || textOf(f, "createUserId").equals(q.param("userId"))));
            rows.sort(Comparator.comparingInt((JsonObject f) -> intOf(f, "id")).reversed());
            return ok(pager(rows.stream().map(this::form).collect(Collectors.toList()), q.intParam("pageNum", 1), q.intParam("pageSize", 20), "records"));
        });
        on("GET dynamic/form/fill", LOGIN, q -> {
            List<JsonObject> rows = where("forms", f -> fillable(f, q.user));
            rows.sort(Comparator.comparingInt((JsonObject f) -> intOf(f, "id")).reversed());
            return ok(pager(rows.stream().map(this::form).collect(Collectors.toList()), q.intParam("pageNum", 1), q.intParam("pageSize", 20), "rows"));
        });
        on("GET dynamic/column/findFormDetial", LOGIN, q -> {
            JsonObject f = find("forms", "id", q.param("formId"));
            return ok(f == null ? new JsonArray() : f.getAsJsonArray("columns"));
        });
        on("POST dynamic/form", MANAGE, q -> {
            JsonObject in = q.json();
            String error = checkColumns(in);
            if (error != null) return fail(1, error);
            JsonObject f = add("forms", obj("id", nextId("forms", "id"), "name", textOf(in, "name"), "comment", textOf(in, "comment"), "status", "00",
                    "createUserId", q.uid(), "createTime", now(), "updateTime", now(), "startTime", "", "endTime", "", "fillTimeEnable", false,
                    "deleteFlag", "0", "dept", new JsonArray(), "columns", columns(in)));
            record(f, q.user, "创建", "");
            return ok("表单创建成功");
        });
        on("PUT dynamic/form", MANAGE, q -> {
            JsonObject in = q.json(), f = find("forms", "id", textOf(in, "id"));
            if (f == null) return fail(1, "表单不存在");
            if (in.has("name") && textOf(in, "name").isBlank()) return fail(1, "表单标题不能为空");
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
            for (String id : q.param("ids", "").split(",")) {
                JsonObject f = find("forms", "id", id.trim());
                if (f != null && !textOf(f, "deleteFlag").equals("-1")) {
                    f.addProperty("deleteFlag", "-1");
                    record(f, q.user, "删除", "");
                    count++;
                }
            }
            return count == 0 ? fail(1, "表单不存在") : ok("删除成功");
        });
        on("PATCH dynamic/form/review", MANAGE, q -> {
            JsonObject in = q.json(), f = find("forms", "id", textOf(in, "id"));
            String status = textOf(in, "status");
            if (f == null || textOf(f, "deleteFlag").equals("-1")) return fail(1, "表单不存在");
            if (!FORM_STATUS.containsKey(status)) return fail(1, "状态不正确");
            if (status.equals("10")) {
                List<String> depts = List.of(textOf(in, "deptId").split(",")).stream().map(String::trim)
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
            List<JsonObject> rows = where("reviewRecords", r -> textOf(r, "formId").equals(q.param("formId", "")));
            rows.sort(Comparator.comparingInt((JsonObject r) -> intOf(r, "id")).reversed());
            rows = rows.stream().map(r -> obj("createTime", textOf(r, "createTime"), "statusValue", textOf(r, "statusValue"),
                    "createUserName", textOf(find("users", "userId", intOf(r, "createUserId")), "name"), "scope", textOf(r, "scope"))).collect(Collectors.toList());
            return ok(pager(rows, q.intParam("pageNum", 1), q.intParam("pageSize", 20), "rows"));
        });
        on("POST dynamicData/createDynamicData", LOGIN, q -> {
            JsonObject f = find("forms", "id", q.param("formId", ""));
            if (f == null || !fillable(f, q.user)) return fail(1, "该表单当前不可填报");
            if (f.has("fillTimeEnable") && f.get("fillTimeEnable").getAsBoolean() && !inWindow(textOf(f, "startTime"), textOf(f, "endTime")))
                return fail(1, "可填报时间：" + textOf(f, "startTime") + "-" + textOf(f, "endTime"));
            JsonObject content;
            try {
                content = JsonParser.parseString(q.param("content", "")).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail(1, "填报内容格式错误");
            }
            for (JsonElement c : f.getAsJsonArray("columns")) {
                String value = textOf(content, textOf(c.getAsJsonObject(), "name"));
                if (textOf(c.getAsJsonObject(), "required").equals("0") && (value.isBlank() || value.equals("[]"))) return fail(1, "请检查必填数据是否遗漏");
            }
            JsonObject fill = fillOfDay(intOf(f, "id"), q.uid(), LocalDate.now().toString());
            if (fill == null) fill = add("formFills", obj("id", nextId("formFills", "id"), "formId", intOf(f, "id"), "userId", q.uid()));
            fill.addProperty("content", content.toString());
            fill.addProperty("createTime", now());
            if (textOf(f, "status").equals("10")) f.addProperty("status", "40");
            return ok("提交成功");
        });
        on("POST dynamicData/findUserFillData", LOGIN, q -> ok(where("formFills", d -> textOf(d, "formId").equals(q.param("formId", ""))
                && textOf(d, "userId").equals(q.param("userId", String.valueOf(q.uid())))).stream()
                .max(Comparator.comparing(d -> textOf(d, "createTime"))).map(d -> pick(d, "content")).orElse(null)));
        on("GET insight/form/person/count", MANAGE, q -> {
            JsonObject f = find("forms", "id", q.param("formId", ""));
            if (f == null) return fail(1, "表单不存在");
            List<JsonObject> scope = scope(f);
            long done = scope.stream().filter(u -> fillOfDay(intOf(f, "id"), intOf(u, "userId"), q.param("date", LocalDate.now().toString())) != null).count();
            return ok(obj("应填人数", scope.size(), "已填人数", done, "未填人数", scope.size() - done));
        });
        on("GET insight/form/person/list", MANAGE, q -> {
            JsonObject f = find("forms", "id", q.param("formId", ""));
            if (f == null) return fail(1, "表单不存在");
            JsonArray done = new JsonArray(), missing = new JsonArray();
            for (JsonObject u : scope(f)) {
                JsonObject fill = fillOfDay(intOf(f, "id"), intOf(u, "userId"), q.param("date", LocalDate.now().toString()));
                (fill != null ? done : missing).add(obj("userId", intOf(u, "userId"), "name", textOf(u, "name"), "deptName", deptName(textOf(u, "deptId"))));
            }
            return ok(obj("reportedList", done, "unreportedList", missing));
        });
        on("GET dynamicData/export", MANAGE, q -> {
            JsonObject f = find("forms", "id", q.param("formId", ""));
            if (f == null) return fail(1, "表单不存在");
            List<String> names = new ArrayList<>();
            f.getAsJsonArray("columns").forEach(c -> names.add(textOf(c.getAsJsonObject(), "name")));
            StringBuilder t = new StringBuilder("<html><head><meta charset=\"UTF-8\"></head><body><table border=\"1\"><tr><th>姓名</th><th>部门</th><th>填报时间</th>");
            names.forEach(nm -> t.append("<th>").append(html(nm)).append("</th>"));
            t.append("</tr>");
            for (JsonObject u : scope(f)) {
                JsonObject fill = fillOfDay(intOf(f, "id"), intOf(u, "userId"), q.param("exportDate", LocalDate.now().toString()));
                JsonObject content = fill == null ? new JsonObject() : JsonParser.parseString(textOf(fill, "content")).getAsJsonObject();
                t.append("<tr><td>").append(html(textOf(u, "name"))).append("</td><td>").append(html(deptName(textOf(u, "deptId"))))
                        .append("</td><td>").append(fill == null ? "未填报" : textOf(fill, "createTime")).append("</td>");
                names.forEach(nm -> t.append("<td>").append(html(textOf(content, nm))).append("</td>"));
                t.append("</tr>");
            }
            return new Raw(200, "application/vnd.ms-excel", t.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private JsonObject form(JsonObject f) {
        JsonObject o = pick(f, FORM);
        o.addProperty("statusValue", FORM_STATUS.getOrDefault(textOf(f, "status"), ""));
        o.addProperty("createUser", textOf(find("users", "userId", intOf(f, "createUserId")), "name"));
        o.add("dynamicColumn", f.get("columns"));
        return o;
    }

    private boolean fillable(JsonObject f, JsonObject user) {
        return !textOf(f, "deleteFlag").equals("-1") && (textOf(f, "status").equals("10") || textOf(f, "status").equals("40"))
                && strings(f, "dept").contains(textOf(user, "deptId"));
    }

    /** The users a form is published to: those of its departments. */
    private List<JsonObject> scope(JsonObject f) {
        return where("users", u -> strings(f, "dept").contains(textOf(u, "deptId")));
    }

    private JsonObject fillOfDay(int formId, int userId, String date) {
        return where("formFills", d -> intOf(d, "formId") == formId && intOf(d, "userId") == userId && textOf(d, "createTime").startsWith(date))
                .stream().findFirst().orElse(null);
    }

    private static JsonArray columns(JsonObject form) {
        JsonElement c = form.has("columns") && form.getAsJsonArray("columns").size() > 0 ? form.get("columns") : form.get("dynamicColumn");
        return c != null && c.isJsonArray() ? c.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static String checkColumns(JsonObject form) {
        if (textOf(form, "name").isBlank()) return "请填写表单标题";
        JsonArray columns = columns(form);
        if (columns.size() == 0) return "请添加题目";
        Set<String> names = new java.util.HashSet<>();
        for (JsonElement c : columns) {
            String name = textOf(c.getAsJsonObject(), "name");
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
        add("reviewRecords", obj("id", nextId("reviewRecords", "id"), "formId", intOf(f, "id"), "statusValue", label,
                "createUserId", intOf(user, "userId"), "createTime", now(), "scope", scope));
    }

    // ---- EpidemicApi ----

    private void epidemic() {
        on("POST antiepideminc/addStaffInfo", LOGIN, q -> {
            JsonObject info = fieldsOf(q);
            info.addProperty("id", q.uid());
            add("staffInfos", info);
            return ok("提交成功");
        });
        on("GET antiepideminc/getStaffInfoList", LOGIN, q -> ok(array(where("staffInfos", i -> textOf(i, "id").equals(q.param("id", String.valueOf(q.uid())))))));
        on("POST antiepideminc/addStaffReport", LOGIN, q -> {
            if (!q.param("type", "").matches("[01]")) return fail(1, "请选择上午或下午");
            if (q.param("temperature", "").isBlank() || q.param("reportAddress", "").isBlank()) return fail(1, "请填写体温和所在地址");
            String date = LocalDate.now().toString();
            db.getAsJsonArray("staffReports").asList().removeIf(r -> intOf(r.getAsJsonObject(), "staffId") == q.uid()
                    && textOf(r.getAsJsonObject(), "createTime").equals(date) && textOf(r.getAsJsonObject(), "type").equals(q.param("type")));
            JsonObject report = fieldsOf(q);
            report.addProperty("staffId", q.uid());
            report.addProperty("name", textOf(q.user, "name"));
            report.addProperty("createTime", date);
            add("staffReports", report);
            return ok("提交成功");
        });
        on("GET antiepideminc/getStaffReportList", LOGIN, q -> {
            String staff = manager(q.user) ? q.param("staffId") : String.valueOf(q.uid());
            return ok(array(pick(healthReports(q.param("createTime", LocalDate.now().toString()), q.param("type")).stream()
                    .filter(r -> staff == null || textOf(r, "staffId").equals(staff)).collect(Collectors.toList()), HEALTH)));
        });
        on("GET insight/epidemic/health", MANAGE, q -> {
            int[] k = new int[3];
            healthReports(q.param("date", LocalDate.now().toString()), q.param("type")).forEach(r -> {
                String v = textOf(r, "healthStateValue");
                k[v.equals("0") ? 0 : v.isEmpty() || v.equals("2") ? 2 : 1]++;
            });
            return ok(obj("healthy", k[0], "infected", k[1], "others", k[2]));
        });
        on("GET insight/epidemic/person", MANAGE, q -> {
            int all = list("users").size();
            long done = healthReports(q.param("date", LocalDate.now().toString()), q.param("type")).stream().map(r -> textOf(r, "staffId")).distinct().count();
            return ok(obj("reportedNum", all, "realReportedNum", done, "unreportedNum", all - done));
        });
    }

    private List<JsonObject> healthReports(String date, String type) {
        return where("staffReports", r -> textOf(r, "createTime").equals(date) && (type == null || textOf(r, "type").equals(type)));
    }

    private static JsonObject fieldsOf(Req q) {
        JsonObject o = new JsonObject();
        q.params.forEach((k, v) -> o.addProperty(k, v.isEmpty() ? "" : v.get(0)));
        return o;
    }

    // ---- MessageApi, NewsApi, ProjectApi ----

    private void information() {
        on("GET message/list", LOGIN, q -> {
            int uid = q.intParam("userId", q.uid());
            List<JsonObject> rows = where("messages", m -> intOf(m, "userId") == 0 || intOf(m, "userId") == uid);
            rows.sort(Comparator.comparing((JsonObject m) -> textOf(m, "createTime")).reversed());
            return ok(pager(pick(rows, "id", "content", "createTime"), q.intParam("pageNum", 1), q.intParam("pageSize", 10), "rows"));
        });
        on("POST message/push", MANAGE, q -> {
            JsonObject f = find("forms", "id", textOf(q.json(), "formId"));
            if (f == null || textOf(f, "deleteFlag").equals("-1")) return fail(1, "表单不存在");
            List<JsonObject> to = scope(f).stream().filter(u -> fillOfDay(intOf(f, "id"), intOf(u, "userId"), LocalDate.now().toString()) == null)
                    .collect(Collectors.toList());
            for (JsonObject u : to)
                add("messages", obj("id", nextId("messages", "id"), "userId", intOf(u, "userId"), "content", "请尽快填写表单《" + textOf(f, "name") + "》", "createTime", now()));
            return ok("已通知" + to.size() + "人");
        });
        on("GET message/{id}", LOGIN, q -> {
            JsonObject m = find("messages", "id", q.param("id")), w = m == null ? null : find("warnings", "id", textOf(m, "warningId"));
            if (w == null) return fail(1, "获取信息失败");
            return ok(obj("warningMonitor", pick(w, "id", "createTime", "uname", "content", "comment"),
                    "handlerUserList", join(leaders(q.uid()).stream().map(u -> textOf(u, "name")).collect(Collectors.toList()))));
        });
        on("POST warning/monitor/comment", LOGIN, q -> {
            JsonObject w = find("warnings", "id", q.param("warningId", ""));
            if (w == null || q.param("content", "").isBlank()) return fail(1, "添加意见失败");
            JsonArray comments = JsonParser.parseString(textOf(w, "comment").isBlank() ? "[]" : textOf(w, "comment")).getAsJsonArray();
            JsonObject c = obj("userName", textOf(q.user, "name"), "content", q.param("content"), "publishTime", now());
            comments.add(c);
            w.addProperty("comment", comments.toString());
            return ok(c);
        });
        on("POST warning/monitor/handlerUp", LOGIN, q -> {
            JsonObject w = find("warnings", "id", q.param("warningId", ""));
            if (w == null) return fail(1, "汇报失败");
            for (JsonObject u : leaders(q.uid()))
                add("messages", obj("id", nextId("messages", "id"), "userId", intOf(u, "userId"), "content", textOf(q.user, "name") + "上报：" + textOf(w, "content"),
                        "createTime", now(), "warningId", intOf(w, "id")));
            return ok(obj("warningId", intOf(w, "id"), "handlerUpUser", textOf(q.user, "name")));
        });
        on("POST appInformation/getNews", LOGIN, q -> {
            List<JsonObject> all = list("news");
            all.sort(Comparator.comparing((JsonObject o) -> textOf(o, "publishTime")).reversed());
            JsonObject e = ok(array(page(all, q.intParam("pageNo", 1), q.intParam("everyPageNum", 10))));
            e.addProperty("totals", all.size());
            return e;
        });
        on("POST appInformation/newsDetail", LOGIN, q -> {
            JsonObject o = find("news", "newsId", q.param("newsId", ""));
            return o == null ? fail(1, "资讯不存在") : ok(o);
        });
        on("POST appInformation/getPolicy", LOGIN, q -> {
            List<JsonObject> all = where("policies", p -> textOf(p, "reportType").equals(q.param("reportType", textOf(p, "reportType"))));
            all.sort(Comparator.comparing((JsonObject o) -> textOf(o, "releaseTime")).reversed());
            return ok(pager(all.stream().map(p -> policy(p, q.uid())).collect(Collectors.toList()), q.intParam("pageNo", 1), q.intParam("everyPageNum", 10), "rows"));
        });
        on("POST appInformation/policyDetail", LOGIN, q -> {
            JsonObject p = find("policies", "id", q.param("id", ""));
            return p == null ? fail(1, "政策不存在") : ok(obj("detail", policy(p, q.uid())));
        });
        on("POST project/list", LOGIN, q -> {
            double min = Double.parseDouble(q.param("fundMix", "0")), max = Double.parseDouble(q.param("fundMax", String.valueOf(Double.MAX_VALUE)));
            List<JsonObject> rows = where("projects", p -> textOf(p, "region").startsWith(q.param("region", ""))
                    && textOf(p, "industry").startsWith(q.param("industry", "")) && textOf(p, "projectName").contains(q.param("projectName", ""))
                    && (q.param("organs[]") == null || strings(p, "organs").contains(q.param("organs[]")))
                    && Double.parseDouble(textOf(p, "budget")) >= min && Double.parseDouble(textOf(p, "budget")) < max);
            return ok(pager(pick(rows, PROJECT), q.intParam("pageNo", 1), q.intParam("everyPageNum", 10), "rows"));
        });
        on("POST project/getDetail", LOGIN, q -> {
            JsonObject p = find("projects", "projectId", q.param("projectId", ""));
            if (p == null) return fail(1, "项目不存在");
            JsonObject detail = pick(p, PROJECT);
            detail.addProperty("industry", textOf(find("dictionaries", "dictItemCode", textOf(p, "industry")), "dictItemName"));
            return ok(detail);
        });
        on("POST project/getProjectMilestone", LOGIN, q -> ok(array(where("milestones", m -> textOf(m, "projectCode").equals(q.param("projectCode", ""))))));
    }

    /** Those a warning is reported to: the group's administrators other than the user. */
    private List<JsonObject> leaders(int userId) {
        return where("users", u -> intOf(u, "userId") != userId && strings(u, "roles").stream().anyMatch(r -> Set.of("1", "81", "82").contains(r)));
    }

    private JsonObject policy(JsonObject p, int userId) {
        JsonObject o = pick(p, "id", "title", "source", "simpleImg", "releaseTime", "content");
        o.addProperty("focus", followed(userId, 2, textOf(p, "id")));
        return o;
    }

    private List<JsonObject> where(String name, Predicate<JsonObject> f) {
        return list(name).stream().filter(f).collect(Collectors.toList());
    }
}
