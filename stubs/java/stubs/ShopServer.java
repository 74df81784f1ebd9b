/*
 * Stand-in for the shop's server, which can't be had here: a small working replacement of
 * service.php at webservice.example and of the file hosts downloads.example and media.example.
 * It listens on 127.0.0.1 at a free port and points the JVM's http.proxyHost/http.proxyPort at
 * itself, so the app's own URLs reach it unchanged. The data lives in an SQLite database in
 * memory (schema.sql beside this folder); a WHERE condition that the app sends as text goes into
 * the SELECT as it comes (an empty one selects every row), while inserted and updated values go in
 * as parameters. Any URL other than service.php is a file, by its path, under the folder given.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopServer {
    private final Connection db;
    private final File files;
    private final HttpServer server;

    public ShopServer(File files) throws Exception {
        this.files = files;
        db = DriverManager.getConnection("jdbc:sqlite::memory:");
        run(new File("stubs/schema.sql"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    public void stop() throws SQLException {
        server.stop(0);
        db.close();
    }

    /** Runs the statements of an SQL file, such as the seed. */
    public synchronized void run(File sqlFile) throws Exception {
        for (String statement : new String(Files.readAllBytes(sqlFile.toPath()), StandardCharsets.UTF_8).split(";")) {
            if (!statement.trim().isEmpty()) {
                db.createStatement().execute(statement);
            }
        }
    }

    /** A new row of table from the fields that are its columns; the database gives the id. */
    public synchronized long insert(String table, Map<String, String> fields) throws SQLException {
        List<String> columns = new ArrayList<>();
        ResultSetMetaData meta = db.createStatement().executeQuery("SELECT * FROM \"" + table + "\" LIMIT 0").getMetaData();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            if (!meta.getColumnName(i).equals("id") && fields.containsKey(meta.getColumnName(i))) {
                columns.add(meta.getColumnName(i));
            }
        }
        String marks = String.join(",", Collections.nCopies(columns.size(), "?"));
        PreparedStatement insert = db.prepareStatement("INSERT INTO \"" + table + "\" (" + String.join(",", columns) + ") VALUES (" + marks + ")");
        for (int i = 0; i < columns.size(); i++) {
            insert.setString(i + 1, fields.get(columns.get(i)));
        }
        insert.executeUpdate();
        ResultSet id = db.createStatement().executeQuery("SELECT last_insert_rowid()");
        return id.getLong(1);
    }

    /** The rows of table where condition holds, each a map from column to value. */
    public synchronized List<Map<String, Object>> select(String table, String condition) throws SQLException {
        String where = condition == null || condition.isEmpty() ? "" : " WHERE " + condition;
        ResultSet rows = db.createStatement().executeQuery("SELECT * FROM \"" + table + "\"" + where);
        List<Map<String, Object>> result = new ArrayList<>();
        while (rows.next()) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 1; i <= rows.getMetaData().getColumnCount(); i++) {
                row.put(rows.getMetaData().getColumnName(i), rows.getObject(i));
            }
            result.add(row);
        }
        return result;
    }

    private String service(String action, Map<String, String> fields) throws SQLException {
        switch (action) {
            case "insertshomareh":
            case "inserteshterak":
            case "insertsefaresh":
            case "insertpardakht":
            case "insertnazarat":
                return "" + insert(action.substring("insert".length()), fields);
            case "updatemojodi":
                synchronized (this) {
                    PreparedStatement update = db.prepareStatement("UPDATE kala SET mojodi=? WHERE id=?");
                    update.setString(1, fields.get("mojodi"));
                    update.setString(2, fields.get("id"));
                    return "" + update.executeUpdate();
                }
            case "read":
                return json("kala", fields.get("filter"));
            case "reads":
                return json("kala", fields.get("searchkala"));
            case "readfactors":
                return json("kala", fields.get("searchfactor"));
            case "readgorohkala":
                return json("gorohkala", fields.get("searchgorohkala1"));
            case "readsearchsefaresh":
                return json("sefaresh", fields.get("searchsefaresh"));
            default:
                // readdarbareh, readertebat, readshomarehkart, readersalbarnameh, readupdate, readnoti
                return json(action.substring("read".length()), null);
        }
    }

    private String json(String table, String condition) throws SQLException {
        JSONArray array = new JSONArray();
        for (Map<String, Object> row : select(table, condition)) {
            array.put(new JSONObject(row));
        }
        return array.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] answer;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/service.php")) {
                Map<String, String> fields = new LinkedHashMap<>();
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
                String action = exchange.getRequestURI().getQuery().replace("action=", "");
                answer = service(action, fields).getBytes(StandardCharsets.UTF_8);
            } else {
                File file = new File(files, path);
                if (file.isFile()) {
                    answer = Files.readAllBytes(file.toPath());
                } else {
                    status = 404;
                    answer = "not found".getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            answer = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, answer.length);
        OutputStream output = exchange.getResponseBody();
        output.write(answer);
        output.close();
    }
}
