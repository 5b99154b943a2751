/*
 * Binds an EmailCard to a card row with a subject, a body, an included bot icon and an included
 * person view. setCard records bit 1 and invalidateAll records bit 2. executeBindings copies and
 * clears these bits, reads the card's person, bot icon visibility and email content, and applies
 * texts, visibilities and left padding only when either bit was set. The person is handed to the
 * included person binding. Both included bindings are executed at the end of every pass and share
 * this binding's lifecycle owner and pending state.
 */
package com.selnonex.talksuiteui.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonex.talksuitecore.model.attachments.EmailContent;
import com.selnonex.talksuitecore.model.attachments.Person;
import com.selnonex.talksuitecore.model.card.EmailCard;
import com.selnonex.talksuiteui.BR;
import com.selnonex.talksuiteui.R;

public class ItemEmailCardBindingImpl extends ItemEmailCardBinding {


    /**
     * Eight mapping slots: the bot icon include sits in slot 5 under view slot 1, the person
     * include in slot 6 under view slot 2, and the button container is found by its id and placed
     * in slot 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"included_bot_icon"}, new int[]{5}, new int[]{R.layout.included_bot_icon});
        sIncludes.setIncludes(2, new String[]{"included_person"}, new int[]{6}, new int[]{R.layout.included_person});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_container, 7);
    }

    /**
     * Bit 1 marks a card change and bit 2 a full rebind, and executeBindings acts on either one
     * through the mask 3. The constructor's invalidateAll narrows the initial -1 to 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout paddedLayout;
    private final LinearLayout topLayout;
    private final IncludedBotIconBinding botIconBinding;
    private final LinearLayout contentLayout;
    private final IncludedPersonBinding personBinding;

    public ItemEmailCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemEmailCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 7 and 3 become the superclass's body, buttonContainer and subject fields, in
        // that order.
        super(bindingComponent, root, 0, (TextView)bindings[4], (LinearLayout)bindings[7], (TextView)bindings[3]);
        this.body.setTag((Object)null);
        this.paddedLayout = (LinearLayout)bindings[0];
        this.paddedLayout.setTag((Object)null);
        this.topLayout = (LinearLayout)bindings[1];
        this.topLayout.setTag((Object)null);
        this.botIconBinding = (IncludedBotIconBinding)bindings[5];
        this.setContainedBinding(this.botIconBinding);
        this.contentLayout = (LinearLayout)bindings[2];
        this.contentLayout.setTag((Object)null);
        this.personBinding = (IncludedPersonBinding)bindings[6];
        this.setContainedBinding(this.personBinding);
        this.subject.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this){
            this.mDirtyFlags = 2L;
        }

        this.botIconBinding.invalidateAll();
        this.personBinding.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reports pending work when a local bit is set, or otherwise when either included binding
        // still has changes.
        return this.botIconBinding.hasPendingBindings()?true:(this.personBinding.hasPendingBindings()?true:false);
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if(BR.card == variableId) {
            this.setCard((EmailCard)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Null is accepted. The bind then clears both texts, hides the subject and body, passes a null
     * person and keeps the bot icon visible.
     */
    public void setCard(EmailCard Card) {
        this.mCard = Card;
        synchronized(this){
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.card);
        this.requestRebind();
    }

    /**
     * Shares the owner with both included bindings.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.botIconBinding.setLifecycleOwner(lifecycleOwner);
        this.personBinding.setLifecycleOwner(lifecycleOwner);
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock, so a change that arrives during a bind sets a
        // bit again and gets its own pass.
        synchronized(this){
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        EmailCard card = this.mCard;
        String subjectText = null;
        long cardDirty = dirtyFlags & 3L;
        int botIconVisibility;
        boolean hasContent;
        String bodyText;
        float paddingLeft;
        Person person;
        if(cardDirty != 0L) {
            EmailContent emailContent;
            if(card != null) {
                person = card.getPerson();
                botIconVisibility = card.getBotIconVisibility();
                emailContent = card.getEmailContent();
            } else {
                emailContent = null;
                person = null;
                botIconVisibility = 0;
            }

            boolean botIconShown = botIconVisibility == 0;
            hasContent = emailContent != null;

            if(cardDirty != 0L) {
                if(botIconShown) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            // Bits 32 and 128 are set only when email content exists, and they gate the emptiness
            // checks below. Without content, bits 16 and 64 are set instead, and the body and
            // subject stay hidden.
            if((dirtyFlags & 3L) != 0L) {
                if(hasContent) {
                    dirtyFlags = dirtyFlags | 32L | 128L;
                } else {
                    dirtyFlags = dirtyFlags | 16L | 64L;
                }
            }

            if(emailContent != null) {
                bodyText = emailContent.getBody();
                subjectText = emailContent.getSubject();
            } else {
                bodyText = null;
            }

            // The left padding is message_margin when the bot icon visibility is exactly 0
            // (VISIBLE), and message_list_margin otherwise, read in pixels from resources.
            paddingLeft = botIconShown ? this.paddedLayout.getResources().getDimension(R.dimen.message_margin)
                    : this.paddedLayout.getResources().getDimension(R.dimen.message_list_margin);
        } else {
            bodyText = null;
            subjectText = null;
            person = null;
            paddingLeft = 0.0F;
            botIconVisibility = 0;
            hasContent = false;
        }

        boolean showBody;
        // TextUtils.isEmpty treats null and zero-length text alike. For content with body "" and
        // subject "Hi", the body is GONE (8) and the subject is VISIBLE (0).
        if((32L & dirtyFlags) != 0L) {
            showBody = !TextUtils.isEmpty(bodyText);
        } else {
            showBody = false;
        }

        boolean showSubject;
        if((128L & dirtyFlags) != 0L) {
            showSubject = !TextUtils.isEmpty(subjectText);
        } else {
            showSubject = false;
        }

        long contentDirty = dirtyFlags & 3L;
        int bodyVisibility;
        int subjectVisibility;
        if(contentDirty != 0L) {
            // Forces both flags false when content is missing, which matches the bit gating above.
            if(!hasContent) {
                showBody = false;
                showSubject = false;
            }

            if(contentDirty != 0L) {
                if(showBody) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }

            if((dirtyFlags & 3L) != 0L) {
                if(showSubject) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            bodyVisibility = showBody ? 0 : 8;
            subjectVisibility = showSubject ? 0 : 8;
        } else {
            bodyVisibility = 0;
            subjectVisibility = 0;
        }

        // Views change only when bit 1 or bit 2 was set. The person goes to the included binding,
        // which shows it when its own pass runs below.
        if((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.body, bodyText);
            this.body.setVisibility(bodyVisibility);
            ViewBindingAdapter.setPaddingLeft(this.paddedLayout, paddingLeft);
            this.botIconBinding.getRoot().setVisibility(botIconVisibility);
            this.personBinding.setPerson(person);
            TextViewBindingAdapter.setText(this.subject, subjectText);
            this.subject.setVisibility(subjectVisibility);
        }

        // Runs on every pass, so the included bindings apply their own pending changes even when
        // the card did not change.
        executeBindingsOn(this.botIconBinding);
        executeBindingsOn(this.personBinding);
    }

    /**
     * A field count of 0 means no observable field is tracked here, so this never requests a
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
