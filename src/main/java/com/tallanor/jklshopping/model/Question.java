package com.tallanor.jklshopping.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question of a questionnaire: its options as names and numbers in matching order, and the
 * option numbers the member answered before.
 */
public class Question implements Serializable {
	private String id;
	private String title;
	private String questionDiv;
	private List<String> itemNames;
	private List<String> itemNos;
	private ArrayList<String> responses;

	public Question(String id, String title, String questionDiv, List<String> itemNames,
			List<String> itemNos, ArrayList<String> responses) {
		this.id = id;
		this.title = title;
		this.questionDiv = questionDiv;
		this.itemNames = itemNames;
		this.itemNos = itemNos;
		this.responses = responses;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getQuestionDiv() {
		return questionDiv;
	}

	public List<String> getItemNames() {
		return itemNames;
	}

	public List<String> getItemNos() {
		return itemNos;
	}

	public ArrayList<String> getResponses() {
		return responses;
	}
}
