/*
 * Maps each text role to a font family name and a bold flag. All five roles use the same family.
 * Title, Heading and Content_shadow are bold.
 */
package com.prirevik.voxelgo.go_ui;

public enum FontStyle {
	Title("NanumBarunGothic", true), Heading("NanumBarunGothic", true), Button("NanumBarunGothic", false), Content("NanumBarunGothic", false), Content_shadow("NanumBarunGothic", true);
	
	private boolean bold;
	private String fontName;
	
	private FontStyle(String fontName, boolean bold) {
		this.bold = bold;
		this.fontName = fontName;
	}
	
	public final boolean isBold() {
		return bold;
	}
	
	public final String getFontName() {
		return fontName;
	}
}
