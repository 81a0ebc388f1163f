package com.belnelin.huluz.http.result;


public class FileUploadResult extends BaseResult {
}
