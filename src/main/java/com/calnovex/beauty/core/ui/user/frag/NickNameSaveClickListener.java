/*
 * Validates the nickname typed on NickNameFrag and saves it. The trimmed text must be non-empty,
 * differ from the current nickname and be at most 20 characters, and each failure shows its own
 * toast.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.text.TextUtils;
import android.view.View;

import com.android.util.storage.ToastUtils;

class NickNameSaveClickListener implements View.OnClickListener {

    final NickNameFrag nickNameFrag;

    NickNameSaveClickListener(NickNameFrag nickNameFrag) {

        this.nickNameFrag = nickNameFrag;
    }

    @Override
    public void onClick(View v) {
        String name = nickNameFrag.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("昵称不能为空");
            return;
        }
        if (name.equals(nickNameFrag.nickname)) {
            ToastUtils.show("您还未作修改");
            return;
        }

        if (name.length() > 20) {
            ToastUtils.show("亲，昵称长度不能超过20个字符哦");
            return;
        }
        // Written into userInfo before the save call, because that object is what gets sent.
        nickNameFrag.userInfo.nickname = name;
        NickNameFrag.callSaveNickname(nickNameFrag, nickNameFrag.userInfo);
    }
}
