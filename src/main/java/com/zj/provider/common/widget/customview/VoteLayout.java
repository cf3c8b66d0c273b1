/*
 * Shows a challenge vote overlay for one item: it loads the item's rank, vote count and remaining
 * votes from ChallengeVoteApi, then slides itself in or stays hidden depending on the challenge
 * state and whether the screen is fullscreen. setUpChallengeInfo stores the data and starts the
 * load; the load callback updates the labels, the challenge state and the vote counters, then may
 * call show. Taps on the vote button pass through a VoteView listener that either opens another
 * screen or lets a combo run; the combo updates the remaining-vote badge locally, and when it ends
 * the pending count is posted and the server result refreshes the counters. show only works after
 * a load has finished, so setUpChallengeInfo must come first.
 */
package com.zj.provider.common.widget.customview;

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
import android.util.Log;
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

import java.util.ArrayDeque;

import kotlin.Triple;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;

/**
 * T supplies the unique item id plus the challenge and group ids, name and icon used for requests
 * and screen launches.
 */
public class VoteLayout<T extends VotesDataIn> extends FrameLayout {
    private static final String TAG = VoteLayout.class.getSimpleName();

    // 投票控件
    private VoteView mVoteButton;
    // 排名
    private TextView mRanking;
    // 投票数
    private TextView mVoteNum;
    /**
     * Sits over mVoteNum; after a successful vote it shows the new count, then grows and fades
     * out.
     */
    private TextView mVoteNumFake;
    // 剩余票数
    private TextView mRemainVoteNum;
    // 票数增加动画
    private TextView mAnimateVoteText;
    // 排名上升
    private TextView mRankingRaise;
    /**
     * Its alpha is faded in and out to flash the rank-raise text; resetViews sets it back to 0.
     */
    private FrameLayout mRankingRaiseContainer;
    // 火焰动画
    private ImageView mImgAnimateFire;

    /**
     * Set in onSizeChanged to width plus end padding plus right margin, so the slide-in starts
     * fully off the right edge; e.g. width 120, padding 8, margin 16 gives 144 px.
     */
    private int mRightEdgeOffset = 0;

    /**
     * When true, the load callback calls show once the data is in.
     */
    private boolean isAutoShowAfterDataLoaded = false;
    /**
     * Only the rank/remaining-vote load is kept here, so hide can cancel it.
     */
    private BaseRetrofit.RequestCompo mCurRequest = null;

    private T data;

    /**
     * -1 until the first load; set only from server results by updateRemainVote.
     */
    private int mCurRemainVoteNum = -1;
    /**
     * Remaining votes after subtracting the combo in progress; reset to mCurRemainVoteNum on each
     * server result.
     */
    private int mPreRemainVoteNum = -1; // 完成投票后的剩余票数
    /**
     * Last known rank, compared with the next result to find a rank rise.
     */
    private int mCurRank = 0;
    /**
     * -1 until loaded; with -1 no case in onVoteViewClick matches and it returns false.
     */
    private int mCurChallengeState = -1;

    private VoteLayout.AnalyticParamsIn getAnalyticPs;

    /**
     * Cleared for challenge states 0 and 1, which makes show return early.
     */
    private boolean mDisplayable = true;
    // 接口，用于檢查當前的屏幕狀態是全屏還是小屏。 如果是小屏，在 “排行结算，挑战结束” 时不顯示
    private CheckCurIsFullscreen checkCurIsFullscreen;
    /**
     * Kept so resetViews and hide can cancel running animations before new ones start.
     */
    private ViewPropertyAnimator mShowAnimator, mVoteFakeAnimator, mVoteNumAnimator, mRankRaiseAnimator;
    private AnimationDrawable mAnimationFire;

    public VoteLayout(Context context) {
        this(context, null);
    }

    public VoteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        init();
    }

    /**
     * Challenge state codes from VoteResultInfo.getChallengeState; codes 0 and 1 are treated as
     * not displayable.
     */
    private static final int IN_PROGRESS = 2;
    private static final int IN_SETTLEMENT = 3;
    private static final int COMPLETE = 4;

    /**
     * Codes outside 0 to 4 change nothing here, so mDisplayable keeps its previous value.
     */
    private void checkChallengeState2UpdateUI(VoteResultInfo challengeInfo) {
        mCurChallengeState = challengeInfo.getChallengeState();
        switch (mCurChallengeState) {
            case 0:
            case 1:
                mDisplayable = false;
                break;
            case IN_PROGRESS:
                mDisplayable = true;
                mVoteButton.setSelected(false);
                mVoteButton.setVoteAble(true);
                // The animated drawable is set again because the settlement branch swaps in a
                // static image.
                mImgAnimateFire.setImageResource(R.drawable.animation_list_fire);
                showFireAnimation();
                break;
            case IN_SETTLEMENT:
            case COMPLETE:
                mDisplayable = true;
                mVoteButton.setSelected(true);
                mVoteButton.setVoteAble(false);
                mAnimationFire.stop();
                mImgAnimateFire.setImageResource(R.drawable.fire_normal);
                break;
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal and a single null as unequal.
     */
    private boolean checkSourceId(String id1, String id2) {
        return TextUtils.equals(id1, id2);
    }

    private OnRemainVoteOverListener mOnRemainVoteOverListener;

    /**
     * With no checker set, the layout assumes fullscreen.
     */
    private boolean curIsFullScreen() {
        if (checkCurIsFullscreen != null) {
            return checkCurIsFullscreen.check();
        }
        return true;
    }

    /**
     * 接口，檢查當前的狀態是否是全屏
     */
    public interface CheckCurIsFullscreen {
        /**
         * 檢查當前狀態是否是全屏還是小屏
         *
         * @return true：全屏 false：小屏
         */
        boolean check();
    }

    /**
     * 接口，當前視頻的票數已經被使用完
     */
    public interface OnRemainVoteOverListener {
        void onRemainVoteOver(@NotNull View btnVote);
    }

    /**
     * Ranks of 999 or more print 999 plus "+", e.g. 1500 gives the after1K text formatted with 999
     * then "+"; rank 0 gives the unformatted before1K text; any other rank, e.g. 42, is formatted
     * into the after1K text.
     */
    @NotNull
    private String generateRankingString(VoteResultInfo info, int before1K, int after1K) {
        if (info.getRank() >= 999) {
            return String.format(getResources().getString(after1K), 999) + "+";
        } else {
            if (info.getRank() == 0) {
                return getResources().getString(before1K);
            } else {
                return String.format(getResources().getString(after1K), info.getRank());
            }
        }
    }

    /**
     * Inflates the layout into this view, wires the vote button listener and leaves the layout
     * GONE until show runs.
     */
    private void init() {
        // Clipping is off so the scaled count text and raised vote copy can draw outside the
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.vote_compose_provider_layout, this);

        mRanking = content.findViewById(R.id.tv_ranking);
        mRanking.setOnClickListener(onRankClickListener);
        mVoteNum = content.findViewById(R.id.tv_vote_num_text);
        mVoteNumFake = content.findViewById(R.id.tv_vote_num_text_fake);
        mRemainVoteNum = content.findViewById(R.id.tv_vote_remain_num_badge);
        mVoteButton = content.findViewById(R.id.iv_vote_button);
        mAnimateVoteText = content.findViewById(R.id.tv_vote_count_animation);
        mAnimateVoteText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        mRankingRaise = content.findViewById(R.id.tv_rank_raise);
        mRankingRaiseContainer = content.findViewById(R.id.fl_rank_raise_container);
        mImgAnimateFire = content.findViewById(R.id.iv_animation_fire);
        final DisplayMetrics dm = getResources().getDisplayMetrics();

        // Starts only if the inflated fire image holds an AnimationDrawable.
        showFireAnimation();

        // 31sp in pixels, applied only to the leading "x" of the combo count text.
        final int votesFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 31, dm);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(votesFontSize);
        mVoteButton.setOnVoteNumChangedListener(new VoteView.onVoteOperationListener() {

            // Returning true after notifying or launching a screen ends the tap here; during
            // IN_PROGRESS with votes left it falls through to return false.
            @Override
            public boolean onVoteViewClick(VoteView btn) {
                switch (mCurChallengeState) {
                    case IN_PROGRESS:
                        // Either counter at or below zero means no votes remain, counting those
                        // already used in the running combo.
                        if (mCurRemainVoteNum <= 0 || mPreRemainVoteNum <= 0) {
                            if (mOnRemainVoteOverListener != null) {
                                mOnRemainVoteOverListener.onRemainVoteOver(btn);
                            }
                            return true;
                        }
                        // Each item id is queued once at the front; postVoteNum polls the back, so
                        // ids are posted oldest first even if data changes before the combo ends.
                        if (!waitForPostVoteNum.contains(data.getUniqueId())) {
                            waitForPostVoteNum.addFirst(data.getUniqueId());
                        }
                        break;
                    // Settlement and completion open other screens by class name inside this app
                    // package instead of voting.
                    case IN_SETTLEMENT:
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(getContext().getPackageName(), "com.ixrazo.browsecenter.ui.activity.ChallengeRecordActivity"));
                        intent.putExtra("groupInfoId", data.getInsGroupId());
                        intent.putExtra("groupInfoUrl", data.getInsGroupIconUrl());
                        getContext().startActivity(intent);
                        return true;
                    case COMPLETE:
                        Intent it = new Intent();
                        it.setComponent(new ComponentName(getContext().getPackageName(), "com.ixrazo.browsecenter.ui.activity.ChallengeHistoryRankingActivity"));
                        it.putExtra("challengeId", data.getInsChallengeId());
                        getContext().startActivity(it);
                        return true;
                }
                return false;
            }

            @Override
            public void onSingleTapEnd() {

            }

            @Override
            public void onComboEnd(int count) {
                // The analytics provider from setAnalyticsParamIn is read when a combo ends; a
                // null item id is reported as an empty string.
                Triple<String, String, String> analytics = getAnalyticPs.getAnalytics();
                String videoContainer = analytics.component1();
                String containsContent = analytics.component2();
                String containsContentId = analytics.component3();
                String contentId = data.getUniqueId();
                if (contentId == null || contentId.isEmpty()) {
                    contentId = "";
                }
                SensorUtils.INSTANCE.addElementClickEvent("video_vote", videoContainer, containsContent, containsContentId, "VIDEO", contentId, count + "", "");
            }

            @Override
            public void onVoteNumChanged(boolean onStart, int num) {
                // num is the combo's pending count; e.g. 5 remaining and num 3 shows 2, while num
                // 7 is clamped to 0. mCurRemainVoteNum itself stays unchanged until the server
                // answers.
                showVoteNumAnimation(num, span);
                mRemainVoteNum.setVisibility(VISIBLE);
                mPreRemainVoteNum = mCurRemainVoteNum - num;
                if (mPreRemainVoteNum <= 0) {
                    mPreRemainVoteNum = 0;
                }
                mRemainVoteNum.setText(String.valueOf(mPreRemainVoteNum));
            }

            // Shrinks the combo text and hides the badge when that finishes, then posts the
            // pending votes straight away without waiting for the animation.
            @Override
            public void onVoteOperationEnd(int pendingVote) {
                // 淡出票数增加的文本
                mVoteNumAnimator = mAnimateVoteText.animate()
                        .scaleX(0)
                        .scaleY(0)
                        .setDuration(200)
                        .withEndAction(() -> mRemainVoteNum.setVisibility(GONE));
                mVoteNumAnimator.start();
                postVoteNum(pendingVote);
            }
        });

        // Hidden until show finds loaded, displayable data.
        setVisibility(GONE);
    }

    /**
     * 待提交投票的视频 ID 队列，保证当前接收处理的票是正确的
     */
    private final ArrayDeque<String> waitForPostVoteNum = new ArrayDeque<>(4);

    /**
     * Opens the user's ranking screen with group and challenge ids, except during settlement or
     * completion, when the context is not an Activity, or when already inside that ranking screen.
     */
    private final View.OnClickListener onRankClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCurChallengeState != IN_SETTLEMENT && mCurChallengeState != COMPLETE) {
                if (getContext() instanceof Activity) {
                    String className = ((Activity) getContext()).getClass().getSimpleName();
                    if (className.endsWith("ChallengeMyRankingActivity")) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(getContext().getPackageName(), "com.ixrazo.browsecenter.ui.activity.ChallengeMyRankingActivity"));
                    intent.putExtra("jump_type_title", data.getInsGroupName());
                    intent.putExtra("jump_type_challenge_id", data.getInsChallengeId());
                    intent.putExtra("jump_type_groupinfo_id", data.getInsGroupId());
                    getContext().startActivity(intent);
                    Log.d(TAG, "onClick: go to ChallengeMyRankingActivity from  " + className);
                }
            }
        }
    };

    // region Show animation
    private void animateShowIn() {
        // show leaves alpha at 0, so it is restored here before sliding from the right edge offset
        // to 0 over 300 ms.
        setTranslationX(mRightEdgeOffset);
        setAlpha(1f);
        mShowAnimator = animate()
                .translationX(0)
                .setDuration(300);
        mShowAnimator.start();
    }

    /**
     * Holds the rank-raise badge for 800 ms before fading it out over 300 ms.
     */
    private void animateRankRaiseOut() {
        mRankRaiseAnimator = mRankingRaiseContainer.animate()
                .alpha(0)
                .setDuration(300)
                .setStartDelay(800);
        mRankRaiseAnimator.start();
    }

    /**
     * Fades the rise badge in over 300 ms, then chains the delayed fade-out.
     */
    private void showRankRaiseAnimation(int rankRaise) {
        mRankingRaise.setText(String.valueOf(rankRaise));
        mRankRaiseAnimator = mRankingRaiseContainer.animate()
                .alpha(1)
                .setDuration(300)
                .withEndAction(this::animateRankRaiseOut);
        mRankRaiseAnimator.start();
    }

    /**
     * Keeps a reference to the running drawable so the settlement state can stop it.
     */
    private void showFireAnimation() {
        if (!(mImgAnimateFire.getDrawable() instanceof AnimationDrawable)) {
            Log.e(TAG, "showFireAnimation: the fire animation is not be set");
            return;
        }
        mAnimationFire = ((AnimationDrawable) mImgAnimateFire.getDrawable());
        mAnimationFire.start();
    }

    /**
     * Shows text such as "x3" with the large span on the "x" only, popping from 1.2 to normal
     * scale over 200 ms.
     */
    private void showVoteNumAnimation(int pendingVote, AbsoluteSizeSpan span) {
        if (mAnimateVoteText.getVisibility() == GONE) {
            mAnimateVoteText.setVisibility(VISIBLE);
        }
        SpannableString value = new SpannableString("x" + pendingVote);
        value.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mAnimateVoteText.setText(value);
        mAnimateVoteText.setScaleX(1.2f);
        mAnimateVoteText.setScaleY(1.2f);
        mVoteNumAnimator = mAnimateVoteText.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200);
        mVoteNumAnimator.start();
    }

    /**
     * The copy grows to 2.4 times, lifts in z and fades out over 150 ms above the updated count.
     */
    private void showVoteNumChangedAnimation(VoteResultInfo result) {
        mVoteNumFake.setText(StringUtils.INSTANCE.num2k(result.getVoteCount()));
        mVoteNumFake.setAlpha(1f);
        mVoteNumFake.setScaleX(1f);
        mVoteNumFake.setScaleY(1f);
        mVoteFakeAnimator = mVoteNumFake.animate()
                .scaleX(2.4f)
                .scaleY(2.4f)
                .z(10f)
                .alpha(0f)
                .setDuration(150);
        mVoteFakeAnimator.start();
    }

    // endregion

    private boolean isShowing = false;
    /**
     * Set false when a load starts and true when its result arrives; show refuses to run while
     * false.
     */
    private boolean isInitVotes = false;

    public void setAnalyticsParamIn(VoteLayout.AnalyticParamsIn getAnalyticPs) {
        this.getAnalyticPs = getAnalyticPs;
    }

    public interface AnalyticParamsIn {
        Triple<String, String, String> getAnalytics();
    }

    /**
     * The rank is stored after the text so the next result can be compared against it.
     */
    private void updateRanking(VoteResultInfo result) {
        String ranking = generateRankingString(result, R.string.challenge_rank_default, R.string.challenge_rank);
        mRanking.setText(ranking);
        mCurRank = result.getRank();
    }

    private void updateVoteNum(int voteCount) {
        mVoteNum.setText(StringUtils.INSTANCE.num2k(voteCount));
    }

    /**
     * A server value resets both counters, discarding the local combo estimate.
     */
    private void updateRemainVote(int remainVote) {
        mCurRemainVoteNum = remainVote;
        mPreRemainVoteNum = mCurRemainVoteNum;
        mRemainVoteNum.setText(String.valueOf(mCurRemainVoteNum));
    }

    /**
     * Cancels any running animations first so their end values cannot overwrite the reset start
     * values.
     */
    private void resetViews() {
        if (mVoteFakeAnimator != null) {
            mVoteFakeAnimator.cancel();
        }
        mVoteNumFake.setAlpha(0f);
        if (mVoteNumAnimator != null) {
            mVoteNumAnimator.cancel();
        }
        mAnimateVoteText.setScaleX(0f);
        mAnimateVoteText.setScaleY(0);
        if (mRankRaiseAnimator != null) {
            mRankRaiseAnimator.cancel();
        }
        mRankingRaiseContainer.setAlpha(0);
        mRemainVoteNum.setVisibility(GONE);
    }

    /**
     * e.g. previous rank 10 and new rank 7 shows a rise of 3; a drop, no change, or a previous
     * rank of 0 gives no animation.
     */
    private void shoRankAnimationIfRaised(VoteResultInfo result) {
        int rankRaise = mCurRank - result.getRank();
        if (rankRaise > 0) {
            showRankRaiseAnimation(rankRaise);
        }
    }

    /**
     * Returns null for Kotlin's Unit; a null result is only logged and leaves isInitVotes false.
     */
    private Unit onRemainVoteAndRankLoaded(Boolean ifTimeout, VoteResultInfo result, String id, HttpException exception) {
        if (result == null) {
            Log.e(TAG, "getCurSourceVoteAndRank: result is null");
            return null;
        }
        // Drops a response for an item other than the one now bound, since data may have changed
        // during the request.
        if (!TextUtils.equals(data.getUniqueId(), id)) {
            return null;
        }
        Log.d(TAG, "Cur video rank = " + result.getRank() + "  Cur video rank = " + result.getVoteCount() + " Cur challenge state = " + result.getChallengeState());
        checkChallengeState2UpdateUI(result);
        updateRanking(result);
        updateVoteNum(result.getVoteCount());
        updateRemainVote(result.getRemainVote());
        isInitVotes = true;
        if (isAutoShowAfterDataLoaded) {
            show(curIsFullScreen());
        }
        return null;
    }

    /**
     * Aborts when the current item has no id; otherwise blocks show until the response arrives.
     */
    public void getCurSourceVoteAndRank() {
        if (data.getUniqueId() == null) {
            Log.e(TAG, "getCurSourceVoteAndRank: cur source ID is null, abort get vote info");
            return;
        }
        String videoId = data.getUniqueId();
        isInitVotes = false;
        mCurRequest = ChallengeVoteApi.INSTANCE.getRemainVoteAndRank(
                data.getInsChallengeId(),
                videoId,
                (ifTimeout, result, id, exception) -> onRemainVoteAndRankLoaded(ifTimeout, result, id, exception));
    }

    /**
     * Takes the oldest queued id and falls back to the current item's id when the queue is empty;
     * the id is removed from the queue even if data is null.
     */
    private void postVoteNum(int voteNum) {
        String currentVoteId = waitForPostVoteNum.pollLast();
        Log.d(TAG, "postVoteNum: begin to vote for " + currentVoteId);
        if (data == null) {
            return;
        }
        if (null == currentVoteId) {
            currentVoteId = data.getUniqueId();
        }
        String finalCurrentVoteId = currentVoteId;
        if (null == currentVoteId) {
            return;
        }
        ChallengeVoteApi.INSTANCE.postVoteNum(data.getInsChallengeId(), finalCurrentVoteId, voteNum, (timeout, result, id, exception) -> onPostVoteNumResult(timeout, result, id, exception));
    }

    /**
     * Only successful results update the UI; rank, count and animations are applied only when the
     * voted id matches the current item.
     */
    private Unit onPostVoteNumResult(Boolean ifTimeout, VoteResultInfo result, String id, HttpException exception) {
        if (result == null) {
            Log.e(TAG, "postVoteNum: result is null");
            return null;
        }
        Log.d(TAG, "Vote result: " + result.getIfSuccess());
        if (result.getIfSuccess()) {
            if (checkSourceId(id, data.getUniqueId())) {
                shoRankAnimationIfRaised(result);
                updateVoteNum(result.getVoteCount());
                showVoteNumChangedAnimation(result);
                updateRanking(result);
            }
            // Remaining votes are refreshed even when the result belongs to a previous item.
            updateRemainVote(result.getRemainVote());
        }
        return null;
    }

    /**
     * Cancels the slide-in and the pending load so a late response cannot update a hidden layout.
     */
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

    /**
     * Checks run in order: data loaded and displayable, then the small-screen rule, then whether
     * it is already showing.
     */
    public void show(boolean isFullscreen) {
        Log.d(TAG, "show: operation called");
        if (!mDisplayable || !isInitVotes) { // 需要数据之后才能显示
            Log.d(TAG, "show: cur show rule is not displayable or the remain votes is in initialization");
            return;
        }
        // In a small screen a settled or completed challenge is hidden rather than shown.
        if (!isFullscreen && (mCurChallengeState == IN_SETTLEMENT || mCurChallengeState == COMPLETE)) {
            hide();
            Log.d(TAG, "show: don't show. Reason: the challenge is over or settlement");
            return;
        }
        if (isShowing) {
            return;
        }
        // The slide is posted so it starts after layout, when onSizeChanged has set the edge
        // offset.
        resetViews();
        setAlpha(0f);
        isShowing = true;
        setVisibility(VISIBLE);
        post(this::animateShowIn);
    }

    /**
     * 在挑战显示之前先设置它的调用base参数
     *
     * @param data 挑战数据
     * @param isAutoShowAfterDataLoaded 数据加载调用后如果 show 会调用显示
     */
    public void setUpChallengeInfo(T data, boolean isAutoShowAfterDataLoaded) {
        // Stores data before loading, since getCurSourceVoteAndRank reads the item id from it.
        this.data = data;
        this.isAutoShowAfterDataLoaded = isAutoShowAfterDataLoaded;
        getCurSourceVoteAndRank();
    }

    public void setOnRemainVoteOverListener(OnRemainVoteOverListener onRemainVoteOverListener) {
        this.mOnRemainVoteOverListener = onRemainVoteOverListener;
    }

    public void setOnFullScreenIn(CheckCurIsFullscreen checkCurIsFullscreen) {
        this.checkCurIsFullscreen = checkCurIsFullscreen;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cast requires the parent to give MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        mRightEdgeOffset = w + getPaddingEnd() + params.rightMargin;
    }
}
