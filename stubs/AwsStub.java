// Stand-in for Amazon DynamoDB (2011-12-05 JSON API) and CloudWatch PutMetricData, kept in memory.
package stubs;

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.*;

/**
 * Stand-in for Amazon DynamoDB (the 2011-12-05 JSON API of aws-java-sdk 1.3.33: ListTables,
 * CreateTable, UpdateTable, DeleteTable, DescribeTable, PutItem, GetItem, DeleteItem; items by hash
 * key), kept in memory on a loopback port, and for Amazon CloudWatch's PutMetricData (the
 * form-encoded query API), whose data it keeps and lists on a GET. Signatures are not checked.
 * Start: {@code java -cp "$(cat target/classpath.txt)" stubs/AwsStub.java PORT}.
 */
public final class AwsStub {
    static final ObjectMapper M = new ObjectMapper();
    static final String DDB = "DynamoDB_20111205.";
    /**
     * Tables stay CREATING or UPDATING for a fixed 100 ms here, while DynamoDB takes as long as
     * the change needs.
     */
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
        /**
         * Throughput is only stored and reported; this stub never throttles, unlike DynamoDB,
         * which refuses excess requests with ProvisionedThroughputExceededException.
         */
        long read, write, activeAt = System.currentTimeMillis() + SETTLE_MS;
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
    final List<String> metrics = new ArrayList<>();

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

    /** DynamoDB calls are told apart by the X-Amz-Target header; the others go to query. */
    synchronized void handle(HttpExchange x) throws IOException {
        String in = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String target = x.getRequestHeaders().getFirst("X-Amz-Target");
        if (target == null) {
            query(x, form(in));
            return;
        }
        int status = 400;
        JsonNode out;
        try {
            out = dynamo(target.replace(DDB, ""), M.readTree(in.isEmpty() ? "{}" : in));
            status = 200;
        } catch (Fault | IOException e) {
            out = obj("__type", "com.amazonaws.dynamodb.v20111205#" + (e instanceof Fault ? ((Fault) e).type : "SerializationException"));
            ((ObjectNode) out).put("message", e.getMessage());
        }
        reply(x, status, "application/x-amz-json-1.0", M.writeValueAsString(out));
    }

    /** CloudWatch's PutMetricData, each datum kept as a line "Namespace MetricName Value Unit Name=Value,..."; a GET lists the lines kept. */
    void query(HttpExchange x, Map<String, String> form) throws IOException {
        if ("GET".equals(x.getRequestMethod())) {
            reply(x, 200, "text/plain", String.join("\n", metrics));
            return;
        }
        String ns = form.get("Namespace"), error = null;
        List<String> data = new ArrayList<>();
        for (int i = 1; form.containsKey("MetricData.member." + i + ".MetricName"); i++) {
            String m = "MetricData.member." + i + ".", dims = "";
            for (int j = 1; form.containsKey(m + "Dimensions.member." + j + ".Name"); j++)
                dims += (j > 1 ? "," : "") + form.get(m + "Dimensions.member." + j + ".Name") + "="
                        + form.get(m + "Dimensions.member." + j + ".Value");
            if (form.get(m + "Value") == null) ns = null;
            else data.add(ns + " " + form.get(m + "MetricName") + " " + Double.parseDouble(form.get(m + "Value")) + " "
                    + form.getOrDefault(m + "Unit", "None") + " " + dims);
        }
        if (!"PutMetricData".equals(form.get("Action")))
            error = "<Code>InvalidAction</Code><Message>The action " + form.get("Action") + " is not valid for this web service.";
        else if (ns == null || data.isEmpty())
            error = "<Code>MissingParameter</Code><Message>Namespace and MetricData with MetricName and Value are required.";
        else metrics.addAll(data);
        String xml = error != null ? "<ErrorResponse><Error><Type>Sender</Type>" + error + "</Message></Error></ErrorResponse>"
                : "<PutMetricDataResponse xmlns=\"http://monitoring.amazonaws.com/doc/2010-08-01/\"><ResponseMetadata><RequestId>"
                + UUID.randomUUID() + "</RequestId></ResponseMetadata></PutMetricDataResponse>";
        reply(x, error == null ? 200 : 400, "text/xml", xml);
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

    static void reply(HttpExchange x, int status, String type, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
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
            case "DeleteItem": return write(table(r, true), r, r.path("Key").get("HashKeyElement"), null);
            default: throw new Fault("UnknownOperationException", "Unknown operation: " + op);
        }
    }

    /** At most Limit (default 100) names after ExclusiveStartTableName, and the last of them when more follow. */
    JsonNode listTables(JsonNode r) {
        List<String> names = new ArrayList<>(tables.tailMap(text(r.path("ExclusiveStartTableName")), false).keySet());
        int limit = r.has("Limit") ? r.get("Limit").getValueAsInt() : 100;
        ObjectNode o = obj("TableNames", M.valueToTree(names.subList(0, Math.min(limit, names.size()))));
        if (names.size() > limit) o.put("LastEvaluatedTableName", names.get(limit - 1));
        return o;
    }

    JsonNode createTable(JsonNode r) {
        String name = text(r.path("TableName"));
        JsonNode ks = r.path("KeySchema"), hash = ks.path("HashKeyElement");
        if (!name.matches("[a-zA-Z0-9_.-]{3,255}") || text(hash.path("AttributeName")).isEmpty() || !text(hash.path("AttributeType")).matches("[SNB]"))
            throw invalid("TableName must match [a-zA-Z0-9_.-]{3,255}; KeySchema.HashKeyElement needs AttributeName and AttributeType S, N or B");
        if (tables.containsKey(name)) throw inUse("Table already exists: " + name);
        Table t = new Table(name, ks);
        throughput(t, r);
        tables.put(name, t);
        return obj("TableDescription", describe(t));
    }

    JsonNode updateTable(JsonNode r) {
        Table t = active(r);
        throughput(t, r);
        t.pending = "UPDATING";
        t.activeAt = System.currentTimeMillis() + SETTLE_MS;
        return obj("TableDescription", describe(t));
    }

    JsonNode deleteTable(JsonNode r) {
        Table t = active(r);
        // The table disappears at once, unlike DynamoDB, where it stays in DELETING state and is
        // still listed for a while.
        tables.remove(t.name);
        ObjectNode d = describe(t);
        d.put("TableStatus", "DELETING");
        return obj("TableDescription", d);
    }

    JsonNode putItem(JsonNode r) {
        Table t = table(r, true);
        ObjectNode item = M.createObjectNode();
        for (Iterator<Map.Entry<String, JsonNode>> it = r.path("Item").getFields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            item.put(e.getKey(), attr(e.getValue()));
        }
        return write(t, r, item.get(text(t.keySchema.path("HashKeyElement").path("AttributeName"))), item);
    }

    /** Puts item (or deletes, for null) under the hash key value hash, if the Expected conditions hold. */
    JsonNode write(Table t, JsonNode r, JsonNode hash, ObjectNode item) {
        String key = key(t, hash), rv = text(r.path("ReturnValues"));
        if (!rv.isEmpty() && !rv.equals("NONE") && !rv.equals("ALL_OLD")) throw invalid("Return values set to invalid value");
        ObjectNode old = t.items.get(key);
        expect(r.path("Expected"), old);
        if (item == null) t.items.remove(key);
        else t.items.put(key, item);
        // Responses here carry no ConsumedCapacityUnits, which DynamoDB includes in its PutItem
        // and DeleteItem replies.
        return rv.equals("ALL_OLD") && old != null ? obj("Attributes", old) : M.createObjectNode();
    }

    /**
     * AttributesToGet and ConsistentRead are ignored and the whole item is returned, unlike
     * DynamoDB, which returns only the named attributes.
     */
    JsonNode getItem(JsonNode r) {
        Table t = table(r, true);
        ObjectNode item = t.items.get(key(t, r.path("Key").get("HashKeyElement")));
        return item == null ? M.createObjectNode() : obj("Item", item);
    }

    static void expect(JsonNode expected, ObjectNode old) {
        for (Iterator<Map.Entry<String, JsonNode>> it = expected.getFields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            JsonNode value = e.getValue().get("Value"), cur = old == null ? null : old.get(e.getKey());
            boolean exists = e.getValue().path("Exists").getValueAsBoolean(true);
            if (exists == (value == null)) throw invalid(exists ? "Exists is set to TRUE for attribute (" + e.getKey() + "), Value must also be set"
                    : "Cannot expect an attribute to have a specified value while expecting it to not exist");
            if (exists ? !attr(value).equals(cur) : cur != null) throw new Fault("ConditionalCheckFailedException", "The conditional request failed");
        }
    }

    /** The table r names; for item calls one that is no longer CREATING. */
    Table table(JsonNode r, boolean forItems) {
        String name = text(r.path("TableName"));
        if (name.isEmpty()) throw invalid("TableName is required");
        Table t = tables.get(name);
        if (t == null || forItems && t.status().equals("CREATING"))
            throw new Fault("ResourceNotFoundException", "Requested resource not found: Table: " + name + " not found");
        return t;
    }

    Table active(JsonNode r) {
        Table t = table(r, false);
        if (!t.status().equals("ACTIVE")) throw inUse("Table is being " + t.status().toLowerCase() + ": " + t.name);
        return t;
    }

    static void throughput(Table t, JsonNode r) {
        JsonNode p = r.path("ProvisionedThroughput");
        long read = p.path("ReadCapacityUnits").getValueAsLong(), write = p.path("WriteCapacityUnits").getValueAsLong();
        if (read < 1 || write < 1) throw invalid("ProvisionedThroughput needs ReadCapacityUnits and WriteCapacityUnits of at least 1");
        t.read = read;
        t.write = write;
    }

    /** The identity of an item: its hash key value, of the type the schema gives. */
    static String key(Table t, JsonNode v) {
        // Items are keyed by the hash key alone and any RangeKeyElement in the schema is ignored,
        // unlike DynamoDB, which keys such tables by both.
        JsonNode e = t.keySchema.path("HashKeyElement");
        String type = text(e.path("AttributeType"));
        if (v == null || !v.has(type))
            throw invalid("One or more parameter values were invalid: Missing or mistyped key " + text(e.path("AttributeName")));
        return text(attr(v).get(type));
    }

    /** An attribute value, checked and in its normal form (numbers plain, sets sorted) so that equal values are equal nodes. */
    static JsonNode attr(JsonNode v) {
        String type = v.isObject() && v.size() == 1 ? v.getFieldNames().next() : "";
        JsonNode x = v.get(type);
        switch (type) {
            case "S": case "B": case "N":
                if (text(x).isEmpty()) throw invalid("One or more parameter values were invalid: An AttributeValue may not contain an empty string");
                return type.equals("N") ? obj("N", num(text(x))) : v;
            case "SS": case "NS": case "BS":
                TreeSet<String> set = new TreeSet<>();
                for (JsonNode e : x) set.add(type.equals("NS") ? num(text(e)) : text(e));
                if (set.size() != x.size() || set.isEmpty() || set.contains(""))
                    throw invalid("One or more parameter values were invalid: An AttributeValue may not contain an empty set or string, or duplicates");
                return obj(type, M.valueToTree(set));
            default:
                throw invalid("An AttributeValue must contain exactly one of the supported datatypes");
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
        ObjectNode d = obj("TableName", t.name), p = d.putObject("ProvisionedThroughput");
        d.put("KeySchema", t.keySchema);
        d.put("TableStatus", t.status());
        p.put("ReadCapacityUnits", t.read);
        p.put("WriteCapacityUnits", t.write);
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

    static Fault invalid(String message) {
        return new Fault("ValidationException", message);
    }

    static Fault inUse(String message) {
        return new Fault("ResourceInUseException", "Attempt to change a resource which is still in use: " + message);
    }
}
