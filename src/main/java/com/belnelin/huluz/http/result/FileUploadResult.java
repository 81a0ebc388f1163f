package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.FileUploadEntity;

public class FileUploadResult extends BaseResult {
    public FileUploadEntity data;
}
