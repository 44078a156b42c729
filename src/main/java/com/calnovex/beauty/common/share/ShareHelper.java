/*
 * A static singleton that holds the pending share. Setters store a title, text, link, bitmap or
 * saved image files, and share turns those fields into one ShareAction for a single platform. The
 * share components reset it and let a ShareCallback fill it before each share. Results from the
 * SDK pass through ShareResultHandler, which re-posts them to the main thread before calling the
 * given listener. release recycles the held bitmap and drops the singleton, so the next
 * getInstance creates a new one.
 */
package com.calnovex.beauty.common.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.util.log.Logger;
import com.android.util.storage.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享辅助类
 *
 */
public class ShareHelper {
    private static final String TAG = "ShareHelper";

    public static enum ShareMode {
    }

    private volatile Bitmap shareBitmap; // 分享的纯图片
    private volatile List<File> fileList; // 分享的文件列表
    private String shareTitle; // 分享的主题标题
    private String shareContent; // 分享的文本信息
    private String linkUrl; // 要附加的网址地址
    private ShareMode shareMode;
    /**
     * Built from the context of the first getInstance call and kept for the life of the instance;
     * setBitmap uses it to save files.
     */
    private SharePic sharePic;
    private static ShareHelper instance;

    private ShareHelper(Context context) {
        this.sharePic = new SharePic(context);
    }

    /**
     * The context is only used when the instance is created; later calls get the existing object
     * whatever context they pass, until release clears it.
     */
    public synchronized static ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper(context);
        }
        return instance;
    }

    /**
     * 第三方平台(微信、QQ等)分享操作<br>
     *
     * @param activity 所在的Activity
     * @param platform 要分享的平台
     * @param listener 分享结果的回调接口
     */
    public void share(Activity activity, SHARE_MEDIA platform, UMShareListener listener) {
        // Created before the checks; when a check below returns early no share starts, so the
        // listener receives no callback at all.
        ShareResultHandler handler = new ShareResultHandler(platform, listener);

        if (platform == null) {
            return;
        }

        UMShareAPI shareApi = UMShareAPI.get(activity);
        // A missing WeChat client gets a toast, while a missing QQ client returns silently; QZONE
        // is checked against the QQ client.
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // 如果是微信登录但是没有安装微信客户端
            if (!WeChatChecker.isWeChatInstalled()) {
                ToastUtils.show("请先安装微信客户端");
                return;
            }
        } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            // 如果是QQ分享但是没有安装QQ客户端
            if (!shareApi.isInstall(activity, SHARE_MEDIA.QQ)) {
                return;
            }
        }

        Logger.log(TAG, this.toString());
        List<File> fileList = this.getFileList();

        boolean hasMedia = true;

        if (this.shareBitmap == null
                && (fileList == null || fileList.isEmpty())) {
            hasMedia = false;
        }

        // At least one of title, text or media must be present. A link alone is not enough, so a
        // request with only linkUrl set does nothing.
        if (TextUtils.isEmpty(this.shareTitle)
                && TextUtils.isEmpty(this.shareContent)
                && !hasMedia) {
            return;
        }

        String sharetitle = this.shareTitle;

        String content = this.shareContent;
        // Only SINA, QZONE and QQ get the link appended to the text: text A with link U becomes
        // AU, or just U when the text is empty. Other platforms keep text A and get the link only
        // through withTargetUrl.
        if (!TextUtils.isEmpty(this.linkUrl)
                && (platform == SHARE_MEDIA.SINA || platform == SHARE_MEDIA.QZONE || platform == SHARE_MEDIA.QQ)) {
            content = TextUtils.isEmpty(content) ? this.linkUrl : content + this.linkUrl;
        }

        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(platform);
        shareAction.setCallback(handler);
        if (!TextUtils.isEmpty(sharetitle)) {
            shareAction.withTitle(sharetitle);
        }
        if (!TextUtils.isEmpty(content)) {
            shareAction.withText(content);
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            shareAction.withTargetUrl(linkUrl);
        }
        // Saved files take precedence over the bitmap, and only the first file is decoded from its
        // absolute path; any further files are ignored. setBitmap with autoScale true fills this
        // list, so that saved copy is what gets sent.
        if (fileList != null && fileList.size() > 0) {
            File f = fileList.get(0);
            String path = f.getAbsolutePath();
            shareAction.withMedia(new UMImage(activity, BitmapFactory.decodeFile(path)));
        } else if (shareBitmap != null) {
            shareAction.withMedia(new UMImage(activity, shareBitmap));
        }
        // The outcome arrives later through handler, not as a return value.
        shareAction.share();

    }

    /**
     * 截屏
     *
     * @param activity 当前页面实例
     * @return 获取的图片
     */
    public Bitmap screenshot(Activity activity) {
        // Delegates to the static SharePic.capture and reads none of the stored share fields.
        return SharePic.capture(activity);
    }

    public void sendSms(Context context, String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The second setAction replaces the first, so the intent uses ACTION_SENDTO with an smsto:
        // URI that has no recipient; the text travels in the sms_body extra.
        intent.setAction(Intent.ACTION_SENDTO);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.putExtra("sms_body", text);
        intent.setData(Uri.parse("smsto:"));
        context.startActivity(intent);
    }

    public void sendFile(Context context, String text, File f) {
        // The file is sent as an image/png stream through ACTION_SEND using a file URI built from
        // f, with the text in the sms_body extra.
        Uri uri = Uri.fromFile(f);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra("sms_body", text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/png");
        context.startActivity(intent);
    }

    /**
     * Always clears fileList first, so files from an earlier call never outlive a new bitmap. With
     * autoScale true the bitmap is passed as a one-element list to sharePic.saveBitmaps, and the
     * returned files, which share prefers over the bitmap, become the list. Returns this for
     * chaining.
     */
    public ShareHelper setBitmap(Bitmap bitmap, boolean autoScale) {
        this.shareBitmap = bitmap;

        fileList = null;
        if (autoScale) {
            List<Bitmap> imageList = new ArrayList<Bitmap>();
            imageList.add(bitmap);
            fileList = sharePic.saveBitmaps(imageList);
        }
        return this;
    }

    /**
     * 设置要分享的纯图片
     *
     * @param bitmap 分享的纯图片
     * @return 相关辅助类的单例实例
     */
    public ShareHelper setBitmap(Bitmap bitmap) {
        return setBitmap(bitmap, false);
    }

    public Bitmap getBitmap() {
        return shareBitmap;
    }

    public ShareHelper setShareMode(ShareMode shareMode) {
        this.shareMode = shareMode;
        return this;
    }

    public ShareMode getShareMode() {
        return this.shareMode;
    }

    /**
     * 获取分享所需的文件列表
     *
     * @return 文件列表
     */
    public List<File> getFileList() {
        return this.fileList;
    }

    /**
     * 设置要分享的文本内容，即描述内容
     *
     * @param content 要分享的文本内容
     * @return 相关辅助类的单例实例
     */
    public ShareHelper setContent(String content) {
        this.shareContent = content;
        return this;
    }

    public String getContent() {
        return shareContent;
    }

    /**
     * 设置分享的主题标题
     *
     * @param title 主题标题
     * @return 相关辅助类的单例实例
     */
    public ShareHelper setTitle(String title) {
        this.shareTitle = title;
        return this;
    }

    public String getTitle() {
        return shareTitle;
    }

    /**
     * 设置要附加的网址地址
     */
    public ShareHelper setLinkUrl(String url) {
        this.linkUrl = url;
        return this;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void recycleBitmap() {
        try {
            if (shareBitmap != null && !shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs even if recycle throws, so the field is null after this call either way.
            shareBitmap = null;
        }
    }

    /**
     * 重置
     *
     * @return 相关辅助类的单例实例
     */
    public ShareHelper reset() {
        // Drops references without recycling the bitmap, so a caller's bitmap stays usable;
        // sharePic is kept.
        this.shareMode = null;
        this.shareBitmap = null;
        this.fileList = null;
        this.shareContent = null;
        this.shareTitle = null;
        this.linkUrl = null;

        return this;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Unlike reset, this recycles the held bitmap, so whoever passed it to setBitmap must stop
        // using it. Clearing instance means a later getInstance builds a new helper with a
        // SharePic from that caller's context.
        recycleBitmap();
        this.fileList = null;
        this.shareContent = null;
        this.linkUrl = null;
        this.shareTitle = null;

        instance = null;
    }

    @Override
    public String toString() {
        // Used for the log line in share; the bitmap and file list appear through their own
        // toString values.
        return "ShareHelper [sharePic=" + sharePic + ", shareBitmap=" + shareBitmap + ", fileList=" + fileList + ", shareContent="
                + shareContent + ", shareTitle=" + shareTitle + ", linkUrl=" + linkUrl + "]";
    }

    /**
     * One handler is made per share call, bound to the main looper, so the listener runs on the UI
     * thread whatever thread the SDK reports from. It reports the platform given at construction,
     * not the one the SDK passes in.
     */
    private static final class ShareResultHandler extends Handler implements UMShareListener {

        /**
         * Message codes for the three outcomes; handleMessage ignores any other what value.
         */
        private final int msgError = 1;
        private final int msgResult = 2;
        private final int msgCancel = 3;

        private SHARE_MEDIA media;
        private UMShareListener listener;

        public ShareResultHandler(SHARE_MEDIA media, UMShareListener listener) {
            super(Looper.getMainLooper());
            this.media = media;
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With a null listener, messages are consumed without effect.
            if (this.listener != null) {
                switch (msg.what) {
                    case msgError:
                        // The listener gets null instead of the SDK's Throwable, which is only
                        // printed in onError.
                        this.listener.onError(this.media, null);
                        break;

                    case msgResult:
                        this.listener.onResult(this.media);
                        break;

                    case msgCancel:
                        this.listener.onCancel(this.media);
                        break;
                }
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            sendEmptyMessage(msgResult);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable err) {
            if (err != null) {
                err.printStackTrace();
            }

            // 新浪分享在没有异常时也会回调onError，按成功处理
            boolean isSinaNoError = (this.media == SHARE_MEDIA.SINA && err == null);
            if (isSinaNoError) {
                sendEmptyMessage(msgResult);
            } else {
                sendEmptyMessage(msgError);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            sendEmptyMessage(msgCancel);
        }
    }

}
