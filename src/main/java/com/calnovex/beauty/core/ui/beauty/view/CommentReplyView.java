/*
 * Lists a comment's replies with one TextView each. Each row starts with the author's nickname
 * and, when the reply names a referenced user, that user's nickname, both in the highlight color.
 * Each row carries its reply as a tag, so a tap reports the parent comment and the tapped reply to
 * the listener.
 */
package com.calnovex.beauty.core.ui.beauty.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.util.device.DensityUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.ui.beauty.helper.OnPairChangeListener;

import java.util.List;

public class CommentReplyView extends RelativeLayout implements View.OnClickListener {
    /**
     * Set only when the list is shown, so taps report the comment whose replies are on screen.
     */
    private CommentEntity parentComment;
    private List<CommentEntity> replies;
    private OnPairChangeListener replyListener;
    private int grayColor;
    private int highlightColor;
    private LinearLayout replyContainer;
    private int replyMargin;

    public CommentReplyView(Context context) {
        super(context);
        initViews();
    }

    public CommentReplyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public CommentReplyView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.comment_reply_layout, this);
        this.replyContainer = (LinearLayout) findViewById(R.id.replyList);
        // The 12 dp gap is converted to pixels once and used as the top margin of every row after
        // the first.
        this.replyMargin = DensityUtils.dpToPx(getContext(), 12.0f);
        this.grayColor = getContext().getResources().getColor(R.color.c_959595);
        this.highlightColor = getContext().getResources().getColor(R.color.c_FEA9A6);
    }

    public void setOnCommentReplyListener(OnPairChangeListener listener) {
        this.replyListener = listener;
    }

    public void setReplyList(CommentEntity comment) {
        this.replies = comment.replies;
        // An empty list hides the whole view and leaves the old rows and parentComment untouched.
        if (this.replies.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        this.parentComment = comment;
        setVisibility(View.VISIBLE);
        setClickable(true);
        // Old rows are removed first, so calling this again, for example with another comment,
        // replaces the rows rather than adding to them.
        this.replyContainer.removeAllViews();
        for (int i = 0; i < this.replies.size(); i++) {
            CommentEntity reply = this.replies.get(i);
            TextView textView = new TextView(getContext());
            textView.setTextColor(this.grayColor);
            textView.setTextSize(13.0f);
            textView.setOnClickListener(this);
            textView.setTag(reply);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                layoutParams.topMargin = this.replyMargin;
            }
            String name = reply.user.nickname;
            // A reply that names someone is laid out as nickname, a reply marker, the referenced
            // nickname, a separator and the content; otherwise it is nickname, separator and
            // content.
            if (reply.referenceUser != null && !TextUtils.isEmpty(reply.referenceUser.nickname)) {
                CharSequence referenceName = reply.referenceUser.nickname;
                StringBuilder stringBuilder = new StringBuilder(name);
                stringBuilder.append("\u56de\u590d");
                // Span ends are read from the builder as it grows. A 3-character nickname and a
                // 2-character marker give length 5, and a 2-character referenced name gives
                // length2 7, so the highlights cover 0 to 3 and 5 to 7.
                int length = stringBuilder.length();
                stringBuilder.append(referenceName);
                int length2 = stringBuilder.length();
                stringBuilder.append("\uff1a");
                stringBuilder.append(reply.content);
                SpannableString spannableString = new SpannableString(stringBuilder.toString());
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at
                // either edge.
                spannableString.setSpan(new ForegroundColorSpan(this.highlightColor), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(this.highlightColor), length, length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            } else {
                SpannableString spannableText = new SpannableString(name + "\uff1a" + reply.content);
                spannableText.setSpan(new ForegroundColorSpan(this.highlightColor), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableText);
            }
            this.replyContainer.addView(textView, layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        CommentEntity tag = (CommentEntity) view.getTag();
        // Taps on a row without a CommentEntity tag, or before a listener is set, are ignored.
        if (tag != null && this.replyListener != null) {
            this.replyListener.onPairChanged(this.parentComment, tag);
        }
    }
}
