/*
 * Immutable holder for the order JSON text that Beldelin.getOrder hands to its listener.
 */
package com.beldelin.platform.android;

/**
 * The data of a server answer: the order's JSON text.
 */
public class BeldelinDataEntity {

	private final String data;

	public BeldelinDataEntity(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}
}
