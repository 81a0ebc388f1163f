/*
 * Result of a file upload: its URL and numeric id, nothing more.
 */
package com.belnelin.huluz.entity;

public class FileUploadEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public String fileUrl;
    public int fileId;
}
