/*
 * Shows an overlay on one challenge item with its rank, vote count, remaining-vote badge and a
 * vote button, and sends the user's votes to the server. setUpChallengeInfo stores the item and
 * requests its remaining votes and rank. That result sets the challenge state, fills the texts and
 * may slide the layout in from the right. Vote-button callbacks check the state on each click,
 * keep the badge estimate current while a vote gesture runs, and post the final count when it
 * ends. The post result then updates rank, count and animations. The layout starts GONE, and
 * show() does nothing until a result for the current item has arrived and its state allows
 * display.
 */
package com.zj.rebuild.base.widget;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrazo.baselibrary.utils.SensorUtils;
import com.ixrazo.baselibrary.utils.StringUtils;
import com.zj.api.base.BaseRetrofit;
import com.zj.provider.R;
import com.zj.provider.proctol.VotesDataIn;
import com.zj.provider.service.challenge.api.ChallengeVoteApi;
import com.zj.provider.service.challenge.beans.VoteResultInfo;
import com.zj.rebuild.base.controllers.BaseAnalyticsListController;

import java.util.ArrayDeque;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;

/**
 * Generic over the item type so ids and group details can be read from any VotesDataIn source. All
 * state below belongs to the single item last passed to setUpChallengeInfo.
 */
public class VoteLayout<T extends VotesDataIn> extends FrameLayout {

    private TextView mRanking;
    private TextView mVoteNum;
    private TextView mVoteNumFake;
    private TextView mRemainVoteNum;
    private VoteView mVoteButton;
    private TextView mAnimateVoteText;
    private ImageView mImgAnimateFire;
    private AnimationDrawable mAnimationFire;
    private TextView mRankingRaise;
    private FrameLayout mRankingRaiseContainer;
    /**
     * These animators are kept in fields so resetViews and hide can cancel whatever is still
     * running.
     */
    private ViewPropertyAnimator mVoteFakeAnimator;
    private ViewPropertyAnimator mVoteNumAnimator;
    private ViewPropertyAnimator mShowAnimator;
    private ViewPropertyAnimator mRankRaiseAnimator;

    /**
     * Set by setUpChallengeInfo; when true, onRemainVoteAndRankResult calls show itself once the
     * data for the current item arrives.
     */
    private boolean isAutoShowAfterDataLoaded = false;

    private AnalyticParamsIn getAnalyticPs;
    private CheckCurIsFullscreen checkCurIsFullscreen;
    private OnRemainVoteOverListener mOnRemainVoteOverListener;

    /**
     * Only the remaining-vote-and-rank request is stored here and cancelled in hide; the vote post
     * request from postVoteNum is not tracked.
     */
    private BaseRetrofit.RequestCompo mCurRequest = null;

    private T data;

    /**
     * False from the start of a rank request until a matching result arrives; show() returns early
     * while false, so the layout never appears with numbers from a previous item.
     */
    private boolean isInitVotes = false;
    private boolean isShowing = false;
    /**
     * Width plus end padding plus right margin, set in onSizeChanged; animateShow starts
     * translationX at this value so the layout slides in from past the right edge.
     */
    private int mRightEdgeOffset = 0;
    /**
     * mCurRemainVoteNum holds the server's count and mPreRemainVoteNum the local estimate during a
     * gesture, floored at 0; both stay -1 until the first result.
     */
    private int mCurRemainVoteNum = -1;
    private int mPreRemainVoteNum = -1;
    /**
     * Last rank shown, where 0 means no rank; a later smaller rank gives the raise amount, e.g. 12
     * then 9 shows a raise of 3.
     */
    private int mCurRank = 0;
    /**
     * Stays -1 until the first result; it drives the click switch, show() and the rank click. 2, 3
     * and 4 match IN_PROGRESS, IN_SETTLEMENT and COMPLETE.
     */
    private int mCurChallengeState = -1;
    private boolean mDisplayable = true;

    /**
     * Ids go in at the front when a vote click is accepted and come out of the back in
     * postVoteNum, so posts use ids in the order clicked. The contains check stops one id from
     * being queued twice, and 4 is only a starting capacity.
     */
    private final ArrayDeque<String> waitForPostVoteNum = new ArrayDeque<>(4);

    private static final int IN_PROGRESS = 2;

    private static final int IN_SETTLEMENT = 3;

    private static final int COMPLETE = 4;

    public VoteLayout(Context context) {
        this(context, null);
    }

    public VoteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
        init();
    }

    private void init() {
        // Clipping is turned off so scaled children, such as the vote count text at 1.2x, can draw
        // outside the layout bounds.
        setClipChildren(false);
        setClipToPadding(false);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.vote_compose_layout, this);
        mRanking = root.findViewById(R.id.tv_ranking);
        mRanking.setOnClickListener(onRankClickListener);

        mVoteNum = root.findViewById(R.id.tv_vote_num_text);
        mVoteNumFake = root.findViewById(R.id.tv_vote_num_text_fake);
        mRemainVoteNum = root.findViewById(R.id.tv_vote_remain_num_badge);
        mVoteButton = root.findViewById(R.id.iv_vote_button);
        mAnimateVoteText = root.findViewById(R.id.tv_vote_count_animation);
        mAnimateVoteText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        mRankingRaise = root.findViewById(R.id.tv_rank_raise);
        mRankingRaiseContainer = root.findViewById(R.id.fl_rank_raise_container);
        mImgAnimateFire = root.findViewById(R.id.iv_animation_fire);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Starts the fire frames only if the inflated image holds an AnimationDrawable; otherwise
        // mAnimationFire stays null.
        showFireAnimation();
        // The 31sp span is built once here and reused for the "x" prefix on every count update.
        final int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 31, metrics);
        final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize);

        mVoteButton.setOnVoteNumChangedListener(new VoteView.onVoteOperationListener() {
            @Override
            public boolean onVoteViewClick(VoteView hotSpotView) {
                // Before any result arrives the state is -1, so no case matches and the click
                // returns false without queuing an id.
                switch (mCurChallengeState) {
                    case 2: {
                        // Both values are checked so the listener also fires when the running
                        // estimate reaches 0 mid-gesture, e.g. server 5 with a running count of 5.
                        if (mCurRemainVoteNum <= 0 || mPreRemainVoteNum <= 0) {
                            if (mOnRemainVoteOverListener != null) {
                                mOnRemainVoteOverListener.onRemainVoteOver(hotSpotView);
                            }
                            return true;
                        } else {
                            // If this item's id is already waiting to be posted, it returns
                            // without queuing it again.
                            if (waitForPostVoteNum.contains(data.getUniqueId())) {
                                return false;
                            }

                            waitForPostVoteNum.addFirst(data.getUniqueId());
                        }
                        return false;
                    }

                    case 3: {
                        Intent intent = new Intent();
                        // Settlement opens the record screen by class name inside the same
                        // package, passing the group id and icon.
                        intent.setComponent(new ComponentName(getContext().getPackageName(), "com.ixrazo.browsecenter.ui.activity.ChallengeRecordActivity"));
                        intent.putExtra("groupInfoId", data.getInsGroupId());
                        intent.putExtra("groupInfoUrl", data.getInsGroupIconUrl());
                        getContext().startActivity(intent);
                        return true;
                    }

                    case 4: {
                        Intent intent = new Intent();
                        // A completed challenge opens the history ranking screen for the challenge
                        // id.
                        intent.setComponent(new ComponentName(getContext().getPackageName(), "com.ixrazo.browsecenter.ui.activity.ChallengeHistoryRankingActivity"));
                        intent.putExtra("challengeId", data.getInsChallengeId());
                        getContext().startActivity(intent);
                        return true;
                    }
                }

                return false;
            }

            @Override
            public void onVoteNumChanged(boolean isIncrease, int count) {
                showVoteNumAnimation(count, sizeSpan);
                mRemainVoteNum.setVisibility(VISIBLE);
                // The count is subtracted from the server value rather than from the previous
                // estimate: with 10 remaining, a count of 3 shows 7, and a count of 12 is clamped
                // to show 0.
                mPreRemainVoteNum = mCurRemainVoteNum - count;
                if (mPreRemainVoteNum <= 0) {
                    mPreRemainVoteNum = 0;
                }

                mRemainVoteNum.setText(String.valueOf(mPreRemainVoteNum));
            }

            @Override
            public void onSingleTapEnd() {
            }

            @Override
            public void onVoteOperationEnd(int voteNum) {
                // Shrinks the "x" text to zero over 200 ms and hides the badge afterwards; the
                // post below starts at once and does not wait for the animation.
                mVoteNumAnimator = mAnimateVoteText.animate()
                        .scaleX(0).scaleY(0).setDuration(200).withEndAction(() -> hideRemainVoteBadge());
                mVoteNumAnimator.start();
                postVoteNum(voteNum);
            }

            private void hideRemainVoteBadge() {
                mRemainVoteNum.setVisibility(GONE);
            }

            @Override
            public void onComboEnd(int count) {
                // getAnalyticPs and data must both be set before a combo ends. A null or empty
                // unique id is sent as an empty string, and the count is sent as text.
                BaseAnalyticsListController.AnalyticsParam analyticsPs = getAnalyticPs.getAnalytics();
                String uniqueId = data.getUniqueId();
                if (uniqueId == null || uniqueId.isEmpty()) {
                    uniqueId = "";
                }
                SensorUtils.INSTANCE.addElementClickEvent("video_vote", analyticsPs.getPageTitle(), analyticsPs.getGroupName(),
                        analyticsPs.getAuthorId(), "VIDEO", uniqueId, count + "",
                        analyticsPs.getCategory());
            }
        });

        setVisibility(GONE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Casts without checking, so the parent must supply MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        mRightEdgeOffset = w + getPaddingEnd() + layoutParams.rightMargin;
    }

    public void setOnFullScreenIn(CheckCurIsFullscreen cf) {
        this.checkCurIsFullscreen = cf;
    }

    public void setAnalyticsParamIn(AnalyticParamsIn input) {
        this.getAnalyticPs = input;
    }

    public void setOnRemainVoteOverListener(OnRemainVoteOverListener listener) {
        this.mOnRemainVoteOverListener = listener;
    }

    private boolean checkSourceId(String requestSource, String curSource) {
        return TextUtils.equals(requestSource, curSource);
    }

    /**
     * States 0 and 1 block display. State 2 enables voting and starts the fire animation. States 3
     * and 4 show the button selected, disable voting and swap in a static fire image.
     */
    private void checkChallengeState2UpdateUI(VoteResultInfo vo) {
        mCurChallengeState = vo.getChallengeState();
        switch (vo.getChallengeState()) {
            case 0:
            case 1: {
                mDisplayable = false;
                break;
            }

            case 2: {
                mDisplayable = true;
                mVoteButton.setSelected(false);
                mVoteButton.setVoteAble(true);
                mImgAnimateFire.setImageResource(R.drawable.animation_list_fire);
                showFireAnimation();
                break;
            }
            case 3:
            case 4: {
                mDisplayable = true;
                mVoteButton.setSelected(true);
                mVoteButton.setVoteAble(false);
                // Stops the fire frames started earlier before the static image replaces them.
                mAnimationFire.stop();
                mImgAnimateFire.setImageResource(R.drawable.fire_normal);
                break;
            }

        }
    }

    private void postVoteNum(int voteNum) {
        // The queue is polled before the null check, so one queued id is used up even when no data
        // is bound. With an empty queue it falls back to the current item's id.
        String uniqueId = waitForPostVoteNum.pollLast();
        if (data == null) {
            return;
        }

        if (uniqueId == null) {
            uniqueId = data.getUniqueId();
        }

        if (uniqueId == null) {
            return;
        }

        ChallengeVoteApi.INSTANCE.postVoteNum(data.getInsChallengeId(), uniqueId, voteNum, this::onVoteNumPostResult);
    }

    /**
     * Null info is ignored. On success, rank, count and animations change only if the response
     * belongs to the item still bound, while the remaining votes are applied either way.
     */
    private Unit onVoteNumPostResult(Boolean isSuccess, VoteResultInfo voteResultInfo, String requestSourceId, HttpException e) {
        if (voteResultInfo == null) {
            return null;
        }

        if (voteResultInfo.getIfSuccess()) {
            if (checkSourceId(requestSourceId, data.getUniqueId())) {
                // Must run before updateRanking, which overwrites mCurRank with the new rank.
                shoRankAnimationIfRaised(voteResultInfo);
                updateVoteNum(voteResultInfo.getVoteCount());
                showVoteNumChangedAnimation(voteResultInfo);
                updateRanking(voteResultInfo);
            }
            updateRemainVote(voteResultInfo.getRemainVote());
        }

        return null;
    }

    public void getCurSourceVoteAndRank() {
        // Requires data to be set; an item without a unique id sends no request and leaves
        // isInitVotes as it was.
        if (data.getUniqueId() == null) {
            return;
        }
        final String dataUniqueId = data.getUniqueId();
        isInitVotes = false;
        mCurRequest = (ChallengeVoteApi.INSTANCE).getRemainVoteAndRank(data.getInsChallengeId(), dataUniqueId, this::onRemainVoteAndRankResult);
    }

    private Unit onRemainVoteAndRankResult(Boolean isSuccess, VoteResultInfo voteResultInfo, String requestSourceId, HttpException e) {
        if (voteResultInfo == null) {
            return null;
        }

        // Drops responses for an item that is no longer bound, e.g. after setUpChallengeInfo was
        // called again before the earlier request returned.
        if (!TextUtils.equals(data.getUniqueId(), requestSourceId)) {
            return null;
        }

        checkChallengeState2UpdateUI(voteResultInfo);
        updateRanking(voteResultInfo);
        updateVoteNum(voteResultInfo.getVoteCount());
        updateRemainVote(voteResultInfo.getRemainVote());
        isInitVotes = true;
        // Auto-show passes the current fullscreen state, which is true when no checker is set.
        if (isAutoShowAfterDataLoaded) {
            show(curIsFullScreen());
        }
        return null;
    }

    private boolean curIsFullScreen() {
        boolean isFullScreen = true;
        if (this.checkCurIsFullscreen != null) {
            isFullScreen = this.checkCurIsFullscreen.check();
        }
        return isFullScreen;
    }

    /**
     * Cancels running animations and returns the fake count, the "x" text, the rank-raise badge
     * and the remaining badge to their hidden starting values, so each show starts clean.
     */
    private void resetViews() {
        if (mVoteFakeAnimator != null) {
            mVoteFakeAnimator.cancel();
        }
        mVoteNumFake.setAlpha(0);

        if (mVoteNumAnimator != null) {
            mVoteNumAnimator.cancel();
        }
        mAnimateVoteText.setScaleX(0);
        mAnimateVoteText.setScaleY(0);

        if (mRankRaiseAnimator != null) {
            mRankRaiseAnimator.cancel();
        }
        mRankingRaiseContainer.setAlpha(0);
        mRemainVoteNum.setVisibility(GONE);
    }

    public void hide() {
        isShowing = false;
        setVisibility(GONE);
        if (mShowAnimator != null) {
            mShowAnimator.cancel();
        }
        if (mCurRequest != null) {
            mCurRequest.cancel();
        }
    }

    public void show(boolean isFullScreen) {
        // In settlement or complete state the layout stays only in fullscreen; otherwise hide()
        // also cancels any pending rank request.
        if (!mDisplayable || !isInitVotes) {
            return;
        }
        if (!isFullScreen && (mCurChallengeState == 3 || mCurChallengeState == 4)) {
            hide();
            return;
        }

        if (isShowing) {
            return;
        }

        resetViews();
        // Alpha 0 keeps the layout invisible until animateShow, run on a later pass of the message
        // loop, has moved it off the right edge.
        setAlpha(0);
        isShowing = true;
        setVisibility(VISIBLE);
        post(this::animateShow);
    }

    private void animateShow() {
        setTranslationX(mRightEdgeOffset);
        setAlpha(1);
        mShowAnimator = animate().translationX(0).setDuration(300);
        mShowAnimator.start();
    }

    private void shoRankAnimationIfRaised(VoteResultInfo voteResultInfo) {
        int rankChange = mCurRank - voteResultInfo.getRank();
        if (rankChange > 0) {
            showRankRaiseAnimation(rankChange);
        }
    }

    private void updateRanking(VoteResultInfo voteResultInfo) {
        String rankInfo = generateRankingString(voteResultInfo, R.string.challenge_rank_default, R.string.challenge_rank);
        mRanking.setText(rankInfo);
        mCurRank = voteResultInfo.getRank();
    }

    @NotNull
    private String generateRankingString(VoteResultInfo voteResultInfo, int defaultTextRes, int rankFormatRes) {
        String content;
        // Ranks of 999 and above are capped, e.g. 1500 becomes the format with 999 plus "+". A
        // rank of 0 uses the default text.
        if (voteResultInfo.getRank() >= 999) {
            content = String.format(getResources().getString(rankFormatRes), 999) + "+";
        } else {
            if (voteResultInfo.getRank() == 0) {
                content = getResources().getString(defaultTextRes);
            } else {
                content = String.format(getResources().getString(rankFormatRes), voteResultInfo.getRank());
            }
        }
        return content;
    }

    private void updateRemainVote(int remainVote) {
        mCurRemainVoteNum = remainVote;
        mPreRemainVoteNum = remainVote;
        mRemainVoteNum.setText(String.valueOf(remainVote));
    }

    private void updateVoteNum(int voteNum) {
        // The count is formatted by num2k before display; showVoteNumChangedAnimation uses the
        // same formatting, so the fake copy matches the real text.
        final String num2k = StringUtils.INSTANCE.num2k(voteNum);
        mVoteNum.setText(num2k);
    }

    private void showFireAnimation() {
        if (!(mImgAnimateFire.getDrawable() instanceof AnimationDrawable)) {
            return;
        }
        mAnimationFire = (AnimationDrawable) mImgAnimateFire.getDrawable();
        mAnimationFire.start();
    }

    private void showVoteNumAnimation(int count, AbsoluteSizeSpan sizeSpan) {
        if (mAnimateVoteText.getVisibility() == GONE) {
            mAnimateVoteText.setVisibility(VISIBLE);
        }
        // For a count of 5 the text is "x5", and the 31sp span covers only the "x".
        SpannableString ss = new SpannableString("x" + count);
        ss.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        mAnimateVoteText.setText(ss);
        mAnimateVoteText.setScaleX(1.2f);
        mAnimateVoteText.setScaleY(1.2f);
        mVoteNumAnimator = mAnimateVoteText.animate().scaleX(1).scaleY(1).setDuration(200);
        mVoteNumAnimator.start();
    }

    private void showRankRaiseAnimation(int raise) {
        mRankingRaise.setText(String.valueOf(raise));
        // Fades the raise badge in over 300 ms, and then animateRankRaiseOut fades it out after an
        // 800 ms hold.
        mRankRaiseAnimator = mRankingRaiseContainer.animate().alpha(1.0F).setDuration(300).setStartDelay(0).withEndAction(() -> animateRankRaiseOut());
        mRankRaiseAnimator.start();
    }

    private void showVoteNumChangedAnimation(VoteResultInfo voteResultInfo) {
        final String num2k = StringUtils.INSTANCE.num2k(voteResultInfo.getVoteCount());
        mVoteNumFake.setText(num2k);
        mVoteNumFake.setAlpha(1);
        mVoteNumFake.setScaleX(1);
        mVoteNumFake.setScaleY(1);
        // A copy of the new count grows to 2.4x, is raised on z and fades out over 150 ms over the
        // real count text.
        mVoteFakeAnimator = mVoteNumFake.animate().scaleX(2.4f).scaleY(2.4f).z(10).alpha(0).setDuration(150);
        mVoteFakeAnimator.start();
    }

    private void animateRankRaiseOut() {
        mRankRaiseAnimator = mRankingRaiseContainer.animate().alpha(0).setDuration(300).setStartDelay(800);
        mRankRaiseAnimator.start();
    }

    /**
     * When no checker is set, curIsFullScreen treats the screen as fullscreen.
     */
    public interface CheckCurIsFullscreen {
        boolean check();
    }

    public interface AnalyticParamsIn {
        BaseAnalyticsListController.AnalyticsParam getAnalytics();
    }

    /**
     * Called when a vote click arrives with no votes left, by the server count or the local
     * estimate.
     */
    public interface OnRemainVoteOverListener {
        void onRemainVoteOver(View v);
    }

    private final OnClickListener onRankClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The rank screen is not opened in settlement or complete state, when the context
            // isn't an Activity, or when the host activity's simple name already ends with the
            // ranking screen's name.
            if (mCurChallengeState == IN_SETTLEMENT || mCurChallengeState == COMPLETE) {
                return;
            }
            Activity activity;
            if (!(getContext() instanceof Activity)) {
                return;
            }

            activity = (Activity) getContext();
            String activityStr = activity.getClass().getSimpleName();
            if (activityStr.endsWith("ChallengeMyRankingActivity")) {
                return;
            }

            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getContext().getPackageName(),
                    "com.ixrazo.browsecenter.ui.activity.ChallengeMyRankingActivity"));
            intent.putExtra("jump_type_title", data.getInsGroupName());
            intent.putExtra("jump_type_challenge_id", data.getInsChallengeId());
            intent.putExtra("jump_type_groupinfo_id", data.getInsGroupId());
            getContext().startActivity(intent);
        }
    };

    /**
     * Binds a new item, replaces the auto-show flag and starts a fresh rank request. Results for a
     * previously bound item are then dropped by the id check in onRemainVoteAndRankResult.
     */
    public void setUpChallengeInfo(T videoOutputData, boolean show) {
        this.data = videoOutputData;
        this.isAutoShowAfterDataLoaded = show;

        getCurSourceVoteAndRank();
    }
}
