package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class JumpDataEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * aimType is a String, so compare codes as text, e.g. "2" not 2.
     */
    public String aimType;// 	数据类型(0:WEB, 1:CPS, 2:CPA, 3:CPC, 4:CPT 5 阅读 101:群元素 102:好友点蓝 103:定位 201:原生广告  301：横幅 302：插屏 )
    public String aim;//	APP首页地址
    public String downUrl; // app下载地址或apk存放地址
    public int stepNum;//	步骤数量 【新手任务专用】
    /**
     * Only codes 1 and 2 are listed; 0 is the unset default.
     */
    public int dataType;// 	数据类型 1:appium模拟 2:协议模拟
    public String param;// 关键词
    public boolean statusBarBool; //是否设置状态栏颜色
    public String statusBarColor; //状态栏颜色数值
    public int width; //APP 宽度
    /**
     * Both default to 0 when no size is given.
     */
    public int height; //APP 高度[ 选择模式无需设置 宽高也可以由服务器返回数据，， 但是天游抢单时候，如果设置了宽高则无需服务器判断，否则需要服务器判断]
    public int indexPos; //步骤索引
    public String title; //标题
    public String subTitle; //副标题
    public int adAimType; //参考growSdk点位
    public String imgSrc; //图片地址
    public int dialogType; //弹框类型 0：图文模式 1：视频模式
    public String aimIcon;  //APP 图标用于状态栏显示用
    public int sourceType; //1：广告来源于点赞
    public boolean isVisTitle; //是否显示标题
    public String apiChannel; //渠道名称

}
