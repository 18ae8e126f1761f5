// The stand-in of the shop's server: one request as a route sees it.
package stub;

import java.util.Map;

public final class Req {

	/** The request path, e.g. "/NewMBST/mobileApp.php". */
	public final String path;
	/** The form fields (body and query string), decoded. */
	public final Map<String, String> form;
	/** The Cookie header the app sent, or null. */
	public final String cookie;

	Req(String path, Map<String, String> form, String cookie) {
		this.path = path;
		this.form = form;
		this.cookie = cookie;
	}

	/** The form field, or null when it was not sent. */
	public String param(String name) {
		return form.get(name);
	}

	/**
	 * The members row whose login token is the "token" field. A missing, unknown or ended token
	 * ends the route: the server answers with the session-expired reply (code "0", "@#1").
	 */
	public Map<String, String> member() {
		String number = StubServer.tokens.get(param("token"));
		Map<String, String> row = number == null ? null : ShopData.find("members", "number", number);
		if (row == null) {
			throw new SessionEnded();
		}
		return row;
	}

	static final class SessionEnded extends RuntimeException {
	}
}
