/*
 * Click handler for the logout entry. With no current user it opens LoginFrag instead. Otherwise
 * it shows a confirmation dialog whose left button runs LogoutConfirmListener and whose right
 * button only cancels.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.view.View;

import com.calnovex.beauty.common.ui.MessageDialog;
import com.calnovex.beauty.core.user.api.UserApi;
import common.widget.dialog.PopupDialog;

class LogoutClickListener implements View.OnClickListener {
    final UserFrag fragment;

    LogoutClickListener(UserFrag userFrag) {
        this.fragment = userFrag;
    }

    @Override
    public void onClick(View view) {
        if (UserApi.getCurrentUser() == null) {
            LoginFrag.start(this.fragment.context, null);
            return;
        }
       // The MessageDialog is only content; it is shown by wrapping it in a PopupDialog.
       final MessageDialog dialog = new MessageDialog(this.fragment.context).setContent("确定要退出登录吗?").setLeftButton("退出", new LogoutConfirmListener(this)).setRightButton("取消");
        new PopupDialog(this.fragment.context).setContentView(dialog).show();
    }
}
