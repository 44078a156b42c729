/*
 * Lets the logged-in user change their nickname. initViews shows a save action in the title bar,
 * wired to NickNameSaveClickListener, and fills the edit box from UserApi.getCurrentUser(), so a
 * current user must exist when the screen opens. Saving reaches saveNickname through
 * callSaveNickname. saveNickname checks connectivity and the saving flag, shows a loading dialog
 * and calls UserApi.updateProfile with a NickNameSaveCallback that holds the fragment, the user
 * and that dialog. onDestroy cancels an update that is still pending.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.util.net.task.LoadTask;
import com.android.util.device.NetworkUtils;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFrag;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.api.user.model.UserInfo;

import common.widget.dialog.loading.LoadingDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 昵称
 */
public class NickNameFrag extends SimpleFrag {
    // 供同包的回调类调用
    static void callSaveNickname(NickNameFrag frag, UserInfo user) {
        frag.saveNickname(user);
    }

    public static SimpleFragAct.FragActParams createParams() {
        return new SimpleFragAct.FragActParams("用户昵称",
                NickNameFrag.class);
    }

    public static void start(Context context) {
        SimpleFragAct.start(context, createParams());
    }

    EditText nameEdit;
    String nickname;
    boolean saving;
    private LoadTask saveRequest;
    UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.user_nickname_frag;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        nameEdit = (EditText) findView(R.id.et_nickname);
        getTitleBar().rightView.setVisibility(View.VISIBLE);
        getTitleBar().setRightText("保存");
        getTitleBar().setTitleTextColor(R.color.c_FEAAA7);
        getTitleBar().setRightTextColor(R.color.c_FEAAA7);

        getTitleBar().rightView.setOnClickListener(new NickNameSaveClickListener(this));

        userInfo = UserApi.getCurrentUser();
        nickname = userInfo.nickname;
        nameEdit.setText(nickname);
        // Puts the cursor after the existing name; for example, a four-character nickname sets the
        // selection to 4. This step is skipped when the name is empty or null.
        if (!TextUtils.isEmpty(nickname))
            nameEdit.setSelection(nickname.length());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (saveRequest != null) {
            saveRequest.cancel();
        }
    }

    private boolean isValidNickname(String nickname) {
        // Accepts 2 to 10 characters, each an underscore, an ASCII letter, a digit or a CJK
        // ideograph from U+4E00 to U+9FA5. For example, "ab_1" matches, while "a" or a name
        // containing a space or hyphen does not. The pattern is compiled again on every call.
        String regex = "^[_a-zA-Z0-9\u4e00-\u9fa5]{2,10}$";
        Matcher matcher = Pattern.compile(regex).matcher(nickname);
        return matcher.matches();
    }

    private void saveNickname(UserInfo user) {
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.show(R.string.net_noconnection);
            return;
        }
        if (saving) {
            return;
        }
        // 弹出加载框
        final LoadingDialog loadingDialog = LoadingDialog.show(context, "请稍候");
        // The dialog is passed to the callback rather than stored in a field, so the callback
        // holds the only reference to it.
        saveRequest = UserApi.updateProfile(user,
                new NickNameSaveCallback(this, user, loadingDialog));
    }
}
