/*
 * Static entry points for the app's server calls, plus a local cache for banners, activities and
 * tag lists. Each request method builds a SessionRequest from an endpoint and a parser, adds its
 * parameters and hands it to the NetManager singleton. It returns the LoadTask so the caller can
 * cancel, and results arrive through the given RequestListener. Cache methods store entities
 * through ModelDao under a CacheKey model name, while tag list versions live in preferences and
 * are sent back by getTagList. Every cache and version method is synchronized on the class, so a
 * save's clear-then-write pair cannot interleave with another of these calls.
 */
package com.calnovex.beauty.core.api2;

import com.android.util.close.ModelDao;
import com.android.util.net.NetManager;
import com.android.util.net.listener.RequestListener;
import com.android.util.net.task.LoadTask;
import com.android.util.storage.PrefsUtil;
import com.calnovex.beauty.AppConfig;
import com.calnovex.beauty.core.api.ApiUrls;
import com.calnovex.beauty.core.entity.BannerEntity;
import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.core.content.parse.ArticleListParser;
import com.calnovex.beauty.core.content.parse.TagListParser;
import com.calnovex.beauty.core.net.CacheKey;
import com.calnovex.beauty.core.net.SessionRequest;

import java.util.List;

public class BeautyApi {

    /**
     * Tag list type 0. Types 1 and 2 appear below as literals and select the sort and hot caches
     * and version keys.
     */
    public static final int LABEL_TYPE_HOMEPAGE = 0;
    /**
     * Preference keys that hold the last tag list version for each type. Each read defaults to 0
     * when the key is unset.
     */
    private static final String HOMEPAGE_VERSION_KEY = "HOMEPAGE_V";
    private static final String SORTLABEL_VERSION_KEY = "SORTLABEL_V";
    private static final String HOTLABEL_VERSION_KEY = "HOTLABEL_V";

    /**
     * HomepageBannerParser both builds the result and rewrites the banner cache.
     */
    public static LoadTask getHomepageBanners(RequestListener callback) {
        SessionRequest request = new SessionRequest(ApiUrls.bannerUrl, callback, new HomepageBannerParser());
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask getHomepageActivities(RequestListener callback) {
        SessionRequest request = new SessionRequest(ApiUrls.bannerActivityUrl, callback, new ActivitiesParser());
        return NetManager.getInstance().execute(request);
    }

    /**
     * These wrappers differ only in the infoListType code they pass to getInfoList: 1 latest, 4
     * recommended, 2 keyword search, 3 by tag, 5 by subject and 6 followed. Filters that don't
     * apply are sent as an empty keyword or 0.
     */
    public static LoadTask getLatestInfos(int pageNum, RequestListener callback) {
        return getInfoList(1, "", 0, 0, pageNum, callback);
    }

    public static LoadTask getRecommendInfos(int pageNum, RequestListener callback) {
        return getInfoList(4, "", 0, 0, pageNum, callback);
    }

    public static LoadTask searchInfos(String keyword, int pageNum, RequestListener callback) {
        return getInfoList(2, keyword, 0, 0, pageNum, callback);
    }

    public static LoadTask getInfosByTag(int tagId, int pageNum, RequestListener callback) {
        return getInfoList(3, "", tagId, 0, pageNum, callback);
    }

    public static LoadTask getInfosBySubject(int subjectId, int pageNum, RequestListener callback) {
        return getInfoList(5, "", 0, subjectId, pageNum, callback);
    }

    public static LoadTask getFollowedInfos(int pageNum, RequestListener callback) {
        return getInfoList(6, "", 0, 0, pageNum, callback);
    }

    /**
     * Every filter is sent on each call, so the server gets keyword, tagId and subjectId even when
     * only one applies. For example, searchInfos("lip", 2, cb) posts infoListType 2, keyword lip,
     * tagId 0, subjectId 0, pageNum 2 and pageSize 10. Page size is fixed at 10 here and in the
     * other paged calls.
     */
    public static LoadTask getInfoList(int infoType, String keyword, int tagId, int subjectId, int pageNum, RequestListener callback) {
        SessionRequest request = new SessionRequest(ApiUrls.listUrl, callback, new ArticleListParser());
        request.addParam("infoListType", infoType);
        request.addParam("keyword", keyword);
        request.addParam("tagId", tagId);
        request.addParam("subjectId", subjectId);
        request.addParam("pageNum", pageNum);
        request.addParam("pageSize", 10);
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask getInfoDetail(int id, RequestListener callback) {
        // The response is parsed by ArticleDetailParser into at most one article.
        SessionRequest request = new SessionRequest(ApiUrls.detailUrl, callback, new ArticleDetailParser());
        request.addParam("infoId", id);
        return NetManager.getInstance().execute(request);
    }

    /**
     * Uses the column endpoint but the same ArticleListParser as the info lists.
     */
    public static LoadTask getBeautyRanking(int pageNum, RequestListener callback) {
        SessionRequest request = new SessionRequest(ApiUrls.columnUrl, callback, new ArticleListParser());
        request.addParam("pageNum", pageNum);
        request.addParam("pageSize", 10);
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask getBeautyByPage(int pageNum, RequestListener callback) {
        SessionRequest request = new SessionRequest(ApiUrls.subjectListUrl, callback, new SubjectListParser());
        request.addParam("pageNum", pageNum);
        request.addParam("pageSize", 10);
        return NetManager.getInstance().execute(request);
    }

    /**
     * Sends the locally stored version for the requested type so the server can compare it. Type 1
     * reads the sort version and type 2 the hot version. Any other type, homepage included, sends
     * 0.
     */
    public static LoadTask getTagList(int tagType, RequestListener callback) {
        TagListParser parser = new TagListParser(tagType);
        SessionRequest request = new SessionRequest(ApiUrls.tagUrl, callback, parser);
        int tagVersion = 0;
        if (tagType == 1) {
            tagVersion = loadSortVersion();
        } else if (tagType == 2) {
            tagVersion = loadHotVersion();
        }
        
        request.addParam("tagListType", tagType);
        request.addParam("version", tagVersion);
        
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask getLabelDetail(int id, RequestListener callback) {
        SessionRequest request = new SessionRequest(ApiUrls.tagDetailUrl, callback, new NullResultParser());
        request.addParam("id", id);
        return NetManager.getInstance().execute(request);
    }

    /**
     * Fetches the homepage tags with no version parameter, unlike getTagList.
     */
    public static LoadTask getHomepageTags(RequestListener callback) {
        SessionRequest request = new SessionRequest(ApiUrls.tagAllUrl, callback, new TagListParser(LABEL_TYPE_HOMEPAGE));
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask getLovedInfos(RequestListener callback) {
        SessionRequest request = new SessionRequest(ApiUrls.loveUrl, callback, new ArticleListParser());
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask getRecommendVideos(RequestListener callback) {
        SessionRequest request = new SessionRequest(ApiUrls.recommendUrl, callback, new ArticleListParser());
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask getInfoExtra(int infoId, RequestListener callback) {
        SessionRequest request = new SessionRequest(ApiUrls.relationsUrl, callback, new BeautyListParser());
        request.addParam("infoId", infoId);
        return NetManager.getInstance().execute(request);
    }

    /**
     * The article id is posted as beautyId, the same parameter name that postComment uses.
     */
    public static LoadTask getBeautyComments(int infoId, int pageNum, RequestListener callback) {
        SessionRequest request = new SessionRequest(ApiUrls.commentUrl, callback, new CommentListParser());
        request.addParam("beautyId", infoId);
        request.addParam("pageNum", pageNum);
        request.addParam("pageSize", 10);
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask getMyComments(int pageNum, RequestListener callback) {
        SessionRequest request = new SessionRequest(ApiUrls.myCommentUrl, callback, new ReplyListParser());
        request.addParam("pageNum", pageNum);
        request.addParam("pageSize", 10);
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask getCommentCount(RequestListener callback) {
        SessionRequest request = new SessionRequest(ApiUrls.commentAmountUrl, callback, new CommentCountParser());
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask getUpdateInfo(RequestListener callback) {
        SessionRequest request = new SessionRequest(ApiUrls.updateVersionUrl, callback, new VersionParser());
        // Sends the channel as "from" in addition to the common params.
        request.addParam("from", AppConfig.channel);
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask postComment(int infoid, String content, int commentId, RequestListener callback) {
        SessionRequest request = new SessionRequest(ApiUrls.commentSendUrl, callback, new CommentSendParser());
        request.addParam("beautyId", infoid);
        request.addParam("content", content);
        request.addParam("commentId", commentId);
        return NetManager.getInstance().execute(request);
    }

    /**
     * Deletes the stored banners before writing the new list, so the cache holds only the latest
     * response. The return value is only the result of saveAll, so a failed delete is not
     * reported.
     */
    public static synchronized boolean saveBannerCache(List<BannerEntity> banners) {
        clearBannerCache();
        return ModelDao.saveAll(banners);
    }

    public static synchronized boolean clearBannerCache() {
        return ModelDao.deleteByUidAndModel("", CacheKey.HOMEPAGE_BANNER.key);
    }

    /**
     * Reads back rows whose uid is the empty string and whose model is the banner cache key. This
     * is the same pair that clearBannerCache deletes by.
     */
    public static synchronized List<BannerEntity> loadBannerCache() {
        String[] keys = new String[2];
        keys[0] = "uid";
        keys[1] = "model";
        String[] values = new String[2];
        values[0] = "";
        values[1] = CacheKey.HOMEPAGE_BANNER.key;
        return ModelDao.queryByColumns(new BannerEntity(), keys, values);
    }

    /**
     * Mirrors saveBannerCache for activities. ActivitiesParser calls it after every successful
     * reply that carries data.
     */
    public static synchronized boolean saveActivitiesCache(List<BannerEntity> banners) {
        clearActivitiesCache();
        return ModelDao.saveAll(banners);
    }

    public static synchronized boolean clearActivitiesCache() {
        return ModelDao.deleteByUidAndModel("", CacheKey.HOMPAGE_ACTIVITYS.key);
    }

    public static synchronized List<BannerEntity> loadActivitiesCache() {
        String[] keys = new String[2];
        keys[0] = "uid";
        keys[1] = "model";
        String[] values = new String[2];
        values[0] = "";
        values[1] = CacheKey.HOMPAGE_ACTIVITYS.key;
        return ModelDao.queryByColumns(new BannerEntity(), keys, values);
    }

    /**
     * Drops all three tag caches at once. The tag versions stored in preferences are left as they
     * are.
     */
    public static synchronized void clearTagCaches() {
        ModelDao.deleteByUidAndModel("", CacheKey.TAGS_HOMEPAGE.key);
        ModelDao.deleteByUidAndModel("", CacheKey.TAGS_SORT.key);
        ModelDao.deleteByUidAndModel("", CacheKey.TAGS_HOT.key);
    }

    /**
     * Clears only the cache that matches tagListType before saving. For a type other than 0, 1 or
     * 2, nothing is deleted before saveAll runs.
     */
    public static synchronized boolean saveTagCache(int tagListType, List<LabelEntity> tags) {
        if (tagListType == LABEL_TYPE_HOMEPAGE) {
            ModelDao.deleteByUidAndModel("", CacheKey.TAGS_HOMEPAGE.key);
        } else if (tagListType == 1) {
            ModelDao.deleteByUidAndModel("", CacheKey.TAGS_SORT.key);
        } else if (tagListType == 2) {
            ModelDao.deleteByUidAndModel("", CacheKey.TAGS_HOT.key);
        }
        return ModelDao.saveAll(tags);
    }

    /**
     * Tag caches are queried by model alone, unlike banners and activities, which also match on an
     * empty uid.
     */
    public static synchronized List<LabelEntity> loadHomepageTagCache() {
        return ModelDao.queryByColumn(new LabelEntity(), "model", CacheKey.TAGS_HOMEPAGE.key);
    }

    public static synchronized List<LabelEntity> loadSortTagCache() {
        return ModelDao.queryByColumn(new LabelEntity(), "model", CacheKey.TAGS_SORT.key);
    }

    public static synchronized List<LabelEntity> loadHotTagCache() {
        return ModelDao.queryByColumn(new LabelEntity(), "model", CacheKey.TAGS_HOT.key);
    }

    /**
     * Types other than 0, 1 and 2 are ignored. The homepage version saved here is not read by
     * getTagList, which sends 0 for that type.
     */
    public static synchronized void saveLabelVersion(int tagListType, int labelVersion) {
        if (tagListType == LABEL_TYPE_HOMEPAGE) {
            PrefsUtil.putInt(HOMEPAGE_VERSION_KEY, labelVersion);
        } else if (tagListType == 1) {
            PrefsUtil.putInt(SORTLABEL_VERSION_KEY, labelVersion);
        } else if (tagListType == 2) {
            PrefsUtil.putInt(HOTLABEL_VERSION_KEY, labelVersion);
        }
    }

    public static synchronized int loadHomepageVersion() {
        return PrefsUtil.getInt(HOMEPAGE_VERSION_KEY, 0);
    }

    public static synchronized int loadSortVersion() {
        return PrefsUtil.getInt(SORTLABEL_VERSION_KEY, 0);
    }

    public static synchronized int loadHotVersion() {
        return PrefsUtil.getInt(HOTLABEL_VERSION_KEY, 0);
    }
}
