package com.belnelin.huluz.http.result;


public class HomeBannerResult extends BaseResult {
}
