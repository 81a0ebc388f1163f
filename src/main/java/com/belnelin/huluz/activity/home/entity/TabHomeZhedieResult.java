/*
 * Response wrapper whose data list holds HomeZhedieEntity detail rows.
 */
package com.belnelin.huluz.activity.home.entity;

import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TabHomeZhedieResult extends BaseResult {

    public List<HomeZhedieEntity> data;
}
