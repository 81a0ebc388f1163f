package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.task.BronzeMedalDialogEntity;
import java.util.List;

/**
 * Receives the bronze medal dialog list, or null when it is empty or failed.
 */
public interface BronzeMedalListener {
    void onBronzeMedalLoaded(List<BronzeMedalDialogEntity> list);
}
