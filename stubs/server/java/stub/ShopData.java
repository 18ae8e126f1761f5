// The stand-in of the shop's server: its data, in memory, seeded from stubs/shop-data.txt.
package stub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Tables of rows, each row a Map of column to value (all Strings). The rows are live: a route may
 * change a found row with put(). The file format is described at the top of the data file.
 */
public final class ShopData {

	private static final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<String, List<Map<String, String>>>();

	/** Reads the data file again (system property stub.data), dropping every change. */
	static synchronized void load() {
		String file = System.getProperty("stub.data", "stubs/shop-data.txt");
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("stand-in server: cannot read " + file, e);
		}
		tables.clear();
		List<Map<String, String>> rows = null;
		String[] header = null;
		for (int n = 0; n < lines.size(); n++) {
			String line = lines.get(n);
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("[") && line.trim().endsWith("]")) {
				rows = table(line.trim().substring(1, line.trim().length() - 1));
				header = null;
			} else if (rows == null) {
				throw new IllegalStateException(file + ":" + (n + 1) + ": a row before any [table]");
			} else if (header == null) {
				header = line.split("\t", -1);
			} else {
				String[] values = line.split("\t", -1);
				if (values.length != header.length) {
					throw new IllegalStateException(file + ":" + (n + 1) + ": " + values.length
							+ " tab-separated values for " + header.length + " columns");
				}
				Map<String, String> row = new LinkedHashMap<String, String>();
				for (int i = 0; i < header.length; i++) {
					row.put(header[i], values[i].replace("\\n", "\n"));
				}
				rows.add(row);
			}
		}
	}

	/** The rows of a table, in file order (an empty table when it has none yet). */
	public static synchronized List<Map<String, String>> table(String name) {
		List<Map<String, String>> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<Map<String, String>>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** The first row whose column holds the value, or null. */
	public static synchronized Map<String, String> find(String table, String column, String value) {
		return find(table, row -> value != null && value.equals(row.get(column)));
	}

	public static synchronized Map<String, String> find(String table, Predicate<Map<String, String>> where) {
		for (Map<String, String> row : table(table)) {
			if (where.test(row)) {
				return row;
			}
		}
		return null;
	}

	/** The rows whose column holds the value (a new list of the live rows). */
	public static synchronized List<Map<String, String>> where(String table, String column, String value) {
		return filter(table, row -> value != null && value.equals(row.get(column)));
	}

	public static synchronized List<Map<String, String>> filter(String table, Predicate<Map<String, String>> where) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : table(table)) {
			if (where.test(row)) {
				found.add(row);
			}
		}
		return found;
	}

	public static synchronized Map<String, String> insert(String table, Map<String, String> row) {
		table(table).add(row);
		return row;
	}

	/** Sets column/value pairs on every matching row; returns how many rows changed. */
	public static synchronized int update(String table, Predicate<Map<String, String>> where, String... columnValues) {
		List<Map<String, String>> found = filter(table, where);
		for (Map<String, String> row : found) {
			for (int i = 0; i + 1 < columnValues.length; i += 2) {
				row.put(columnValues[i], columnValues[i + 1]);
			}
		}
		return found.size();
	}

	/** Removes every matching row; returns how many. */
	public static synchronized int delete(String table, Predicate<Map<String, String>> where) {
		List<Map<String, String>> found = filter(table, where);
		table(table).removeAll(found);
		return found.size();
	}

	/** One more than the largest number in the column ("1" for none). */
	public static synchronized String nextId(String table, String column) {
		long max = 0;
		for (Map<String, String> row : table(table)) {
			try {
				max = Math.max(max, Long.parseLong(row.get(column)));
			} catch (NumberFormatException e) {
				// not a number: not an id
			}
		}
		return String.valueOf(max + 1);
	}

	/** A new row from column/value pairs: row("id", "1", "name", "x"). */
	public static Map<String, String> row(String... columnValues) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < columnValues.length; i += 2) {
			row.put(columnValues[i], columnValues[i + 1]);
		}
		return row;
	}

	/** Page pageNo (from 1) of pageSize rows; a missing or bad number counts as 1 and 10. */
	public static <T> List<T> page(List<T> rows, String pageNo, String pageSize) {
		int no = number(pageNo, 1);
		int size = number(pageSize, 10);
		int from = Math.min(rows.size(), (no - 1) * size);
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	private static int number(String s, int otherwise) {
		try {
			int n = Integer.parseInt(s.trim());
			return n > 0 ? n : otherwise;
		} catch (RuntimeException e) {
			return otherwise;
		}
	}
}
