/*
 * Parses the member-profile reply into one MemberAbout. After reading the code and optional
 * message, on code "1" it descends through info, then an account object nested inside info, then a
 * second object nested inside that, copying scalar keys with getString and turning three arrays
 * into lists of ShippedOrder or MemberInfo. The single variable jo is reassigned at each level, so
 * every read from a level must happen before the next descent. Any required key that is missing
 * throws JSONException and no response object is produced.
 */
package com.tallanor.jklshopping.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberAboutResponse {
	private String responseCode;
	private String responseMessage;
	/**
	 * Null unless the code is "1" and info holds at least one key.
	 */
	private MemberAbout memberAbout;

	public MemberAboutResponse(String jsonString) throws JSONException {
		JSONObject jo = new JSONObject(jsonString);
		responseCode = jo.getString("responseCode");

		if (jo.has("responseMessage"))
		{
			responseMessage = jo.getString("responseMessage");
		}
		else
		{
			responseMessage = "";
		}

		if ("1".equals(responseCode))
		{
			// getJSONObject throws JSONException if info is absent; an info object with zero keys
			// skips the body and leaves memberAbout null.
			jo = jo.getJSONObject("info");
			if (jo != null && jo.length() != 0)
			{
				memberAbout = new MemberAbout();
				
				// All twenty-two profile keys are required here.
				memberAbout.setUsername(jo.getString("username"));
				memberAbout.setUserSn(jo.getString("user_sn"));
				memberAbout.setShopName(jo.getString("shop_name"));
				memberAbout.setEmail(jo.getString("email"));
				memberAbout.setTelphone(jo.getString("telphone"));
				memberAbout.setMbEmail(jo.getString("mb_email"));
				memberAbout.setMbTelphone(jo.getString("mb_telphone"));
				memberAbout.setPym(jo.getString("pym"));
				memberAbout.setAvSum(jo.getString("av_sum"));
				memberAbout.setAvM(jo.getString("av_m"));
				memberAbout.setUpdateTime(jo.getString("update_time"));
				memberAbout.setRate(jo.getString("rate"));
				memberAbout.setIntegralav(jo.getString("integralav"));
				memberAbout.setIntegralbv(jo.getString("integralbv"));
				memberAbout.setIntegralov(jo.getString("integralov"));
				memberAbout.setOrderNum(jo.getString("order_num"));
				memberAbout.setUnpaidNum(jo.getString("unpaid_num"));
				memberAbout.setUtype(jo.getString("utype"));
				memberAbout.setUtypeName(jo.getString("utype_name"));
				memberAbout.setRegTime(jo.getString("reg_time"));
				memberAbout.setExtendDate(jo.getString("extend_date"));
				memberAbout.setOrderCount(jo.getString("order_count"));
				
				// Must run while jo still refers to info, since a later step reassigns jo to the
				// nested account object.
				JSONArray ja = jo.getJSONArray("shipped_order");
				if (ja != null && ja.length() != 0)
				{
					ShippedOrder so;
					// Each item's ten keys become one ShippedOrder; an empty array leaves the list
					// unset and the field null.
					List shippedOrderList = new ArrayList();
					for (int i = 0; i < ja.length(); i++) {
						so = new ShippedOrder();
						JSONObject item = ja.getJSONObject(i);
						
						so.setOrdNo(item.getString("ord_no"));
						so.setOrderKind(item.getString("order_kind"));
						so.setOrdSource(item.getString("ord_source"));
						so.setTotalMoney(item.getString("total_money"));
						so.setTotalBonus(item.getString("total_bonus"));
						so.setMbNo(item.getString("mb_no"));
						so.setMbName(item.getString("mb_name"));
						so.setTotalPv(item.getString("total_pv"));
						so.setOrdDate2(item.getString("ord_date2"));
						so.setOrderStatus(item.getString("order_status"));

						shippedOrderList.add(so);
					}
					
					memberAbout.setShippedOrderList(shippedOrderList);
				}
				
				// From here jo no longer refers to info, so any new info key must be read above
				// this line.
				jo = jo.getJSONObject("myShaklee");
				if (jo != null && jo.length() != 0)
				{
					MemberAccount shakleeAccount = new MemberAccount();
					
					// These four keys sit on the outer account object itself, next to the inner
					// object fetched below.
					shakleeAccount.setStatus(jo.getString("status"));
					shakleeAccount.setToken(jo.getString("token"));
					shakleeAccount.setStatusCode(jo.getString("statuscode"));
					shakleeAccount.setMsg(jo.getString("msg"));
					
					// Descends one level deeper; the inner object supplies the remaining account
					// fields and both lists.
					jo = jo.getJSONObject("my_shaklee");
					if (jo != null && jo.length() != 0)
					{
						shakleeAccount.setIdKind(jo.getString("id_kind"));
						shakleeAccount.setTrueGradeClass(jo.getString("true_grade_class"));
						shakleeAccount.setAv(jo.getString("av"));
						shakleeAccount.setBv(jo.getString("bv"));
						shakleeAccount.setBonus(jo.getString("bonus"));
						shakleeAccount.setPv(jo.getString("pv"));
						shakleeAccount.setGv(jo.getString("gv"));
						shakleeAccount.setOv(jo.getString("ov"));
						shakleeAccount.setMbA(jo.getString("mb_a"));
						shakleeAccount.setMbB(jo.getString("mb_b"));
						shakleeAccount.setMbC(jo.getString("mb_c"));
						// These four keys are optional: a missing one becomes an empty string
						// rather than throwing, unlike the required keys around them.
						if (jo.has("av_m"))
						{
							shakleeAccount.setAvM(jo.getString("av_m"));
						}
						else
						{
							shakleeAccount.setAvM("");
						}
						if (jo.has("av_sum"))
						{
							shakleeAccount.setAvSum(jo.getString("av_sum"));
						}
						else
						{
							shakleeAccount.setAvSum("");
						}
						if (jo.has("sjy_pv"))
						{
							shakleeAccount.setSjyPv(jo.getString("sjy_pv"));
						}
						else
						{
							shakleeAccount.setSjyPv("");
						}
						if (jo.has("yjjh_pv"))
						{
							shakleeAccount.setYjjhPv(jo.getString("yjjh_pv"));
						}
						else
						{
							shakleeAccount.setYjjhPv("");
						}
						
						shakleeAccount.setTotalOrderNum(jo.getString("total_order_num"));
						shakleeAccount.setTotalUnpaidNum(jo.getString("total_unpaid_num"));
						shakleeAccount.setRate(jo.getString("rate"));
						
						// ja is reused from the shipped_order parse; order_list items carry the
						// same ten keys and also become ShippedOrder objects.
						ja = jo.getJSONArray("order_list");
						if (ja != null && ja.length() != 0)
						{
							ShippedOrder so;
							List orderList = new ArrayList();
							for (int i = 0; i < ja.length(); i++) {
								so = new ShippedOrder();
								JSONObject item = ja.getJSONObject(i);
								
								so.setOrdNo(item.getString("ord_no"));
								so.setOrderKind(item.getString("order_kind"));
								so.setOrdSource(item.getString("ord_source"));
								so.setTotalMoney(item.getString("total_money"));
								so.setTotalBonus(item.getString("total_bonus"));
								so.setMbNo(item.getString("mb_no"));
								so.setMbName(item.getString("mb_name"));
								so.setTotalPv(item.getString("total_pv"));
								so.setOrdDate2(item.getString("ord_date2"));
								so.setOrderStatus(item.getString("order_status"));

								orderList.add(so);
							}
							
							shakleeAccount.setOrderList(orderList);
						}
						
						// Each mb_list item supplies eight keys to one MemberInfo; an empty array
						// leaves the member list unset.
						ja = jo.getJSONArray("mb_list");
						if (ja != null && ja.length() != 0)
						{
							MemberInfo mi;
							List memberInfoList = new ArrayList();
							for (int i = 0; i < ja.length(); i++) {
								mi = new MemberInfo();
								JSONObject item = ja.getJSONObject(i);
								
								mi.setMbNo(item.getString("mb_no"));
								mi.setPv(item.getString("pv"));
								mi.setAvM(item.getString("av_m"));
								mi.setIdKind(item.getString("id_kind"));
								mi.setOv(item.getString("ov"));
								mi.setGv(item.getString("gv"));
								mi.setSjyPv(item.getString("sjy_pv"));
								mi.setYjjhPv(item.getString("yjjh_pv"));
								
								memberInfoList.add(mi);
							}
							
							shakleeAccount.setMemberInfoList(memberInfoList);
						}
					}
					
					// The account is attached even when the inner object was empty, in which case
					// only status, token, statuscode and msg are filled.
					memberAbout.setMyShaklee(shakleeAccount);
				}
			}
		}
	}
	
	public String getResponseCode() {
		return responseCode;
	}
	
	public String getResponseMessage() {
		return responseMessage;
	}
	
	public MemberAbout getMemberAbout() {
		return memberAbout;
	}
}
