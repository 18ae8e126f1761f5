// The stand-in of the shop's server: a tiny JSON builder for its replies.
package stub;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Json.obj().put("k", "v").put("list", Json.arr().add(...)).toString(). Values: String, Number,
 * Boolean, Json, a Map (an object) or a Collection (an array), null.
 */
public final class Json {

	private final Map<String, Object> fields;
	private final List<Object> items;

	private Json(boolean array) {
		fields = array ? null : new LinkedHashMap<String, Object>();
		items = array ? new ArrayList<Object>() : null;
	}

	public static Json obj() {
		return new Json(false);
	}

	public static Json arr() {
		return new Json(true);
	}

	/** {"responseCode":"1","responseMessage":message} */
	public static Json ok(String message) {
		return obj().put("responseCode", "1").put("responseMessage", message);
	}

	/** {"responseCode":"0","responseMessage":message} */
	public static Json fail(String message) {
		return obj().put("responseCode", "0").put("responseMessage", message);
	}

	/** An object of the row's columns named (all of them when none is named); a missing one is "". */
	public static Json of(Map<String, String> row, String... keys) {
		Json o = obj();
		if (keys.length == 0) {
			o.fields.putAll(row);
		}
		for (String k : keys) {
			String v = row.get(k);
			o.put(k, v == null ? "" : v);
		}
		return o;
	}

	public Json put(String key, Object value) {
		fields.put(key, value);
		return this;
	}

	public Json add(Object value) {
		items.add(value);
		return this;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		write(sb, this);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object v) {
		if (v == null) {
			sb.append("null");
		} else if (v instanceof Json && ((Json) v).fields != null) {
			write(sb, ((Json) v).fields);
		} else if (v instanceof Json) {
			write(sb, ((Json) v).items);
		} else if (v instanceof Map) {
			sb.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				sb.append(sep);
				quote(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
				sep = ",";
			}
			sb.append('}');
		} else if (v instanceof Collection) {
			sb.append('[');
			String sep = "";
			for (Object item : (Collection<?>) v) {
				sb.append(sep);
				write(sb, item);
				sep = ",";
			}
			sb.append(']');
		} else if (v instanceof Number || v instanceof Boolean) {
			sb.append(v);
		} else {
			quote(sb, v.toString());
		}
	}

	private static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c == '\n') {
				sb.append("\\n");
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		sb.append('"');
	}
}
