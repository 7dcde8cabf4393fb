package stubs;

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import java.net.*;
import java.util.*;
import org.codehaus.jackson.node.*;

/**
 * Stand-in for Amazon DynamoDB (the 2011-12-05 JSON API of aws-java-sdk 1.3.33: ListTables,
 * CreateTable, UpdateTable, DeleteTable, DescribeTable, PutItem, GetItem, DeleteItem), kept in
 * memory on a loopback port, and for Amazon CloudWatch's PutMetricData (the form-encoded query API,
 * {@code Action=PutMetricData}), whose data it keeps and lists on a GET. Signatures are not checked.
 * Calls are told apart by the {@code X-Amz-Target} header; query API calls go to {@link #query}.
 * Start: {@code java -cp "$(cat target/classpath.txt)" stubs/AwsStub.java PORT}.
 */
public final class AwsStub {
    static final ObjectMapper M = new ObjectMapper();
    static final String DDB = "DynamoDB_20111205.";
    static final long SETTLE_MS = 100;

    static final class Fault extends RuntimeException {
        final String type;

        Fault(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    static final class Table {
        final String name;
        final JsonNode keySchema;
        final double created = now();
        long read, write, activeAt = System.currentTimeMillis() + SETTLE_MS;
        Double lastIncrease, lastDecrease;
        String pending = "CREATING";
        final Map<String, ObjectNode> items = new LinkedHashMap<>();

        Table(String name, JsonNode keySchema) {
            this.name = name;
            this.keySchema = keySchema;
        }

        String status() {
            return System.currentTimeMillis() >= activeAt ? "ACTIVE" : pending;
        }
    }

    final TreeMap<String, Table> tables = new TreeMap<>();

    public static HttpServer start(int port) throws IOException {
        AwsStub stub = new AwsStub();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("AwsStub listening on http://localhost:" + server.getAddress().getPort());
    }

    synchronized void handle(HttpExchange x) throws IOException {
        byte[] in = x.getRequestBody().readAllBytes();
        String target = x.getRequestHeaders().getFirst("X-Amz-Target");
        if (target == null) {
            query(x, form(new String(in, StandardCharsets.UTF_8)));
            return;
        }
        int status = 200;
        JsonNode out;
        try {
            if (!target.startsWith(DDB)) throw new Fault("UnknownOperationException", "Unknown target: " + target);
            out = dynamo(target.substring(DDB.length()), M.readTree(in.length == 0 ? "{}" : new String(in, StandardCharsets.UTF_8)));
        } catch (Fault f) {
            status = 400;
            out = error(f.type, f.getMessage());
        } catch (IOException e) {
            status = 400;
            out = error("SerializationException", e.getMessage());
        }
        reply(x, status, "application/x-amz-json-1.0", M.writeValueAsBytes(out));
    }

    final List<String> metrics = new ArrayList<>();

    /** Form-encoded query API calls: CloudWatch's PutMetricData, each datum kept as a line
     *  "Namespace MetricName Value Unit Name=Value,..."; a GET lists the lines kept. */
    void query(HttpExchange x, Map<String, String> form) throws IOException {
        if ("GET".equals(x.getRequestMethod())) {
            reply(x, 200, "text/plain", String.join("\n", metrics).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!"PutMetricData".equals(form.get("Action"))) {
            queryError(x, "InvalidAction", "The action " + form.get("Action") + " is not valid for this web service.");
            return;
        }
        String ns = form.get("Namespace");
        List<String> data = new ArrayList<>();
        for (int i = 1; form.containsKey("MetricData.member." + i + ".MetricName"); i++) {
            String m = "MetricData.member." + i + ".", dims = "";
            for (int j = 1; form.containsKey(m + "Dimensions.member." + j + ".Name"); j++)
                dims += (j > 1 ? "," : "") + form.get(m + "Dimensions.member." + j + ".Name") + "="
                        + form.get(m + "Dimensions.member." + j + ".Value");
            if (form.get(m + "Value") == null) {
                data.clear();
                break;
            }
            data.add(ns + " " + form.get(m + "MetricName") + " " + Double.parseDouble(form.get(m + "Value")) + " "
                    + form.getOrDefault(m + "Unit", "None") + " " + dims);
        }
        if (ns == null || data.isEmpty()) {
            queryError(x, "MissingParameter", "Namespace and MetricData with MetricName and Value are required.");
            return;
        }
        metrics.addAll(data);
        reply(x, 200, "text/xml", ("<PutMetricDataResponse xmlns=\"http://monitoring.amazonaws.com/doc/2010-08-01/\">"
                + "<ResponseMetadata><RequestId>" + UUID.randomUUID() + "</RequestId></ResponseMetadata>"
                + "</PutMetricDataResponse>").getBytes(StandardCharsets.UTF_8));
    }

    static void queryError(HttpExchange x, String code, String message) throws IOException {
        String xml = "<ErrorResponse><Error><Type>Sender</Type><Code>" + code + "</Code><Message>" + message
                + "</Message></Error></ErrorResponse>";
        reply(x, 400, "text/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static void reply(HttpExchange x, int status, String type, byte[] out) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    JsonNode dynamo(String op, JsonNode r) {
        switch (op) {
            case "ListTables": return listTables(r);
            case "CreateTable": return createTable(r);
            case "UpdateTable": return updateTable(r);
            case "DeleteTable": return deleteTable(r);
            case "DescribeTable": return obj("Table", describe(table(r, false)));
            case "PutItem": return putItem(r);
            case "GetItem": return getItem(r);
            case "DeleteItem": return deleteItem(r);
            default: throw new Fault("UnknownOperationException", "Unknown operation: " + op);
        }
    }

    JsonNode listTables(JsonNode r) {
        int limit = r.has("Limit") ? r.get("Limit").getValueAsInt() : 100;
        String start = r.path("ExclusiveStartTableName").getTextValue();
        Iterator<String> names = (start == null ? tables : tables.tailMap(start, false))
                .keySet().iterator();
        ObjectNode out = M.createObjectNode();
        ArrayNode page = out.putArray("TableNames");
        while (names.hasNext() && page.size() < limit) page.add(names.next());
        if (names.hasNext()) out.put("LastEvaluatedTableName", page.get(page.size() - 1).getTextValue());
        return out;
    }

    JsonNode createTable(JsonNode r) {
        String name = text(r.path("TableName"));
        if (!name.matches("[a-zA-Z0-9_.-]{3,255}")) throw invalid("TableName must match [a-zA-Z0-9_.-]{3,255}");
        JsonNode ks = r.path("KeySchema");
        keyElement(ks, "HashKeyElement", true);
        keyElement(ks, "RangeKeyElement", false);
        if (tables.containsKey(name)) throw inUse("Table already exists: " + name);
        Table t = new Table(name, ks);
        throughput(t, r);
        tables.put(name, t);
        return obj("TableDescription", describe(t));
    }

    JsonNode updateTable(JsonNode r) {
        Table t = table(r, false);
        if (!t.status().equals("ACTIVE")) throw inUse("Table is being " + t.status().toLowerCase() + ": " + t.name);
        long read = t.read, write = t.write;
        throughput(t, r);
        if (t.read > read || t.write > write) t.lastIncrease = now();
        if (t.read < read || t.write < write) t.lastDecrease = now();
        t.pending = "UPDATING";
        t.activeAt = System.currentTimeMillis() + SETTLE_MS;
        return obj("TableDescription", describe(t));
    }

    JsonNode deleteTable(JsonNode r) {
        Table t = table(r, false);
        if (!t.status().equals("ACTIVE")) throw inUse("Table is being " + t.status().toLowerCase() + ": " + t.name);
        tables.remove(t.name);
        ObjectNode d = describe(t);
        d.put("TableStatus", "DELETING");
        return obj("TableDescription", d);
    }

    JsonNode putItem(JsonNode r) {
        Table t = table(r, true);
        JsonNode item = r.path("Item");
        if (!item.isObject() || item.size() == 0) throw invalid("Item is required");
        ObjectNode stored = M.createObjectNode();
        for (Iterator<Map.Entry<String, JsonNode>> it = item.getFields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            stored.put(e.getKey(), attr(e.getValue()));
        }
        String key = key(t, stored.get(keyName(t, "HashKeyElement")), stored.get(keyName(t, "RangeKeyElement")));
        return write(t, r, key, stored);
    }

    JsonNode deleteItem(JsonNode r) {
        Table t = table(r, true);
        return write(t, r, key(t, r.path("Key")), null);
    }

    JsonNode write(Table t, JsonNode r, String key, ObjectNode item) {
        String rv = text(r.path("ReturnValues"));
        if (!rv.isEmpty() && !rv.equals("NONE") && !rv.equals("ALL_OLD")) throw invalid("Return values set to invalid value");
        ObjectNode old = t.items.get(key);
        expect(r.get("Expected"), old);
        if (item == null) t.items.remove(key);
        else t.items.put(key, item);
        ObjectNode out = M.createObjectNode();
        if (rv.equals("ALL_OLD") && old != null) out.put("Attributes", old);
        out.put("ConsumedCapacityUnits", 1.0);
        return out;
    }

    JsonNode getItem(JsonNode r) {
        Table t = table(r, true);
        ObjectNode item = t.items.get(key(t, r.path("Key")));
        ObjectNode out = M.createObjectNode();
        if (item != null) out.put("Item", item);
        out.put("ConsumedCapacityUnits", r.path("ConsistentRead").getValueAsBoolean() ? 1.0 : 0.5);
        return out;
    }

    static void expect(JsonNode expected, ObjectNode old) {
        if (expected == null) return;
        for (Iterator<Map.Entry<String, JsonNode>> it = expected.getFields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            JsonNode value = e.getValue().get("Value"), cur = old == null ? null : old.get(e.getKey());
            boolean ok;
            if (!e.getValue().path("Exists").getValueAsBoolean(true)) {
                if (value != null) throw invalid("Cannot expect an attribute to have a specified value while expecting it to not exist");
                ok = cur == null;
            } else {
                if (value == null) throw invalid("Exists is set to TRUE for attribute (" + e.getKey() + "), Value must also be set");
                ok = attr(value).equals(cur);
            }
            if (!ok) throw new Fault("ConditionalCheckFailedException", "The conditional request failed");
        }
    }

    Table table(JsonNode r, boolean forItems) {
        String name = text(r.path("TableName"));
        if (name.isEmpty()) throw invalid("TableName is required");
        Table t = tables.get(name);
        if (t == null || forItems && t.status().equals("CREATING"))
            throw new Fault("ResourceNotFoundException", "Requested resource not found: Table: " + name + " not found");
        return t;
    }

    static void keyElement(JsonNode ks, String which, boolean required) {
        JsonNode e = ks.get(which);
        if (e == null && !required) return;
        if (e == null || text(e.path("AttributeName")).isEmpty()
                || !text(e.path("AttributeType")).matches("[SNB]")) throw invalid("KeySchema." + which + " needs AttributeName and AttributeType S, N or B");
    }

    static void throughput(Table t, JsonNode r) {
        JsonNode p = r.path("ProvisionedThroughput");
        long read = p.path("ReadCapacityUnits").getValueAsLong(), write = p.path("WriteCapacityUnits").getValueAsLong();
        if (read < 1 || write < 1) throw invalid("ProvisionedThroughput needs ReadCapacityUnits and WriteCapacityUnits of at least 1");
        t.read = read;
        t.write = write;
    }

    static String keyName(Table t, String which) {
        return text(t.keySchema.path(which).path("AttributeName"));
    }

    String key(Table t, JsonNode k) {
        return key(t, k.has("HashKeyElement") ? attr(k.get("HashKeyElement")) : null,
                k.has("RangeKeyElement") ? attr(k.get("RangeKeyElement")) : null);
    }

    /** The identity of an item: its hash key value, and range key value if the table has one, checked against the schema. */
    static String key(Table t, JsonNode hash, JsonNode range) {
        String k = keyPart(t, "HashKeyElement", hash);
        if (t.keySchema.has("RangeKeyElement")) return k + "\u0000" + keyPart(t, "RangeKeyElement", range);
        if (range != null) throw invalid("The provided key element does not match the schema");
        return k;
    }

    static String keyPart(Table t, String which, JsonNode v) {
        JsonNode e = t.keySchema.path(which);
        String type = text(e.path("AttributeType"));
        if (v == null || !v.has(type))
            throw invalid("One or more parameter values were invalid: Missing or mistyped key " + text(e.path("AttributeName")));
        return text(v.get(type));
    }

    /** An attribute value, checked and in its normal form (numbers plain, sets sorted) so that equal values are equal nodes. */
    static JsonNode attr(JsonNode v) {
        if (!v.isObject() || v.size() != 1) throw invalid("An AttributeValue must contain exactly one of the supported datatypes");
        String type = v.getFieldNames().next();
        JsonNode x = v.get(type);
        switch (type) {
            case "S": case "B": case "N":
                if (text(x).isEmpty()) throw invalid("One or more parameter values were invalid: An AttributeValue may not contain an empty string");
                return type.equals("N") ? obj("N", num(text(x))) : v;
            case "SS": case "NS": case "BS":
                TreeSet<String> set = new TreeSet<>();
                for (JsonNode e : x) if (!set.add(type.equals("NS") ? num(text(e)) : text(e))) throw invalid("Input collection contains duplicates");
                if (set.isEmpty() || set.contains("")) throw invalid("One or more parameter values were invalid: An AttributeValue may not contain an empty set or string");
                ArrayNode a = M.createObjectNode().putArray(type);
                for (String s : set) a.add(s);
                return obj(type, a);
            default:
                throw invalid("Unknown AttributeValue type " + type);
        }
    }

    static String num(String s) {
        try {
            return new BigDecimal(s).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            throw invalid("The parameter cannot be converted to a numeric value: " + s);
        }
    }

    ObjectNode describe(Table t) {
        ObjectNode d = obj("TableName", t.name);
        d.put("KeySchema", t.keySchema);
        d.put("TableStatus", t.status());
        d.put("CreationDateTime", t.created);
        ObjectNode p = d.putObject("ProvisionedThroughput");
        p.put("ReadCapacityUnits", t.read);
        p.put("WriteCapacityUnits", t.write);
        if (t.lastIncrease != null) p.put("LastIncreaseDateTime", t.lastIncrease);
        if (t.lastDecrease != null) p.put("LastDecreaseDateTime", t.lastDecrease);
        d.put("ItemCount", t.items.size());
        return d;
    }

    static ObjectNode obj(String k, Object v) {
        ObjectNode o = M.createObjectNode();
        if (v instanceof JsonNode) o.put(k, (JsonNode) v);
        else o.put(k, (String) v);
        return o;
    }

    static String text(JsonNode n) {
        String s = n.getValueAsText();
        return s == null ? "" : s;
    }

    static ObjectNode error(String type, String message) {
        ObjectNode o = obj("__type", "com.amazonaws.dynamodb.v20111205#" + type);
        o.put("message", message);
        return o;
    }

    static double now() {
        return System.currentTimeMillis() / 1000.0;
    }

    static Fault invalid(String message) {
        return new Fault("ValidationException", message);
    }

    static Fault inUse(String message) {
        return new Fault("ResourceInUseException", "Attempt to change a resource which is still in use: " + message);
    }
}
