package com.belnelin.huluz.everydayhongbao.entity;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

/**
 * State of today's red packet: its status, the amounts, and the tasks and videos that raise it.
 */
public class EveryDayHongBaoEntity extends BaseEntity {
    public int currentStatus;
    public boolean newUser;
    public boolean badUser;
    public int watchVideoCount;
    public String faceUrl;
    public int redCount;
    public float redSumMoney;
    public float currentReceiveMoney;
    public float currrentInitialMoney;
    public float canReceiveStandardMoney;
    public EveryDayHongBaoFinishTaskEntity upTaskEx;
    public UpTaskVideo upTaskVideo;
    public UpTaskMore upTaskMore;
    public List<EveryDayHongBaoTopEntity> redPackageVOS;

    public static class UpTaskVideo extends BaseEntity {
        public List<EveryDayHongBaoHengEntity> upTaskVideoList;
        public EveryDayHongBaoHengEntity currentUpTasks;
    }

    public static class UpTaskMore extends BaseEntity {
        public List<EveryDayHongBaoConfigEntity> upTaskMoreList;
    }
}
