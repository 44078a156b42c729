package com.calnovex.beauty.core.ui.user.frag;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.calnovex.beauty.R;
import com.calnovex.beauty.core.api.ApiUrls;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.api.user.model.UserInfo;
import com.android.util.log.Logger;
import com.android.util.storage.HttpClient;
import com.android.util.storage.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads params and fileParams to ApiUrls.uploadUrl off the main thread, then handles the reply
 * on it.
 */
class FetchUrlTask extends AsyncTask {
    final UserFrag fragment;
    final Map params;
    final Map fileParams;

    FetchUrlTask(UserFrag userFrag, Map map, Map map2) {
        this.fragment = userFrag;
        this.params = map;
        this.fileParams = map2;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return request();
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResult((String) obj);
    }

    protected String request(Void... voidArr) {
        return new HttpClient().request(ApiUrls.uploadUrl, this.params, this.fileParams);
    }

    protected void handleResult(String str) {
        // A null or empty reply counts as a request failure.
        if (TextUtils.isEmpty(str)) {
            this.fragment.uploadDialog.dismiss();
            ToastUtils.show(R.string.request_fail);
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            int optInt = jSONObject.optInt("errorCode");
            String optString = jSONObject.optString("errorMessage");
            // errorCode 0 means success. A missing errorCode also reads as 0 through optInt.
            if (optInt == 0) {
                str = jSONObject.optJSONObject("data").optString("url");
                Logger.log("url=" + str);
                UserInfo currentUser = UserApi.getCurrentUser();
                // The new avatar URL is written into the current user before updateProfile is
                // called with it.
                currentUser.avatar = str;
                this.fragment.updateProfile(currentUser);
                // uploadDialog stays open on this branch. Every other branch dismisses it.
                return;
            }
            this.fragment.uploadDialog.dismiss();
            ToastUtils.show(optString);
        } catch (JSONException e) {
            e.printStackTrace();
            this.fragment.uploadDialog.dismiss();
        }
    }
}
