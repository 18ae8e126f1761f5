// The stand-in of the shop's server: a small HTTPS server on this machine that answers the app's
// calls from the data in stubs/shop-data.txt. The app reaches it through the hosts file stubs/hosts
// and the trust store the build makes (system properties jdk.net.hosts.file, javax.net.ssl.trustStore).
package stub;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * start() once (later calls do nothing), reset() before each test. Routes: route("invok", r) or
 * route("invok/method", r) (looked up with the form's method first, then without), or
 * route("/path", r) for a page called without invok. Routes live in LoginProfileRoutes..MemberServiceRoutes.
 * System properties: stub.port (443), stub.keystore and stub.password (PKCS12), stub.data.
 */
public final class StubServer {

	/** The reply of every call whose token is missing, unknown or ended. */
	public static final String SESSION_ENDED = "登录已过期，请重新登录！@#1";

	/** What the server "sent" by SMS, oldest first: rows with "to" (mobile) and "text". */
	public static final List<Map<String, String>> outbox = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	/** Live login tokens: token to member number. */
	static final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<String, String>());

	private static final Map<String, Route> routes = new HashMap<String, Route>();
	private static final AtomicInteger busy = new AtomicInteger();
	private static final SecureRandom random = new SecureRandom();
	private static HttpsServer server;

	private StubServer() {
	}

	public static synchronized void start() {
		if (server != null) {
			return;
		}
		int port = Integer.parseInt(System.getProperty("stub.port", "443"));
		try {
			char[] password = System.getProperty("stub.password", "changeit").toCharArray();
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
				keys.load(in, password);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, password);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);

			registerRoutes();
			ShopData.load();

			// The address the hosts file gives the shop (127.0.0.1 in stubs/hosts).
			InetAddress address = System.getProperty("jdk.net.hosts.file") != null
					? InetAddress.getByName("www.shop.example") : InetAddress.getByName("127.0.0.1");
			HttpsServer s = HttpsServer.create(new InetSocketAddress(address, port), 0);
			s.setHttpsConfigurator(new HttpsConfigurator(ssl));
			s.createContext("/", StubServer::handle);
			s.start();
			server = s;
		} catch (BindException e) {
			throw new IllegalStateException("stand-in server: port " + port + " is in use (another run of the tests or the app?); a parallel run can take its own loopback address: -DstubHosts=a hosts file like stubs/hosts naming 127.0.0.N", e);
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server: cannot start", e);
		}
	}

	/**
	 * Back to the seed data: reloads the data file, ends every token, empties the outbox, and puts
	 * back every route a test replaced.
	 */
	public static void reset() {
		synchronized (ShopData.class) {
			ShopData.load();
			tokens.clear();
			outbox.clear();
		}
		registerRoutes();
	}

	private static void registerRoutes() {
		registerPages();
		LoginProfileRoutes.register();
		GoodsRoutes.register();
		CartOrderRoutes.register();
		PersonalCentreRoutes.register();
		QueryRoutes.register();
		MemberServiceRoutes.register();
	}

	public static synchronized void route(String key, Route route) {
		routes.put(key, route);
	}

	/** A new login token for the member number. */
	public static String newToken(String number) {
		String token = new java.math.BigInteger(64, random).toString(16);
		tokens.put(token, number);
		return token;
	}

	public static void endToken(String token) {
		tokens.remove(token);
	}

	/** The server "sends" an SMS: it goes to the outbox. */
	public static void sms(String mobile, String text) {
		outbox.add(ShopData.row("to", mobile, "text", text));
		System.out.println("[SMS to " + mobile + "] " + text);
	}

	/** The text of the last SMS sent to the mobile, or null. */
	public static String lastSms(String mobile) {
		synchronized (outbox) {
			for (int i = outbox.size() - 1; i >= 0; i--) {
				if (outbox.get(i).get("to").equals(mobile)) {
					return outbox.get(i).get("text");
				}
			}
		}
		return null;
	}

	/** The URL of an image in stubs/images/. */
	public static String imageUrl(String name) {
		return "https://www.shop.example/images/" + name;
	}

	/** True while a request is being answered. */
	public static boolean busy() {
		return busy.get() > 0;
	}

	/** Runs the server alone until the process is stopped. */
	public static void main(String[] args) {
		start();
		System.out.println("stand-in server listening on port " + System.getProperty("stub.port", "443"));
	}

	private static void handle(HttpExchange ex) throws IOException {
		busy.incrementAndGet();
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body;
			int status = 200;
			String type;
			if (path.startsWith("/images/")) {
				Path file = Paths.get(System.getProperty("stub.data", "stubs/shop-data.txt")).toAbsolutePath()
						.getParent().resolve("images").resolve(path.substring("/images/".length()).replace("/", ""));
				if (Files.isRegularFile(file)) {
					body = Files.readAllBytes(file);
				} else {
					status = 404;
					body = new byte[0];
				}
				type = "image/png";
			} else {
				Map<String, String> form = new LinkedHashMap<String, String>();
				parseForm(ex.getRequestURI().getRawQuery(), form);
				parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
				String reply;
				try {
					synchronized (ShopData.class) {
						reply = answer(new Req(path, form, ex.getRequestHeaders().getFirst("Cookie")));
					}
				} catch (Exception e) {
					System.err.println("stand-in server: " + path + " " + form.get("invok") + "/" + form.get("method") + " failed:");
					e.printStackTrace();
					reply = null;
				}
				if (reply == null) {
					status = 500;
					reply = "";
				}
				body = reply.getBytes(StandardCharsets.UTF_8);
				type = reply.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
				if (ex.getRequestHeaders().getFirst("Cookie") == null) {
					ex.getResponseHeaders().add("Set-Cookie", "session_id=" + new java.math.BigInteger(64, random).toString(16) + "; path=/");
				}
			}
			ex.getResponseHeaders().add("Content-Type", type);
			ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} finally {
			ex.close();
			busy.decrementAndGet();
		}
	}

	private static String answer(Req req) throws Exception {
		Route route;
		String invok = req.param("invok");
		String method = req.param("method");
		synchronized (StubServer.class) {
			route = routes.get(req.path);
			if (route == null && invok != null && method != null) {
				route = routes.get(invok + "/" + method);
			}
			if (route == null && invok != null) {
				route = routes.get(invok);
			}
		}
		if (route == null) {
			String key = invok == null ? req.path : method == null ? invok : invok + "/" + method;
			System.err.println("stand-in server: no route for " + key);
			return Json.fail("未知的请求：" + key).toString();
		}
		try {
			return route.handle(req);
		} catch (Req.SessionEnded e) {
			return Json.fail(SESSION_ENDED).toString();
		}
	}

	private static void parseForm(String text, Map<String, String> form) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** The pages the app opens without invok: the payment service, its return page, the help page. */
	private static void registerPages() {
		// The payment service is a billing service: its stand-in never takes money, it shows the
		// order as unpaid.
		route("/CNWebServiceV1020140221/webserver/soap/mobile_send.php", req -> page("快钱支付",
				"订单号：" + escape(req.param("orderId")) + "<br>金额：" + escape(req.param("orderAmount"))
						+ "<br>支付状态：未支付<br>（支付服务的替身，不收款）"));
		route("/NewMBST/pay/kuaiqian/return.php", req -> page("支付结果", "支付状态：未支付"));
		route("/NewMBST/helps.php", req -> page("帮助中心", "帮助中心"));
	}

	private static String page(String title, String html) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3><p>" + html + "</p></body></html>";
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
