/*
 * Mutable holder of four public int values with no behaviour attached.
 */
package com.belnelin.huluz.sign15.entity;

public class IntQuad {
	public int first;
	public int second;
	public int third;
	public int fourth;
}
