/*
 * Binds a CommentEntity to a comment row: the commenter's avatar and nickname, the publish time,
 * the content, and a CommentReplyView that receives the comment and the reply listener. The time
 * shows only hour and minute when it falls on the day recorded at construction, and the date
 * otherwise. The listener given to setReplyListener is handed to each reply view as its row is
 * bound.
 */
package com.calnovex.beauty.core.ui.beauty.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.ViewHolder;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.api.user.model.UserInfo;
import com.calnovex.beauty.core.ui.beauty.helper.OnPairChangeListener;
import com.calnovex.beauty.core.ui.beauty.view.CommentReplyView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommentAdapter extends ItemAdapter<CommentEntity> {

    private int defaultAvatar = R.drawable.home_head;

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Date string of the day the adapter was built, in dateFormat's yyyy-MM-dd form, so equal
     * strings mean the same calendar day; it is never refreshed afterwards.
     */
    private String today;

    private int userId;
    private DisplayImageOptions avatarOptions;
    private OnPairChangeListener replyListener;


    public CommentAdapter(Context context, List<CommentEntity> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        avatarOptions = ImageLoaders.createDisplayOptions(defaultAvatar);
        today = dateFormat.format(new Date());
        loadUserId();
    }

    /**
     * 从当前用户读取用户ID
     */
    public void loadUserId() {
        // When nobody is signed in, userId keeps its previous value (0 if it was never set), so
        // calling this again after a sign-in updates it.
        UserInfo userInfo = UserApi.getCurrentUser();
        if (userInfo != null) {
            userId = userInfo.id;
        }
    }

    public void release() {

    }

    /**
     * The listener is only stored here; rows pick it up in bindView, so rows bound before this
     * call keep the earlier listener until they are bound again.
     */
    public void setReplyListener(OnPairChangeListener replyListner) {
        this.replyListener = replyListner;
    }

    @Override
    public void bindView(ViewHolder holder, CommentEntity result) {
        String iconUrl = null;
        String userName = null;
        if (result.user != null) {
            iconUrl = result.user.avatar;
            userName= result.user.nickname;
        }
        //头像（如果有）
        if (!TextUtils.isEmpty(iconUrl)) {
            holder.loadImage(R.id.item_head, iconUrl, avatarOptions);
        } else {
            holder.setImageRes(R.id.item_head, defaultAvatar);
        }
        //用户名称
        holder.setText(R.id.item_userName, userName);
        //发表时间
        if (result.publicTime > 0) {
            String date = dateFormat.format(result.publicTime);
            if (today.equals(date)) {
                holder.setText(R.id.item_time, timeFormat.format(result.publicTime));
            } else {
                holder.setText(R.id.item_time, date);
            }
        } else {
            holder.setText(R.id.item_time, "");
        }
        //评论内容
        holder.setText(R.id.item_content, result.content);
        //回复列表
        CommentReplyView replyListView = (CommentReplyView) holder.findView(R.id.item_replyList);
        replyListView.setReplyList(result);
        replyListView.setOnCommentReplyListener(replyListener);
    }

}
