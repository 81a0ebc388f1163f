/*
 * Holds long sums and results, an int divisor and two double percentages as plain fields, with no
 * logic relating them.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

public class G28BuTieEntity extends BaseEntity {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 所有投入和
	 */
	public long sumTotal;
	
	public long sum;
	
	public long sumIn;
	
	public int sumInDivisor;
	
	/**
	 * 返水结果
	 */
	public long sumResult;
	
	public long sumInResult;
	
	public long sumRecomResult;
	
	public double sumPercent;
	
	public double sumRecomPercent;
	
	public long sumRecom;
	
	public G28BuTieEntity() {
		
	}
}
