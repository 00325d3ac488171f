/*
 * Holds one category row as CategoryActivity copies it from the JSON: three Strings, not checked,
 * and null until set.
 */
package com.app.engineeringaptitude.object;

public class Category {

	private String category_id, category_name, category_description;

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public String getCategory_description() {
		return category_description;
	}

	public void setCategory_description(String category_description) {
		this.category_description = category_description;
	}
}
