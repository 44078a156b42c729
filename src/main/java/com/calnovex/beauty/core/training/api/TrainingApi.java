/*
 * Builds and starts the training requests. Each method creates a SessionRequest from an ApiUrls
 * endpoint, the caller's listener and a matching parser, then adds the request parameters. It runs
 * the request on the shared NetManager instance and returns the LoadTask so the caller can track
 * it. The parser chosen decides the response type the listener receives.
 */
package com.calnovex.beauty.core.training.api;

import com.android.util.net.NetManager;
import com.android.util.net.listener.RequestListener;
import com.android.util.net.task.LoadTask;
import com.calnovex.beauty.core.api.ApiUrls;
import com.calnovex.beauty.core.net.SessionRequest;

public class TrainingApi {

    /**
     * 获取训练列表
     */
    public static LoadTask loadRecommendList(int p, RequestListener l) {
        // For example, page 3 becomes a request with listType 1, pageNum 3 and pageSize 10.
        return requestPlanPage(1, p, l);
    }

    /**
     * This fetches the hot plan list: same as loadRecommendList but with listType 2, so
     * loadHotList(2, l) asks for page 2 of the hot list.
     */
    public static LoadTask loadHotList(int p, RequestListener l) {
        return requestPlanPage(2, p, l);
    }

    /**
     * 分页获取训练列表
     *
     * @param type 1推荐列表、2热门列表
     * @param page 第几页
     * @param l    请求回调
     */
    private static LoadTask requestPlanPage(int type, int page, RequestListener l) {
        // PlanListParser turns the reply into a CourseListResponse of CourseDetail items.
        SessionRequest req = new SessionRequest(ApiUrls.planUrl, l, new PlanListParser());
        req.addParam("listType", type);
        req.addParam("pageNum", page);
        // The page size is fixed at 10 here, so callers can treat a page shorter than 10 as the
        // last one.
        req.addParam("pageSize", 10);

        return NetManager.getInstance().execute(req);
    }

    /**
     * 获取训练详情
     */
    private static LoadTask requestPlanDetail(int planId, RequestListener l) {
        // PlanInfoParser reads the reply's data object as one CourseDetail.
        SessionRequest req = new SessionRequest(ApiUrls.planInfoUrl, l, new PlanInfoParser());
        req.addParam("planId", planId);

        return NetManager.getInstance().execute(req);
    }

    /**
     * 获取参加训练的用户
     */
    private static LoadTask requestPlanUsers(int planId, RequestListener l) {
        // The reply is a list of users, read by PlanUserListParser.
        SessionRequest req = new SessionRequest(ApiUrls.planJoinUserUrl, l, new PlanUserListParser());
        req.addParam("planId", planId);

        return NetManager.getInstance().execute(req);
    }

    /**
     * 获取正在进行中的训练
     */
    private static LoadTask requestMyPlan(RequestListener l) {
        // No parameters are added, so the server must identify the user from the session that
        // SessionRequest carries.
        SessionRequest req = new SessionRequest(ApiUrls.planMeUrl, l, new MyPlanParser());

        return NetManager.getInstance().execute(req);
    }

    /**
     * 加入某个训练
     */
    private static LoadTask joinPlan(int planId, RequestListener l) {
        // ResultParser returns only the common PagedResponse fields, so the listener learns
        // whether the join succeeded but gets no plan data.
        SessionRequest req = new SessionRequest(ApiUrls.planJoinUrl, l, new ResultParser());
        req.addParam("planId", planId);

        return NetManager.getInstance().execute(req);
    }

    /**
     * 训练课程的详情
     */
    private static LoadTask requestPracticeDetail(int planId, int practiceId, RequestListener l) {
        // Both ids are sent, so the practice is looked up within the given plan.
        SessionRequest req = new SessionRequest(ApiUrls.practiceInfoUrl, l, new PracticeInfoParser());
        req.addParam("planId", planId);
        req.addParam("practiceId", practiceId);

        return NetManager.getInstance().execute(req);
    }

    /**
     * 完成当前训练课程
     */
    private static LoadTask finishPractice(int userPlanId, int practiceId, RequestListener l) {
        // CharmProgressParser delivers a ProgressResponse with the updated charm value and, if
        // sent, the course progress.
        SessionRequest req = new SessionRequest(ApiUrls.practiceDoneUrl, l, new CharmProgressParser());
        // userPlanId is sent under the key planId here, while setPracticeRemind sends it as
        // userPlanId.
        req.addParam("planId", userPlanId);
        req.addParam("practiceId", practiceId);

        return NetManager.getInstance().execute(req);
    }

    /**
     * 设置某个课程的预约提醒时间
     */
    private static LoadTask setPracticeRemind(int userPlanId, int practiceId, int remind, long time, RequestListener l) {
        // ConfirmParser returns only the common reply fields. The remind flag is sent as
        // openRemind and the time as trainingTime, as given, with no conversion.
        SessionRequest req = new SessionRequest(ApiUrls.practiceModifyRemainUrl, l, new ConfirmParser());
        req.addParam("userPlanId", userPlanId);
        req.addParam("practiceId", practiceId);
        req.addParam("openRemind", remind);
        req.addParam("trainingTime", time);

        return NetManager.getInstance().execute(req);
    }

    /**
     * 分页获取训练的评论列表
     */
    private static LoadTask requestPlanComments(int planId, int page, long timestamp, RequestListener l) {
        // CommentListParser delivers a PlanCommentResponse. Pages hold at most 10 comments,
        // matching pageSize.
        SessionRequest req = new SessionRequest(ApiUrls.planCommentUrl, l, new CommentListParser());
        req.addParam("planId", planId);
        req.addParam("pageNum", page);
        req.addParam("pageSize", 10);

        return NetManager.getInstance().execute(req);
    }

    /**
     * 提交训练的评论
     */
    private static LoadTask postComment(int userPlanId, int practiceId, String comment, RequestListener l) {
        // The userPlanId argument goes out under the key planId, and practiceId goes out under the
        // key commentId.
        SessionRequest req = new SessionRequest(ApiUrls.planCommentSendUrl, l, new CommentSendParser());
        req.addParam("planId", userPlanId);
        req.addParam("commentId", practiceId);
        req.addParam("content", comment);

        return NetManager.getInstance().execute(req);
    }

    /**
     * 分页获取我的评论
     */
    private static LoadTask requestMyComments(int page, RequestListener l) {
        // Like the other paged calls, this asks for 10 items per page.
        SessionRequest req = new SessionRequest(ApiUrls.planMyCommentUrl, l, new MyCommentListParser());
        req.addParam("pageNum", page);
        req.addParam("pageSize", 10);

        return NetManager.getInstance().execute(req);
    }

    /**
     * 获取评论数量
     */
    private static LoadTask requestCommentCount(RequestListener l) {
        // The reply carries only a count, which CommentCountParser reads from the num field.
        SessionRequest req = new SessionRequest(ApiUrls.planCommentAmountUrl, l, new CommentCountParser());

        return NetManager.getInstance().execute(req);
    }
}
