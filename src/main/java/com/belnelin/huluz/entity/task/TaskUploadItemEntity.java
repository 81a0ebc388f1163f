/*
 * One upload requirement within a step: ids, a QR flag, a type code, tip texts, demo image size,
 * and the value or local image the user supplies.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskUploadItemEntity extends BaseEntity {

    public int stepId;
    public int adId;
    public boolean isQRCode;
    public int requrieType;
    public String tips;
    public String demo;
    public String friendlyTips; //适用于接口加上友好提示语
    public int demoLength;
    public int demoWidth;
    /**
     * requrieType chooses where the answer lives: in content for type 1, in the two local image
     * fields for type 2.
     */
    public String content; //适用于requrieType == 1的value为激活码之类
    public String local_img_path; //本地图片路径，适用于requrieType == 2的截图选择完之后要更新
    public String local_img_url; //本地图片url，适用于requrieType == 2的截图选择完之后回传
    public int stepDetailId; //控制更新所要操作item
}
