package com.belnelin.huluz.newyearactivity.entity;

/**
 * The prize a won box shows; passed from the gift rain to its callback.
 */
public class BoxPrizeBean {
}
