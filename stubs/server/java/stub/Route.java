// The stand-in of the shop's server: one call it answers (see StubServer).
package stub;

/** Answers one call: returns the reply body (JSON, or HTML for pages). */
public interface Route {

	String handle(Req req) throws Exception;
}
