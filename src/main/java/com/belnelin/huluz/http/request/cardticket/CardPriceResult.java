/*
 * Carries a single float price, in data, alongside the fields BaseResult already holds.
 */
package com.belnelin.huluz.http.request.cardticket;

import com.belnelin.huluz.http.result.BaseResult;

//卡价格
public class CardPriceResult extends BaseResult{
    private static final long serialVersionUID = 1L;
    public float data;
}
