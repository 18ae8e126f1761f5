// The stand-in of the shop's server: the personal centre calls (personal data, password, mobile
// certification, collections, site messages; see StubServer for the API).
package stub;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class PersonalCentreRoutes {

	/** The text of the SMS that carries a mobile verify code; the code follows it. */
	static final String VERIFY_SMS = "您的手机认证验证码：";

	static void register() {
		// model/PersonalInfoResponse: info{...}, consignee_h{post_no1, area1, area1_1},
		// consignee{post_no2, area2, area2_1}. Email and mobile (tel3) are the member's own.
		StubServer.route("UserInfo/GetInfo", req -> {
			Map<String, String> m = req.member();
			Map<String, String> p = personal(m);
			Json info = Json.of(p, "id_kind", "pg_date2", "extend_date", "boss_id", "mate", "mate_boss_id",
					"sex", "birthday2", "tel2_1", "tel2", "av_sum", "av_m", "mb_telphone", "pym", "rate")
					.put("mb_no", m.get("number"))
					.put("mb_name", m.get("name"))
					.put("email", m.get("email"))
					.put("mb_email", m.get("email"))
					.put("tel3", m.get("mobile"))
					.put("user_type", m.get("utype"));
			return Json.ok("").put("info", info)
					.put("consignee_h", Json.of(p, "post_no1", "area1", "area1_1"))
					.put("consignee", Json.of(p, "post_no2", "area2", "area2_1"))
					.toString();
		});
		StubServer.route("UserInfo/EditInfo", req -> {
			Map<String, String> m = req.member();
			Map<String, String> p = personal(m);
			m.put("email", req.param("email"));
			m.put("mobile", req.param("tel3"));
			for (String k : new String[] { "tel2", "tel2_1", "post_no1", "area1", "area1_1", "post_no2", "area2",
					"area2_1" }) {
				p.put(k, req.param(k));
			}
			return Json.ok("个人信息修改成功！").toString();
		});
		// Sent without a token: the member number and the old password decide.
		StubServer.route("Password/changePassword", req -> {
			Map<String, String> m = ShopData.find("members", "number", req.param("username"));
			if (m == null || !m.get("password").equals(req.param("oldPwd"))) {
				return Json.fail("原密码不正确！").toString();
			}
			m.put("password", req.param("newPwd"));
			return Json.ok("密码修改成功！").toString();
		});
		// The code goes out by SMS (the outbox); the member's own mobile only.
		StubServer.route("Verify/sendMobileVerify", req -> {
			Map<String, String> m = req.member();
			if (!m.get("mobile").equals(req.param("send_num"))) {
				return Json.fail("手机号码与会员资料不符！").toString();
			}
			StubServer.sms(req.param("send_num"),
					VERIFY_SMS + (100000 + ThreadLocalRandom.current().nextInt(900000)));
			return Json.ok("验证码已发送，请查收短信！").toString();
		});
		StubServer.route("Verify/subMobileVerify", req -> {
			Map<String, String> m = req.member();
			String sms = StubServer.lastSms(req.param("send_num"));
			if (sms == null || !sms.startsWith(VERIFY_SMS)
					|| !sms.substring(VERIFY_SMS.length()).equals(req.param("verifyContent"))) {
				return Json.fail("验证码错误！").toString();
			}
			personal(m).put("mb_telphone", req.param("send_num"));
			return Json.ok("手机认证成功！").toString();
		});

		// model/CollectionGoodsListResponse: resultList[] of the collected goods. The rows of
		// "collections" (number, goods_id) are added by Collection/addCollection (GoodsRoutes).
		StubServer.route("Collection", req -> {
			Map<String, String> m = req.member();
			Json list = Json.arr();
			for (Map<String, String> c : ShopData.where("collections", "number", m.get("number"))) {
				Map<String, String> g = ShopData.find("goods", "goods_id", c.get("goods_id"));
				if (g != null) {
					list.add(Json.of(g, "goods_id", "goods_name", "integral", "yt_goods_sn", "extension_code",
							"market_price", "shop_price", "promote_price", "url", "goods_thumb", "goods_img", "pic",
							"buy_limit"));
				}
			}
			return Json.ok("").put("resultList", list).toString();
		});
		StubServer.route("Collection/dropCollection", req -> {
			Map<String, String> m = req.member();
			String goodsId = req.param("goods_id");
			if (ShopData.delete("collections",
					c -> m.get("number").equals(c.get("number")) && c.get("goods_id").equals(goodsId)) == 0) {
				return Json.fail("该商品不在收藏中！").toString();
			}
			return Json.ok("删除收藏成功！").toString();
		});

		// model/MessageListResponse: smsList[] of the member's messages that are not deleted.
		StubServer.route("WebsiteMessage/getWebsiteMessageList", req -> {
			Map<String, String> m = req.member();
			Json list = Json.arr();
			for (Map<String, String> s : messages(m)) {
				list.add(Json.of(s, "id", "title", "add_time", "user_sn", "is_read", "is_del", "message_id"));
			}
			return Json.ok("").put("smsList", list).toString();
		});
		// model/MessageDetailResponse: smsContent{id, title, content, add_time}; the message
		// becomes read.
		StubServer.route("WebsiteMessage/getWebsiteMessageContent", req -> {
			Map<String, String> s = message(req.member(), req.param("send_id"));
			if (s == null || !s.get("message_id").equals(req.param("message_id"))) {
				return Json.fail("该站内信不存在！").toString();
			}
			s.put("is_read", "1");
			return Json.ok("").put("smsContent", Json.of(s, "id", "title", "content", "add_time")).toString();
		});
		StubServer.route("WebsiteMessage/delWebsiteMessage", req -> {
			Map<String, String> s = message(req.member(), req.param("sms_id"));
			if (s == null) {
				return Json.fail("该站内信不存在！").toString();
			}
			s.put("is_del", "1");
			return Json.ok("删除成功！").toString();
		});
	}

	/** The member's row of "personal" (made empty when the data has none). */
	static Map<String, String> personal(Map<String, String> member) {
		Map<String, String> p = ShopData.find("personal", "number", member.get("number"));
		return p != null ? p : ShopData.insert("personal", ShopData.row("number", member.get("number")));
	}

	/** The member's messages that are not deleted, in data order. */
	static List<Map<String, String>> messages(Map<String, String> member) {
		return ShopData.filter("messages",
				s -> member.get("number").equals(s.get("number")) && "0".equals(s.get("is_del")));
	}

	/** The member's message with the id (the per-member "send id"), or null. */
	static Map<String, String> message(Map<String, String> member, String id) {
		for (Map<String, String> s : messages(member)) {
			if (s.get("id").equals(id)) {
				return s;
			}
		}
		return null;
	}
}
