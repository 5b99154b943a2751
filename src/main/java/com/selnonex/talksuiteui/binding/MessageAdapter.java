/*
 * Renders a chat conversation in a RecyclerView. Each Message reports a numeric view type. That
 * number picks the layout inflated in onCreateViewHolder and the binding cast and model setter
 * used in setHolderMessage, so the two switches must list the same numbers. setList swaps in a new
 * list, lets DiffUtil dispatch the changes, and sets the canAnimate flag when the list grew by
 * exactly one. onBindViewHolder fills the holder, clears the flag for any position but the last,
 * and executeBindings plays the enter animation once before flushing the data binding. Carousel
 * and quick-reply rows also build nested content wired to the shared ButtonCallback.
 */
package com.selnonex.talksuiteui.binding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selnonex.pfcore.binding.RecyclerViewHolder;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.model.Carousel;
import com.selnonex.talksuitecore.model.ContactEntity;
import com.selnonex.talksuitecore.model.ImageEntity;
import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.model.QuickReplyEntity;
import com.selnonex.talksuitecore.model.TextEntity;
import com.selnonex.talksuitecore.model.attachments.Button;
import com.selnonex.talksuitecore.model.card.ActionCard;
import com.selnonex.talksuitecore.model.card.Card;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.databinding.IncludedQuickreplyButtonBinding;
import com.selnonex.talksuiteui.databinding.ItemCarouselBinding;
import com.selnonex.talksuiteui.databinding.ItemContactBotBinding;
import com.selnonex.talksuiteui.databinding.ItemContactUserBinding;
import com.selnonex.talksuiteui.databinding.ItemImageBotBinding;
import com.selnonex.talksuiteui.databinding.ItemImageUserBinding;
import com.selnonex.talksuiteui.databinding.ItemQuickReplyBinding;
import com.selnonex.talksuiteui.databinding.ItemTextBotBinding;
import com.selnonex.talksuiteui.databinding.ItemTextUserBinding;
import com.selnonex.talksuiteui.ui.ButtonCallback;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    private static final String TAG = "MessageAdapter";

    /**
     * Holds the current messages and starts as an empty ArrayList; getList returns this same
     * reference, not a copy.
     */
    private List<? extends Message> messageList;
    /**
     * Handed to each nested CarouselAdapter and to each quick-reply button, so clicks from any row
     * reach this one handler.
     */
    private final ButtonCallback buttonCallback;
    // workaround to get only latest message animated
    private boolean canAnimate = false;

    public MessageAdapter(ButtonCallback buttonCallback) {
        this.buttonCallback = buttonCallback;
        this.messageList = new ArrayList<>();
    }

    public List<? extends Message> getList() {
        return messageList;
    }

    public void setList(final List<? extends Message> messageList) {
        if (this.messageList == null) {
            this.messageList = messageList;
            notifyItemRangeInserted(0, messageList.size());
        } else {
            // hacky to determine if an item is added at the end
            if(messageList.size() - this.messageList.size() == 1) canAnimate = true;

            // The line above sets the animation flag only for a growth of exactly one, for example
            // old size 4 and new size 5. The diff itself is computed synchronously on the calling
            // thread.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ListItemDiffCallback(this.messageList, messageList));
            // The new list is stored before the updates are dispatched, so the counts and binds
            // those notifications lead to read the new positions.
            this.messageList = messageList;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The base class returns 0 here; that value is used only when the list is null.
        int defaultViewType = super.getItemViewType(position);

        // The message's own type is returned unchanged, so a type that onCreateViewHolder does not
        // list gets the empty layout.
        return messageList != null
                ? messageList.get(position).getViewType()
                : defaultViewType;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ViewDataBinding binding;
        // Types 0 and 1 share the user text layout, 3 and 4 share the user image layout, and 11
        // and 12 share the user contact layout. A new type needs a case here and in
        // setHolderMessage with the same binding class, or the cast there fails.
        switch (viewType) {
            case 0:
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_text_user, parent, false);
                break;
            case 1:
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_text_user, parent, false);
                break;
            case 2:
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_text_bot, parent, false);
                break;
            case 3:
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_image_user, parent, false);
                break;
            case 4:
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_image_user, parent, false);
                break;
            case 5:
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_image_bot, parent, false);
                break;
            case 6:
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_carousel, parent, false);
                break;
            case 10:
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_quick_reply, parent, false);
                break;
            case 11:
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_contact_user, parent, false);
                break;
            case 12:
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_contact_user, parent, false);
                break;
            case 13:
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_contact_bot, parent, false);
                break;
            // Unknown types inflate item_empty. setHolderMessage has no case for them, so the row
            // is left without a model.
            default:
                Logger.debug(TAG, "Unknown view type was selected. Select empty view...");
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_empty, parent, false);
                break;
        }
        return new RecyclerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        setHolderMessage(holder, position);
        // This runs after the message is set and before executeBindings. Binding any row other
        // than the last clears the flag, so only the last position can play the animation set by
        // setList. If another row is bound first in that pass, the new item is not animated.
        if (position != getItemCount() - 1) canAnimate = false;
        executeBindings(holder);
    }

    /**
     * Casts both the holder's binding and the message according to the message's view type. This
     * relies on RecyclerView reusing a holder only for the view type it was created with.
     */
    protected void setHolderMessage(RecyclerViewHolder holder, int position) {
        Message message = getMessageAtPosition(position);
        switch (message.getViewType()) {
            case 0:
                ItemTextUserBinding userBinding = (ItemTextUserBinding) holder.getBinding();
                userBinding.setMessage((TextEntity) message);
                break;
            case 1:
                userBinding = (ItemTextUserBinding) holder.getBinding();
                userBinding.setMessage((TextEntity) message);
                break;
            case 2:
                ItemTextBotBinding botBinding = (ItemTextBotBinding) holder.getBinding();
                botBinding.setMessage((TextEntity) message);
                break;
            case 3:
                ItemImageUserBinding imageUserBinding = (ItemImageUserBinding) holder.getBinding();
                imageUserBinding.setImage((ImageEntity) message);
                break;
            case 4:
                imageUserBinding = (ItemImageUserBinding) holder.getBinding();
                imageUserBinding.setImage((ImageEntity) message);
                break;
            case 5:
                ItemImageBotBinding imageBotBinding = (ItemImageBotBinding) holder.getBinding();
                imageBotBinding.setImage((ImageEntity) message);
                break;
            case 6:
                ItemCarouselBinding carouselBinding = (ItemCarouselBinding) holder.getBinding();
                Carousel carousel = (Carousel) message;
                carouselBinding.setMessage(carousel);
                // A fresh CarouselAdapter is built on every bind, so a recycled row never shows
                // cards from the message it held before.
                CarouselAdapter adapter = new CarouselAdapter(buttonCallback);
                adapter.setList(carousel.getCards());
                carouselBinding.carousel.setAdapter(adapter);

                // disable item animations of the carousel
                carouselBinding.carousel.setItemAnimator(null);


                // scroll to the largest card so it gets measured, then keep the resulting
                // height as minimum height of the carousel
                handleRecyclerViewMinimumHeight(carouselBinding, carousel);
                break;
            case 10:
                QuickReplyEntity quickReplyEntity = (QuickReplyEntity) message;
                ItemQuickReplyBinding quickReplyBinding = (ItemQuickReplyBinding) holder.getBinding();
                quickReplyBinding.setQuickReply(quickReplyEntity);
                quickReplyBinding.setCallback(buttonCallback);
                // The buttons are rebuilt from the hero card on every bind and share the same
                // callback as the quick-reply binding.
                addButtons(holder.itemView.getContext(), quickReplyBinding.horizontalScrollView, quickReplyBinding.buttonContainer, quickReplyEntity.getHeroCard());
                break;
            case 11:
                ItemContactUserBinding contactUserBinding = (ItemContactUserBinding) holder.getBinding();
                contactUserBinding.setMessage((ContactEntity) message);
                break;
            case 12:
                contactUserBinding = (ItemContactUserBinding) holder.getBinding();
                contactUserBinding.setMessage((ContactEntity) message);
                break;
            case 13:
                ItemContactBotBinding contactBotBinding = (ItemContactBotBinding) holder.getBinding();
                contactBotBinding.setMessage((ContactEntity) message);
                break;
        }
    }

    /*
     * Animates the newly added item if needed and executes the pending bindings of the holder.
     */
    protected void executeBindings(RecyclerViewHolder holder) {
        // The flag is cleared right after the animation starts, so a later rebind of the same row
        // does not replay it.
        if(canAnimate) {
            Animation enterFromBottom = AnimationUtils.loadAnimation(holder.getBinding().getRoot().getContext(),
                    R.anim.enter_from_bottom);
            holder.itemView.startAnimation(enterFromBottom);
            canAnimate = false;
        }

        // Evaluates the pending binding changes now instead of on the next frame, so the row
        // carries its data when it is measured.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Picks the card with the highest predictSizeScore. The strict greater-than keeps the first of
     * equal scores, and if no score is above 0 the index stays 0. For example, scores 2, 5, 5 give
     * index 1.
     */
    private void handleRecyclerViewMinimumHeight(ItemCarouselBinding itemCarouselBinding, Carousel carousel) {
        int index = 0;
        int maxScore = 0;
        for(Card card : carousel.getCards()) {
            if(card.predictSizeScore() > maxScore) {
                // indexOf returns the first card equal to this one, which is its own position
                // unless an earlier card compares equal.
                index = carousel.getCards().indexOf(card);
                maxScore = card.predictSizeScore();
            }
        }

        // Clears a minimum height left over from the message this recycled row showed before, so
        // the new measurement is not held up by it.
        itemCarouselBinding.carousel.setMinimumHeight(0);
        itemCarouselBinding.carousel.scrollToPosition(index);
        // On the next layout pass, after the largest card is laid out, the carousel keeps its
        // height as the minimum and returns to the first card. Removing the listener makes this
        // run only once per bind.
        itemCarouselBinding.carousel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                itemCarouselBinding.carousel.scrollToPosition(0);
                itemCarouselBinding.carousel.setMinimumHeight(itemCarouselBinding.carousel.getHeight());
                itemCarouselBinding.carousel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void addButtons(Context context, ViewGroup parentView, ViewGroup buttonContainer, ActionCard heroCard){
        // Drops buttons from the previous message, since holders are recycled.
        buttonContainer.removeAllViews();
        int index = 0;

        for(Button button : heroCard.getButtons()) {
            // Because attachToRoot is true, each button is added to the container in the card's
            // button order.
            final IncludedQuickreplyButtonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.included_quickreply_button, buttonContainer, true);
            // The tag is the button's position as a string: "0", "1", "2" and so on.
            binding.setTag(Integer.toString(index));
            binding.setButton(button);
            binding.setCallback(buttonCallback);
            binding.executePendingBindings();
            index++;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return messageList == null ? 0 : messageList.size();
    }

    /**
     * Used by setHolderMessage; it indexes the list directly with no bounds check of its own.
     */
    public Message getMessageAtPosition(int position) {
        return messageList.get(position);
    }
}
