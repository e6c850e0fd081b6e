/*
 * Callback interface that hands a single result string to its implementer.
 */
package com.jalvinix.shanxi.utils;

public interface OnTracerouteLocalIpListener {

	/**
	 * 用来传递结果
	 * @param inputMsg
	 */
	public void tracerouteLocalListener(String inputMsg);
}
