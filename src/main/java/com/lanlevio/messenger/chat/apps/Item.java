/*
 * Holds one grid entry from DB: its id, title, icon name, URL, package name, description,
 * visibility flag and category. Only title, package name, icon and URL have getters; the other
 * fields can be read only from within this package.
 */
package com.lanlevio.messenger.chat.apps;

public class Item {

	int id;
	String title;
	String url;
	String icon, packageName, category, description;
	Boolean visible;

	/**
	 * Takes its arguments in the order title, icon, URL, package name, description, visible,
	 * category.
	 */
	public Item(int id, String intitulé, String icone, String url, String packageName, String description, Boolean visible, String category) {
		this.id = id;
		this.title = intitulé;
		this.icon = icone;
		this.url = url;
		this.packageName = packageName;
		this.description = description;
		this.visible = visible;
		this.category = category;
	}

	public String getTitle() {
		return title;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getIcon() {
		return icon;
	}

	public String getUrl() {
		return url;
	}
}
