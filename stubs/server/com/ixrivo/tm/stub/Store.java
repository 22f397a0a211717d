package com.ixrivo.tm.stub;

// Part of the backend stand-in: the records of every collection, with the generic operations the
// API handlers share (find, filter, page, add, update, remove).

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    private final Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();

    Store(Map<String, List<Map<String, Object>>> seed) {
        seed.forEach((name, records) -> data.put(name, new ArrayList<>(records)));
    }

    private List<Map<String, Object>> coll(String name) {
        return data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<Map<String, Object>> where(String name, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : coll(name)) {
            if (test.test(record)) {
                found.add(new LinkedHashMap<>(record));
            }
        }
        return found;
    }

    public List<Map<String, Object>> all(String name) {
        return where(name, r -> true);
    }

    public Map<String, Object> find(String name, String key, Object value) {
        List<Map<String, Object>> found = where(name, r -> same(r.get(key), value));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a record, giving it the next number under idKey when it has none. */
    public synchronized Map<String, Object> add(String name, String idKey, Map<String, Object> record) {
        Map<String, Object> copy = new LinkedHashMap<>(record);
        if (idKey != null && copy.get(idKey) == null) {
            long max = 0;
            for (Map<String, Object> r : coll(name)) {
                max = Math.max(max, num(r.get(idKey)));
            }
            copy.put(idKey, max + 1);
        }
        coll(name).add(copy);
        return new LinkedHashMap<>(copy);
    }

    /** Puts the changes into every record whose key has the value; returns how many changed. */
    public synchronized int update(String name, String key, Object value, Map<String, Object> changes) {
        int n = 0;
        for (Map<String, Object> r : coll(name)) {
            if (same(r.get(key), value)) {
                r.putAll(changes);
                n++;
            }
        }
        return n;
    }

    public synchronized int remove(String name, Predicate<Map<String, Object>> test) {
        int before = coll(name).size();
        coll(name).removeIf(test);
        return before - coll(name).size();
    }

    /** Page pageNum (from 1) of pageSize records. */
    public static <T> List<T> page(List<T> list, long pageNum, long pageSize) {
        int from = (int) Math.max(0, (pageNum - 1) * pageSize);
        int to = (int) Math.min(list.size(), from + pageSize);
        return from >= to ? new ArrayList<>() : new ArrayList<>(list.subList(from, to));
    }

    /** Equal as text, numbers by value (so 3, 3.0 and "3" are the same). */
    public static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number || b instanceof Number) {
            try {
                return Double.parseDouble(a.toString()) == Double.parseDouble(b.toString());
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return a.toString().equals(b.toString());
    }

    /** A nested object of a record or request body, or an empty one. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> obj(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    /** A nested list of a record or request body, or an empty one. */
    @SuppressWarnings("unchecked")
    public static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    /** The time a record is written, as the app's dates read ("yyyy-MM-dd HH:mm:ss"). */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? 0 : (long) Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
