/*
 * Listens for the action given at construction and reloads the favorites list from page 0 on each
 * broadcast.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.content.Context;
import android.content.Intent;

import com.calnovex.beauty.common.receiver.SimpleReceiver;

class CollectsReceiver extends SimpleReceiver {

    final CollectsFrag collectsFrag;

    CollectsReceiver(CollectsFrag collectsFrag, String action) {
        super(action);
        this.collectsFrag = collectsFrag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        collectsFrag.loadPage(0);
    }
}
