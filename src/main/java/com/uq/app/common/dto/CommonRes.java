package com.uq.app.common.dto;

/**
 * Base of every response; status 0 means success, any other value is the error code.
 */
public class CommonRes {

	private Integer status;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
