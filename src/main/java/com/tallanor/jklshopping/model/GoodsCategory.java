/*
 * Holds one goods category as three strings (id, name, background image), filled by
 * GoodsCategoryListResponse through the setters after the no-argument constructor.
 */
package com.tallanor.jklshopping.model;

import java.io.Serializable;

public class GoodsCategory implements Serializable {
	private String cat_id;
	private String cat_name;
	private String bg_img;

	public GoodsCategory() {

	}

	public GoodsCategory(String cat_id, String cat_name, String bg_img) {
		this.cat_id = cat_id;
		this.cat_name = cat_name;
		this.bg_img = bg_img;
	}

	public String getCatId() {
		return cat_id;
	}

	public void setCatId(String catId) {
		this.cat_id = catId;
	}

	public String getCatName() {
		return cat_name;
	}

	public void setCatName(String catName) {
		this.cat_name = catName;
	}

	public String getBgImg() {
		return bg_img;
	}

	public void setBgImg(String bgImg) {
		this.bg_img = bgImg;
	}

	@Override
	public String toString() {
		// The label reads GoodsSort and the keys use the snake_case JSON names, so log output
		// matches the reply fields rather than the class name.
		return "GoodsSort [cat_id=" + cat_id + ", cat_name=" + cat_name
				+ ", bg_img=" + bg_img + "]";
	}
}
