package com.calnovex.beauty.common.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享回调接口
 *
 */
public interface ShareCallback {

    /**
     * 准备分享
     *
     * @param shareMedia 分享到的目标平台
     * @param shareHelper 工具类，用于提供text、bitmap等
     */
    void prepare(SHARE_MEDIA shareMedia, ShareHelper shareHelper);

}
