/*
 * Cache entry pairing an Integer value with a name; entries order by name, in descending order.
 */
package com.uq.app.file.api;

/**
 * DESC: 缓存的数据
 *
 */
public class CacheSizeData implements Comparable<CacheSizeData>{

	/**
	 * 缓存的值
	 */
	private Integer cachValue;
	
	/**
	 * 缓存的名字
	 */
	private String  cacheName;
	
	
	public Integer getCachValue() {
		return cachValue;
	}
	public void setCachValue(Integer cachValue) {
		this.cachValue = cachValue;
	}
	public String getCacheName() {
		return cacheName;
	}
	public void setCacheName(String cacheName) {
		this.cacheName = cacheName;
	}
	@Override
	public int compareTo(CacheSizeData o) {
		// Compares the other name against this one, reversing natural String order: "a" vs "b"
		// gives a positive result, so "a" sorts after "b". A null name throws
		// NullPointerException.
		return o.getCacheName().compareTo(this.getCacheName());
	}
	
	
}
