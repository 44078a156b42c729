/*
 * Receives the list refresh broadcast and passes the BeautyEntity carried in its refreshEntity
 * extra to the fragment's updateItem, so a single row can be refreshed from elsewhere in the app.
 */
package com.calnovex.beauty.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calnovex.beauty.common.receiver.BaseReceiver;
import com.calnovex.beauty.core.entity.BeautyEntity;

/**
 * 负责更新指定的某个条目
 */
class CommonListRefreshReceiver extends BaseReceiver {
    final CommonListFrag frag;


    CommonListRefreshReceiver(CommonListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.calnovex.beauty.intent.action.list.refresh")) {
            // The cast expects a BeautyEntity; if the extra is absent, getSerializableExtra gives
            // null, which is handed to updateItem unchanged.
            BeautyEntity entity = (BeautyEntity) intent.getSerializableExtra("refreshEntity");
            frag.updateItem(entity);
        }
    }

    @Override
    protected IntentFilter getIntentFilter() {
        return new IntentFilter("com.calnovex.beauty.intent.action.list.refresh");
    }
}
