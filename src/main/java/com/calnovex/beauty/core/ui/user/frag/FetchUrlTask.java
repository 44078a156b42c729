/*
 * Uploads the given form fields and files to ApiUrls.uploadUrl on a background thread, then reads
 * the JSON reply on the UI thread. If errorCode is 0, the returned data.url becomes the current
 * user's avatar and that user is passed to the fragment's updateProfile. Any other reply dismisses
 * the fragment's uploadDialog, with a toast for an empty reply or a server error. On the success
 * path this class leaves the dialog showing.
 */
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

class FetchUrlTask extends AsyncTask {
    final UserFrag fragment;
    final Map params;
    final Map fileParams;

    FetchUrlTask(UserFrag userFrag, Map params, Map fileParams) {
        this.fragment = userFrag;
        this.params = params;
        this.fileParams = fileParams;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        // The AsyncTask arguments are ignored, because everything the request needs was captured
        // in the constructor.
        return request();
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the UI thread, so touching the fragment's dialog is allowed here. The cast holds
        // because request always returns a String.
        handleResult((String) result);
    }

    protected String request(Void... args) {
        return new HttpClient().request(ApiUrls.uploadUrl, this.params, this.fileParams);
    }

    protected void handleResult(String reply) {
        // A null reply and an empty reply are both treated as a failed request.
        if (TextUtils.isEmpty(reply)) {
            this.fragment.uploadDialog.dismiss();
            ToastUtils.show(R.string.request_fail);
            return;
        }
        try {
            JSONObject json = new JSONObject(reply);
            // optInt returns 0 when the key is absent, so a reply with no errorCode field takes
            // the success branch.
            int errorCode = json.optInt("errorCode");
            String errorMessage = json.optString("errorMessage");
            if (errorCode == 0) {
                String url = json.optJSONObject("data").optString("url");
                Logger.log("url=" + url);
                UserInfo currentUser = UserApi.getCurrentUser();
                // The new avatar URL is written into the current user before updateProfile is
                // called with it.
                currentUser.avatar = url;
                this.fragment.updateProfile(currentUser);
                return;
            }
            // Reached only for a nonzero errorCode; the server's errorMessage is shown as it is.
            this.fragment.uploadDialog.dismiss();
            ToastUtils.show(errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
            this.fragment.uploadDialog.dismiss();
        }
    }
}
