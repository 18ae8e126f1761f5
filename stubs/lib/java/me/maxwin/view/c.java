// Stand-in for the load-more list's listener (obfuscated name of XListView.IXListViewListener; the list calls this one).
package me.maxwin.view;

public interface c {
	// refresh
	void a();

	// load more
	void b();
}
