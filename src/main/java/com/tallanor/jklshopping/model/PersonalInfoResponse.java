/*
 * Parses a personal-info reply into a code, a message and, when responseCode is "1", a
 * PersonalInfo. Profile values come from the nested "info" object. The two address objects
 * "consignee_h" and "consignee" are read from the top level of the reply, beside "info", and
 * become Consignee values on the profile.
 */
package com.tallanor.jklshopping.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoResponse {

	private String responseCode;
	private String responseMessage;
	private PersonalInfo personalInfo;
	
	public PersonalInfoResponse(String jsonStr) throws JSONException {
		JSONObject json = new JSONObject(jsonStr);
		this.responseCode = json.getString("responseCode");
		if (json.has("responseMessage")) {
			this.responseMessage = json.getString("responseMessage");
		} else {
			this.responseMessage = "";
		}
		if ("1".equals(responseCode)) {
			// "info" must be present on success. An empty object returns early, leaving
			// personalInfo null and skipping both consignee objects.
			JSONObject obj = json.getJSONObject("info");
			if (obj == null || obj.length() == 0) {
				return;
			}
			personalInfo = new PersonalInfo();
			// Every profile key is required; the date keys end in 2 (pg_date2, birthday2), and
			// tel2_1 feeds tel21.
			personalInfo.setMbNo(obj.getString("mb_no"));
			personalInfo.setMbName(obj.getString("mb_name"));
			personalInfo.setIdKind(obj.getString("id_kind"));
			personalInfo.setPgDate(obj.getString("pg_date2"));
			personalInfo.setExtendDate(obj.getString("extend_date"));
			personalInfo.setBossId(obj.getString("boss_id"));
			personalInfo.setMate(obj.getString("mate"));
			personalInfo.setMateBossId(obj.getString("mate_boss_id"));
			personalInfo.setSex(obj.getString("sex"));
			personalInfo.setBirthday(obj.getString("birthday2"));
			personalInfo.setEmail(obj.getString("email"));
			personalInfo.setTel3(obj.getString("tel3"));
			personalInfo.setTel21(obj.getString("tel2_1"));
			personalInfo.setTel2(obj.getString("tel2"));
			personalInfo.setAvSum(obj.getString("av_sum"));
			personalInfo.setAvM(obj.getString("av_m"));
			personalInfo.setMbTelphone(obj.getString("mb_telphone"));
			personalInfo.setMbEmail(obj.getString("mb_email"));
			personalInfo.setPym(obj.getString("pym"));
			personalInfo.setRate(obj.getString("rate"));
			personalInfo.setUserType(obj.getString("user_type"));
			
			// Read from json, not obj. The key is required on success, and an empty object leaves
			// consigneeH null while the profile stays set.
			JSONObject consigneeHJson = json.getJSONObject("consignee_h");
			if (consigneeHJson != null && consigneeHJson.length() != 0) {
				Consignee consigneeH = new Consignee();
				consigneeH.setPostNo(consigneeHJson.getString("post_no1"));
				consigneeH.setArea(consigneeHJson.getString("area1"));
				consigneeH.setSubArea(consigneeHJson.getString("area1_1"));
				personalInfo.setConsigneeH(consigneeH);
			}
			
			// The same rule holds for "consignee", which uses the post_no2, area2 and area2_1
			// keys.
			JSONObject consigneeJson = json.getJSONObject("consignee");
			if (consigneeJson != null && consigneeJson.length() != 0) {
				Consignee consignee = new Consignee();
				consignee.setPostNo(consigneeJson.getString("post_no2"));
				consignee.setArea(consigneeJson.getString("area2"));
				consignee.setSubArea(consigneeJson.getString("area2_1"));
				personalInfo.setConsignee(consignee);
			}
		}
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}
	
	public PersonalInfo getPersonalInfo() {
		return personalInfo;
	}
	
}
