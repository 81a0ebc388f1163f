package com.belnelin.huluz.http.result;


public class VersionResult extends BaseResult {
}
