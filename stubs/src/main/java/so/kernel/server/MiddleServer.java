// Stand-in for the host's server, in process, written for this module's tests and start; not the real server.
package so.kernel.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Year;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.Operation;
import so.kernel.core.SubDataSet;
import so.kernel.core.TransactionEvent;
import so.kernel.core.search.ResultItem;

/**
 * Answers middle events from the data files under /data, keeps the sent permits in memory with
 * their status, and numbers the approved ones by year.
 */
public class MiddleServer {
    /** The operation whose send assigns the permit number. */
    public static final int APPROVE = 260;

    private static final MiddleServer INSTANCE = new MiddleServer();

    private String user;
    private final Map<Integer, Permit> permits = new TreeMap<>();
    private final Map<Integer, Integer> lastNumbers = new HashMap<>();

    /** A stored permit: its LIC values, its items' values and its status. */
    private static class Permit {
        final Map<String, Object> lic;
        final List<Map<String, Object>> items;
        final String status;

        Permit(Map<String, Object> lic, List<Map<String, Object>> items, String status) {
            this.lic = lic;
            this.items = items;
            this.status = status;
        }
    }

    public static MiddleServer get() {
        return INSTANCE;
    }

    public void signIn(String user) {
        this.user = user;
    }

    /** The rows of a data file, its cells split at '|'; blank lines and '#' comments are skipped. */
    public static List<String[]> read(String name) {
        List<String[]> rows = new ArrayList<>();
        InputStream in = MiddleServer.class.getResourceAsStream("/data/" + name + ".txt");
        if (in == null)
            throw new IllegalArgumentException("No server table " + name);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null;)
                if (!line.isBlank() && !line.startsWith("#"))
                    rows.add(line.split("\\|", -1));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
    }

    private static String day(Object date) {
        return date instanceof Date ? new SimpleDateFormat("yyyy-MM-dd").format(date) : String.valueOf(date);
    }

    /**
     * 1039: the signed-in user's data (USR, OWN, DAT) in HASHMAP, none for an unknown user.
     * 1034: the company of CMP_COD. 21117: the scanned document of SCN.REF and SCN.DAT.
     */
    public TransactionEvent middle(int id, DataSet source) {
        DataSet result = new DataSet();
        switch (id) {
        case 1039:
            for (String[] row : read("USERS"))
                if (row[0].equals(user)) {
                    HashMap<String, Object> hm = new HashMap<>();
                    hm.put("USR", user);
                    hm.put("OWN", row[1]);
                    hm.put("DAT", new Date());
                    result.add("HASHMAP").setContent(hm);
                }
            break;
        case 1034:
            for (String[] row : read("COMPANIES"))
                if (row[0].equals(source.de("CMP_COD").getString(""))) {
                    result.add("CMP_NAM").setContent(row[1]);
                    result.add("CMP_ADD").setContent(row[2]);
                }
            break;
        case 21117:
            DataSet scan = source.ds("SCN");
            for (String[] row : read("SCANS"))
                if (row[0].equals(scan.de("REF").getString(""))) {
                    boolean found = row[1].equals(day(scan.de("DAT").getContent()));
                    result.add("instanceId").setContent(found ? Integer.valueOf(row[2]) : -1);
                    result.add("DEC").setContent(found ? row[3] : "");
                    DataSet doc = result.seg("DOC");
                    doc.add("COD").setContent(found ? row[4] : "");
                    doc.add("NAM").setContent(found ? row[5] : "");
                }
            break;
        default:
            return new TransactionEvent(null, new IllegalArgumentException("No middle event " + id));
        }
        return new TransactionEvent(result, null);
    }

    private static Map<String, Object> values(DataSet ds) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (int i = 0; i < ds.sizePos(); i++)
            if (ds.getDataPos(i) instanceof DataField) {
                DataField field = (DataField) ds.getDataPos(i);
                values.put(field.getName(), field.getContent());
            }
        return values;
    }

    private static void fill(DataSet ds, Map<String, Object> values) {
        values.forEach((name, value) -> ds.de(name).setContent(value));
    }

    /**
     * Keeps the document's LIC and items with the status the operation leads to. Approve gives
     * the permit the next number of the year, returned in HASHMAP as NBR and YER.
     */
    public synchronized TransactionEvent send(Document doc, Operation operation) {
        Integer key = (Integer) doc.getKey();
        if (key == null) {
            key = permits.size() + 1;
            doc.setKey(key);
        }
        Map<String, Object> lic = values(doc.ds("LIC"));
        List<Map<String, Object>> items = new ArrayList<>();
        SubDataSet rows = (SubDataSet) doc.ds("LITM");
        for (int i = 0; i < rows.sizePos(); i++)
            items.add(values(((DataSet) rows.getAllAt(i)).ds("normal")));
        DataSet result = new DataSet();
        if (operation.getID() == APPROVE) {
            int year = Year.now().getValue();
            int number = lastNumbers.merge(year, 1, Integer::sum);
            lic.put("NBR", number);
            lic.put("YER", year);
            HashMap<String, Object> hm = new HashMap<>();
            hm.put("NBR", number);
            hm.put("YER", year);
            result.add("HASHMAP").setContent(hm);
        }
        permits.put(key, new Permit(lic, items, operation.getStatus()));
        return new TransactionEvent(result, null);
    }

    /** The stored permits: keys (ID) and the values id, number, importer, status. */
    public synchronized List<ResultItem> list() {
        List<ResultItem> list = new ArrayList<>();
        permits.forEach((key, permit) -> {
            DataSet keys = new DataSet();
            keys.add("ID").setContent(key);
            Object number = permit.lic.get("NBR") == null ? "" : permit.lic.get("NBR") + " - " + permit.lic.get("YER");
            list.add(new ResultItem(keys, key, number, permit.lic.get("CMP_NAM"), permit.status));
        });
        return list;
    }

    /** Fills a new document with the stored permit of the keys, without running its rules. */
    public synchronized void load(Document doc, DataSet keys) {
        Integer key = (Integer) keys.de("ID").getContent();
        Permit permit = permits.get(key);
        fill(doc.ds("LIC"), permit.lic);
        SubDataSet rows = (SubDataSet) doc.ds("LITM");
        for (Map<String, Object> values : permit.items) {
            DataSet item = rows.createDocument();
            fill(item, values);
            rows.addDocument(item);
        }
        doc.setDocumentStatus(permit.status);
        doc.setKey(key);
    }
}
