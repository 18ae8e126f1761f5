/*
 * Drives the collection screen reached from the third row of the "my" menu for member 10000001,
 * checking its rows, its edit mode and its batch delete against the ShopData collections table.
 * Each test opens the screen through openCollection, enters edit mode with editIv, ticks
 * checkboxes on rows built by row, presses deleteIv and then settles, so the server replies are
 * applied before the assertions compare the activity's collectionList with the stored count from
 * collected.
 */
package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import stub.ShopData;

/** My collection: the list from the "my" menu, edit mode, select and delete. */
public class CollectionTest extends PersonalTestBase {

	private MyCollectionActivity openCollection() {
		login("10000001", "111111");
		SettingActivity my = openMy();
		((ListView) my.findViewById(R.id.xListView)).performItemClick(null, 2, 2);
		settle();
		return next(MyCollectionActivity.class);
	}

	private static View row(MyCollectionActivity a, int position) {
		// Builds a fresh row from the activity's adapter instead of reading the list's children,
		// so checkbox visibility shows the adapter's edit state at the moment of the call.
		return a.adapter.getView(position, null, (ListView) a.findViewById(R.id.xListView));
	}

	private static int collected() {
		return ShopData.where("collections", "number", "10000001").size();
	}

	@Test
	public void collectedGoodsAreListedAndSelectedOnesDeleted() {
		MyCollectionActivity a = openCollection();
		assertEquals(2, ((ListView) a.findViewById(R.id.xListView)).getAdapter().getCount());
		assertEquals("维生素C片", ((TextView) row(a, 0).findViewById(R.id.goodsNameTv)).getText().toString());
		assertEquals("￥58.00", ((TextView) row(a, 0).findViewById(R.id.goodsPriceTv)).getText().toString());
		assertEquals("嘉币60.00", ((TextView) row(a, 1).findViewById(R.id.goodsPriceTv)).getText().toString());
		assertEquals(View.GONE, row(a, 0).findViewById(R.id.checkBox).getVisibility());

		click(a, R.id.editIv);
		assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.checkBox).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.deleteIv).getVisibility());
		// Ticking row 0 selects the first collected goods; the assertions below show that the one
		// left has goods id 18.
		row(a, 0).findViewById(R.id.checkBox).performClick();
		click(a, R.id.deleteIv);
		settle();
		assertEquals("收藏删除成功！", latestToast());
		assertEquals(1, a.collectionList.size());
		assertEquals("18", a.collectionList.get(0).getGoodsId());
		assertEquals(1, collected());
		assertTrue(a.loadingDialog == null || !a.loadingDialog.isShowing());

		click(a, R.id.doneIv);
		assertEquals(View.GONE, row(a, 0).findViewById(R.id.checkBox).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.editIv).getVisibility());
		// Leaving edit mode keeps the remaining goods as a key in selectedMap but sets it to
		// unticked.
		assertEquals(Boolean.FALSE, a.selectedMap.get("18"));
	}

	@Test
	public void nothingSelectedSendsNothingAndAFailedDropIsCounted() {
		MyCollectionActivity a = openCollection();
		click(a, R.id.editIv);
		click(a, R.id.deleteIv);
		settle();
		assertEquals(2, collected());
		assertEquals(2, a.collectionList.size());

		row(a, 0).findViewById(R.id.checkBox).performClick();
		row(a, 1).findViewById(R.id.checkBox).performClick();
		// Removing goods 18 from the server table while both rows stay ticked makes one delete
		// succeed and the other fail; the failed goods 18 stays in the list while the table ends
		// up empty.
		ShopData.delete("collections", c -> "18".equals(c.get("goods_id")));
		click(a, R.id.deleteIv);
		settle();
		assertEquals("收藏批量删除： 1个成功，1个失败", latestToast());
		assertEquals(1, a.collectionList.size());
		assertEquals("18", a.collectionList.get(0).getGoodsId());
		assertEquals(0, collected());
	}

	@Test
	public void anEndedSessionOnDeleteAsksForLogin() {
		MyCollectionActivity a = openCollection();
		click(a, R.id.editIv);
		row(a, 1).findViewById(R.id.checkBox).performClick();
		// Resetting the stub server ends the login session, so the delete answers with a session
		// error and the list keeps both items.
		stub.StubServer.reset();
		click(a, R.id.deleteIv);
		settle();
		assertTrue(a.sessionDialog != null && a.sessionDialog.isShowing());
		assertEquals(2, a.collectionList.size());
	}
}
