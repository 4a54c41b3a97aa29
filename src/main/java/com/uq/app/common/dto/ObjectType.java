/*
 * Integer codes for entity types, 2200 for blog and 2201 for comment.
 */
package com.uq.app.common.dto;

public class ObjectType {
	//实体类型
	public static final int BLOG = 2200;
	public static final int COMMENT = 2201;
}
