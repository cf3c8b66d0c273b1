package com.zj.emotionbar.adapt2cc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zj.emotionbar.R;
import com.zj.emotionbar.data.Emoticon;
import com.zj.emotionbar.data.EmoticonPack;
import com.zj.emotionbar.interfaces.ExtInflater;
import com.zj.emotionbar.utils.imageloader.GlideLoader;
import com.zj.emotionbar.widget.EmotionPackTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat input bar: a row with the voice button, the text field, the sticker and function
 * toggles, the gift button and send; above it the extra area (the message being replied to,
 * filled by an {@link ExtInflater}) and the blocked notice, below it the sticker panel (one page
 * per pack, chosen on the pack tabs) or the function views. What the user sends goes to the
 * {@link OnKeyboardListener} with the extra data, which a send takes away.
 */
public class CCEmojiLayout<T, E extends Emoticon> extends LinearLayout {

    private final FrameLayout extLayout;
    private final LinearLayout chatInputRootView;
    private final TextView blockedView;
    private final EditText editText;
    private final View giftView;
    private final FrameLayout panel;
    private final LinearLayout funcLayout;
    private final LinearLayout emoticonLayout;
    private final RecyclerView emoticonList;
    private final TextView emoticonState;
    private final List<EmoticonPack<E>> packs = new ArrayList<>();
    private final EmotionPackTabAdapter<E> tabAdapter = new EmotionPackTabAdapter<>(() -> packs);
    private EmoticonPack<E> selectedPack;
    private ExtInflater<T> extInflater;
    private OnKeyboardListener<T, E> listener;
    private T extData;

    public CCEmojiLayout(Context context) {
        this(context, null, 0);
    }

    public CCEmojiLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public CCEmojiLayout(Context context, @Nullable AttributeSet attrs, int def) {
        super(context, attrs, def);
        setOrientation(VERTICAL);
        blockedView = new TextView(context);
        blockedView.setGravity(Gravity.CENTER);
        blockedView.setVisibility(GONE);
        extLayout = new FrameLayout(context);
        extLayout.setVisibility(GONE);
        chatInputRootView = new LinearLayout(context);
        chatInputRootView.setGravity(Gravity.CENTER_VERTICAL);
        Button voice = button("🎤");
        editText = new EditText(context);
        Button emoji = button("☺");
        Button func = button("+");
        giftView = button("🎁");
        Button send = button(context.getString(android.R.string.ok));
        chatInputRootView.addView(voice);
        chatInputRootView.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        chatInputRootView.addView(emoji);
        chatInputRootView.addView(func);
        chatInputRootView.addView(giftView);
        chatInputRootView.addView(send);
        panel = new FrameLayout(context);
        panel.setVisibility(GONE);
        funcLayout = new LinearLayout(context);
        emoticonLayout = new LinearLayout(context);
        emoticonLayout.setOrientation(VERTICAL);
        emoticonState = new TextView(context);
        emoticonState.setGravity(Gravity.CENTER);
        emoticonList = new RecyclerView(context);
        emoticonList.setLayoutManager(new GridLayoutManager(context, 4));
        RecyclerView tabs = new RecyclerView(context);
        tabs.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        tabs.setAdapter(tabAdapter);
        tabAdapter.setItemClickListeners(this::selectPack);
        emoticonLayout.addView(emoticonState);
        emoticonLayout.addView(emoticonList);
        emoticonLayout.addView(tabs);
        panel.addView(funcLayout);
        panel.addView(emoticonLayout);
        addView(blockedView);
        addView(extLayout);
        addView(chatInputRootView);
        addView(panel);

        send.setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            if (text.isEmpty() || listener == null) return;
            listener.sendText(text, takeExtData());
            editText.setText("");
        });
        emoji.setOnClickListener(v -> showPanel(emoticonLayout));
        func.setOnClickListener(v -> showPanel(funcLayout));
        voice.setOnTouchListener((v, event) -> {
            if (listener != null) listener.onVoiceEvent(v, event, extData);
            return true;
        });
    }

    private Button button(String text) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setMinWidth(0);
        b.setMinimumWidth(0);
        return b;
    }

    private void showPanel(View page) {
        boolean open = panel.getVisibility() == VISIBLE && page.getVisibility() == VISIBLE;
        panel.setVisibility(open ? GONE : VISIBLE);
        funcLayout.setVisibility(page == funcLayout ? VISIBLE : GONE);
        emoticonLayout.setVisibility(page == emoticonLayout ? VISIBLE : GONE);
        if (!open && page == emoticonLayout && selectedPack == null && !packs.isEmpty()) selectPack(packs.get(0));
    }

    private void selectPack(EmoticonPack<E> pack) {
        for (EmoticonPack<E> p : packs) p.setTag(p == pack);
        selectedPack = pack;
        tabAdapter.notifyDataSetChanged();
        showPack();
        if (listener != null) listener.onPageEmoticonSelected(pack);
    }

    private void showPack() {
        EmoticonPack<E> pack = selectedPack;
        List<E> items = pack == null || pack.getEmoticons() == null ? new ArrayList<>() : pack.getEmoticons();
        EmoticonPack.EmoticonStatus status = pack == null ? EmoticonPack.EmoticonStatus.NORMAL : pack.getStatus();
        emoticonState.setVisibility(status == EmoticonPack.EmoticonStatus.NORMAL ? GONE : VISIBLE);
        emoticonState.setText(status == EmoticonPack.EmoticonStatus.ERROR ? getContext().getString(R.string.emo_retry) : "…");
        emoticonState.setOnClickListener(v -> {
            if (listener != null && selectedPack != null && selectedPack.getStatus() == EmoticonPack.EmoticonStatus.ERROR) listener.onRetryClick(selectedPack);
        });
        emoticonList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView v = new ImageView(parent.getContext());
                int size = (int) (64 * getResources().getDisplayMetrics().density);
                v.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                return new RecyclerView.ViewHolder(v) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                E e = items.get(position);
                GlideLoader.INSTANCE.displayImage(e.getIcon() != null ? e.getIcon() : String.valueOf(e.getUrl()), (ImageView) holder.itemView);
                holder.itemView.setOnClickListener(v -> {
                    if (listener == null) return;
                    if (pack.getType() == EmoticonPack.EmoticonType.PAY.getType()) listener.onPayClick(e, pack);
                    else listener.sendSticker(e, v, takeExtData());
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public View getChatInputRootView() {
        return chatInputRootView;
    }

    public TextView getBlockedView() {
        return blockedView;
    }

    /** A blocked user sees the notice in place of the input row. */
    public void setBlocked(boolean blocked) {
        blockedView.setVisibility(blocked ? VISIBLE : GONE);
        chatInputRootView.setVisibility(blocked ? GONE : VISIBLE);
        if (blocked) reset();
    }

    /** Back to the plain input row: panels closed, gift button shown. */
    public void setViewNormaModel() {
        giftView.setVisibility(VISIBLE);
        reset();
    }

    public void setOnGiftClickListener(View.OnClickListener l) {
        giftView.setOnClickListener(l);
    }

    public void setOnFuncListener(@Nullable OnKeyboardListener<T, E> listener) {
        this.listener = listener;
    }

    public void setExtInflater(@Nullable ExtInflater<T> extInflater) {
        this.extInflater = extInflater;
    }

    /** Closes the sticker and function panels. */
    public void reset() {
        panel.setVisibility(GONE);
    }

    public void addFuncView(View view) {
        funcLayout.addView(view);
    }

    @Nullable
    public T getExtData() {
        return extData;
    }

    public void setExtData(@Nullable T data) {
        extData = data;
        if (extInflater != null) extInflater.onInflate(extLayout, LayoutInflater.from(getContext()), data);
    }

    /** The extra data, which is then taken off the input. */
    @Nullable
    public T takeExtData() {
        T data = extData;
        if (data != null) setExtData(null);
        return data;
    }

    public void setEmoticon(List<EmoticonPack<E>> list) {
        packs.clear();
        packs.addAll(list);
        selectedPack = null;
        tabAdapter.notifyDataSetChanged();
    }

    /** Puts a pack's new state (its stickers, loading, error) in place of the one with its id. */
    public void updateEmoticon(EmoticonPack<E> pack) {
        for (int i = 0; i < packs.size(); i++) {
            if (packs.get(i).getId() == pack.getId()) {
                packs.set(i, pack);
                if (selectedPack != null && selectedPack.getId() == pack.getId()) {
                    pack.setTag(true);
                    selectedPack = pack;
                    showPack();
                }
                tabAdapter.notifyItemChanged(i);
            }
        }
    }
}
