/*
 * Holds a width and a height as boxed Integers, each null until set.
 */
package com.uq.app.file.api;

public class FileInfo {

	private Integer width;
	private Integer height;

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}
}
