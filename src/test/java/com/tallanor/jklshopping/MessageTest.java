/*
 * Checks the site message list opened from row 4 of the my menu for member 10000001, whose three
 * messages come from the ShopData messages table. Rows are built fresh from the activity's
 * adapter, so their title colour and checkbox visibility show the current state. Tests read the
 * two unread messages and check that the list item, the row colour and the stored is_read flag
 * change. Then they use edit mode to delete one message, and two messages of which the server
 * refuses one, and finally show that an empty inbox opens no screen.
 */
package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import stub.ShopData;

/** Site messages: the list from the "my" menu, reading one, deleting. */
public class MessageTest extends PersonalTestBase {

	private MessgeListActivity openMessages() {
		login("10000001", "111111");
		SettingActivity my = openMy();
		ListView menu = (ListView) my.findViewById(R.id.xListView);
		menu.performItemClick(null, 4, 4);
		settle();
		return next(MessgeListActivity.class);
	}

	private static View row(MessgeListActivity list, int position) {
		return list.adapter.getView(position, null, list.messageListView);
	}

	private static Map<String, String> message(String id) {
		return ShopData.find("messages", "id", id);
	}

	@Test
	public void readingAMessageShowsItAndMarksItRead() {
		MessgeListActivity list = openMessages();
		assertEquals(3, list.messageListView.getAdapter().getCount());
		TextView title = (TextView) row(list, 0).findViewById(R.id.messageTitleTv);
		assertEquals("会员年度答谢活动通知", title.getText().toString());
		// Unread titles are black and read ones are 0xFF8C8C8C; the third message is already read
		// at the start.
		assertEquals(Color.BLACK, title.getCurrentTextColor());
		assertEquals(0xFF8C8C8C, ((TextView) row(list, 2).findViewById(R.id.messageTitleTv)).getCurrentTextColor());

		for (int position = 0; position < 2; position++) {
			// The row view is passed to the click along with the position, and the position also
			// serves as the id.
			list.messageListView.performItemClick(row(list, position), position, position);
			settle();
			ActivityController<MessageDetailActivity> detail = nextScreen(MessageDetailActivity.class);
			assertEquals(list.messageList.get(position).getTitle(), text(detail.get(), R.id.messageTitleTv));
			assertEquals(message(list.messageList.get(position).getId()).get("add_time"),
					text(detail.get(), R.id.messageTimeTv));
			click(detail.get(), R.id.backIv);
			// By the time the detail has closed, the list item is marked read and its row is drawn
			// in the read colour.
			assertTrue(detail.get().isFinishing());
			assertEquals("1", list.messageList.get(position).getIsRead());
			assertEquals(0xFF8C8C8C, ((TextView) row(list, position).findViewById(R.id.messageTitleTv))
					.getCurrentTextColor());
		}
		assertEquals("1", message("1").get("is_read"));
		assertEquals("1", message("2").get("is_read"));
		assertEquals(0, ShopData.filter("messages", m -> "10000001".equals(m.get("number"))
				&& "0".equals(m.get("is_read"))).size());
	}

	@Test
	public void editModeSelectsAndDeletes() {
		MessgeListActivity list = openMessages();
		click(list, R.id.editIv);
		assertEquals(View.VISIBLE, list.findViewById(R.id.deleteIv).getVisibility());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.checkBox).getVisibility());
		// a tap on a row opens nothing while editing
		assertTrue(list.messageListView.getOnItemClickListener() == null);
		row(list, 1).findViewById(R.id.checkBox).performClick();
		click(list, R.id.deleteIv);
		settle();
		assertEquals("站内信删除成功！", latestToast());
		assertEquals(2, list.messageListView.getAdapter().getCount());
		// Deleting sets is_del to 1 on the stored message instead of removing its row.
		assertEquals("1", message("2").get("is_del"));
		assertTrue(list.loadingDialog == null || !list.loadingDialog.isShowing());

		click(list, R.id.doneIv);
		assertEquals(View.VISIBLE, list.findViewById(R.id.editIv).getVisibility());
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.checkBox).getVisibility());
		assertTrue(list.messageListView.getOnItemClickListener() != null);
	}

	@Test
	public void aDeleteTheServerRefusesIsCountedAsFailed() {
		MessgeListActivity list = openMessages();
		click(list, R.id.editIv);
		row(list, 0).findViewById(R.id.checkBox).performClick();
		row(list, 2).findViewById(R.id.checkBox).performClick();
		// Marking message 3 deleted beforehand makes the server refuse that one while message 1 is
		// deleted, so the refused message stays in the list and the list now starts with message
		// 2.
		message("3").put("is_del", "1");
		click(list, R.id.deleteIv);
		settle();
		assertEquals("站内信批量删除： 1个成功，1个失败", latestToast());
		assertEquals(2, list.messageListView.getAdapter().getCount());
		assertEquals("2", list.messageList.get(0).getId());
		assertTrue(list.loadingDialog == null || !list.loadingDialog.isShowing());
	}

	@Test
	public void anEmptyInboxOpensNoList() {
		ShopData.delete("messages", m -> "10000001".equals(m.get("number")));
		login("10000001", "111111");
		SettingActivity my = openMy();
		((ListView) my.findViewById(R.id.xListView)).performItemClick(null, 4, 4);
		settle();
		// With no messages, the menu row only shows the no-data toast and starts no activity.
		assertEquals(my.getString(R.string.sorry_no_data), latestToast());
		assertTrue(shadowOf(my).getNextStartedActivity() == null);
	}
}
