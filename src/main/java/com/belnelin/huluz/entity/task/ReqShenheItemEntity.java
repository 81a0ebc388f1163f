/*
 * Describes one review requirement: content, step detail id, an image-or-text type, a demo image,
 * a status, a file id, and a local image path and URL.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class ReqShenheItemEntity extends BaseEntity {
    public String content;
    public int stepDetailId;
    public int requrieType;  //0图片内容审核，1文字内容审核，
    public String demo; //图片示列
    public int status;
    public int fileId;
    public String local_img_path;
    public String local_img_url;
}
