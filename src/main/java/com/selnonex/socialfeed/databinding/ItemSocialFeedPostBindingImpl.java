/*
 * Fills the social post card from a Post. setPost and invalidateAll set a dirty bit and request a
 * rebind. executeBindings later reads the post's owner, posted time frame, title and media, sets
 * the texts, loads the images through SocialFeedBindingAdaptersKt, and switches views between
 * VISIBLE and GONE by media type. Each method touches mDirtyFlags only under the instance lock.
 * Bit 0x1 (post changed) or 0x2 (full invalidation) starts a pass, and higher bits set during the
 * pass decide which media fields are read.
 */
package com.selnonex.socialfeed.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.peoplefirst.socialfeed.binding.SocialFeedBindingAdaptersKt;
import com.selnonex.peoplefirst.socialfeed.model.Post;
import com.selnonex.peoplefirst.socialfeed.model.PostMedia;
import com.selnonex.peoplefirst.socialfeed.model.PostOwner;
import com.selnonex.socialfeed.BR;
import com.selnonex.socialfeed.R;

public class ItemSocialFeedPostBindingImpl extends ItemSocialFeedPostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these two views are found by id, in slots 10 and 11; the other slots are filled by
        // mapBindings itself, and the constructor then clears those views' tags.
        sViewsWithIds.put(R.id.description_post, 10);
        sViewsWithIds.put(R.id.post_gif_icon, 11);
    }
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.selnonex.pfcore.view.CircularImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView8;

    public ItemSocialFeedPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, indices 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemSocialFeedPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 10 description, 11 gif icon, 7 post image, 6 link, 9 video; the base class
        // keeps these as named fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.webkit.WebView) bindings[9]
            );
        // Unnamed views: 0 is the card root, 1 gets the owner photo, 2 is a CircularImageView
        // shown instead when the photo URL is null, 3 to 5 show owner name, posted date and title,
        // and 8 is shown only for gif media.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.selnonex.pfcore.view.CircularImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.postImage.setTag(null);
        this.postLink.setTag(null);
        this.videoWebView.setTag(null);
        setRootTag(root);
        // mDirtyFlags holds all ones from its initializer until this call replaces it with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced; 0x2 alone still runs the
                // full pass because executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, after setPost or invalidateAll and before
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.post (1) is accepted; the cast throws ClassCastException for a non-Post object,
        // and other ids return false with no change.
        if (BR.post == variableId) {
            setPost((Post) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPost(@Nullable Post Post) {
        this.mPost = Post;
        synchronized(this) {
            // ORed, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.post);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed (0 local fields were given to the base class), so no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setPost during this pass sets its
            // bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Post post = this.mPost;
        String postOwnerName = null;
        String postPostedDate = null;
        String postTitle = null;
        PostMedia postMedia = null;
        String postMediaType = null;
        PostOwner postOwner = null;
        PostOwner postOwner1 = null;
        String postOwnerPhotoUrl = null;
        boolean postOwnerPhotoUrlIsNull = false;
        boolean postMediaTypeIsGif = false;
        boolean postMediaTypeIsImage = false;
        boolean postMediaTypeIsYoutube = false;
        boolean postMediaTypeIsExternalUrl = false;
        boolean postImageIsShown = false;
        int postOwnerPhotoUrlIsNullViewVISIBLEViewGONE = 0;
        int postOwnerPhotoUrlIsNullViewGONEViewVISIBLE = 0;
        int postMediaTypeIsGifViewVISIBLEViewGONE = 0;
        int postMediaTypeIsYoutubeViewVISIBLEViewGONE = 0;
        int postMediaTypeIsExternalUrlViewVISIBLEViewGONE = 0;
        int postImageIsShownViewVISIBLEViewGONE = 0;
        String postMediaImageUrl = null;
        String postMediaGifId = null;
        String postImageSource = null;

        // All reads depend on 0x1 or 0x2; when neither is set, no derived bit is set below and no
        // view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // read post
            postOwner = ((post != null) ? post.getOwner() : null);
            // The owner is read twice into separate locals, one for the name and one for the photo
            // URL; both are null when post is null.
            postOwner1 = ((post != null) ? post.getOwner() : null);
            postMedia = ((post != null) ? post.getMedia() : null);
            postPostedDate = ((post != null) ? post.getDisplayPostedTimeFrame() : null);
            postTitle = ((post != null) ? post.getTitle() : null);


            if (postOwner != null) {
                // read post.owner.name
                postOwnerName = postOwner.getName();
            }
            if (postOwner1 != null) {
                // read post.owner.photoUrl
                postOwnerPhotoUrl = postOwner1.getPhotoUrl();
            }
            if (postMedia != null) {
                // read post.media.type
                postMediaType = postMedia.getType();
            }


            // read post.owner.photoUrl == null
            postOwnerPhotoUrlIsNull = (postOwnerPhotoUrl) == (null);
        if((dirtyFlags & 0x3L) != 0) {
            if(postOwnerPhotoUrlIsNull) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
            }
        }
            // read post.media.type == "gif"
            postMediaTypeIsGif = "gif".equals(postMediaType);
            // read post.media.type == "youtube"
            postMediaTypeIsYoutube = "youtube".equals(postMediaType);
            // read post.media.type == "external url"
            postMediaTypeIsExternalUrl = "external url".equals(postMediaType);
        // The gif test selects the media reads below: gif sets 0x80 so gifId is read, and any
        // other type, null included, sets 0x40 and 0x4 so imageUrl is read and the image type is
        // tested.
        if((dirtyFlags & 0x3L) != 0) {
            if(postMediaTypeIsGif) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x10000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(postMediaTypeIsYoutube) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(postMediaTypeIsExternalUrl) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }


            // read post.owner.photoUrl == null ? View.VISIBLE : View.GONE
            postOwnerPhotoUrlIsNullViewVISIBLEViewGONE = ((postOwnerPhotoUrlIsNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read post.owner.photoUrl == null ? View.GONE : View.VISIBLE
            postOwnerPhotoUrlIsNullViewGONEViewVISIBLE = ((postOwnerPhotoUrlIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read post.media.type == "youtube" ? View.VISIBLE : View.GONE
            postMediaTypeIsYoutubeViewVISIBLEViewGONE = ((postMediaTypeIsYoutube) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read post.media.type == "external url" ? View.VISIBLE : View.GONE
            postMediaTypeIsExternalUrlViewVISIBLEViewGONE = ((postMediaTypeIsExternalUrl) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read post.media.type == "gif" ? View.VISIBLE : View.GONE
            postMediaTypeIsGifViewVISIBLEViewGONE = ((postMediaTypeIsGif) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc0 is 0x40 | 0x80, and the gif test sets exactly one of them, so media is read again
        // on every pass; a null media leaves both URLs null.
        if ((dirtyFlags & 0xc0L) != 0) {
            // read post.media
            postMedia = ((post != null) ? post.getMedia() : null);
            if ((dirtyFlags & 0x40L) != 0 && postMedia != null) {
                // read post.media.imageUrl
                postMediaImageUrl = postMedia.getImageUrl();
            }
            if ((dirtyFlags & 0x80L) != 0 && postMedia != null) {
                // read post.media.gifId
                postMediaGifId = postMedia.getGifId();
            }
        }
        // Reached only for types other than gif, so postMediaTypeIsImage stays false for gif
        // posts, where the gif branch decides first.
        if ((dirtyFlags & 0x4L) != 0) {
            // read post.media.type == "image"
            postMediaTypeIsImage = "image".equals(postMediaType);
        }
        // Cases: type "image" gives shown true with source imageUrl; "gif" gives shown true with
        // source gifId; "youtube" gives shown false with source imageUrl; a null post gives shown
        // false with a null source.
        if ((dirtyFlags & 0x3L) != 0) {
            // the post image shows the gif for gif posts, otherwise the image url for image posts
            postImageIsShown = ((postMediaTypeIsGif) ? (true) : (postMediaTypeIsImage));
            postImageSource = ((postMediaTypeIsGif) ? (postMediaGifId) : (postMediaImageUrl));
        if((dirtyFlags & 0x3L) != 0) {
            if(postImageIsShown) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
            postImageIsShownViewVISIBLEViewGONE = ((postImageIsShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // loadPFImage is called with the computed source even when postImage is set to GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            SocialFeedBindingAdaptersKt.loadAuthor(this.mboundView1, postOwnerPhotoUrl);
            // mboundView1 and mboundView2 get opposite visibility: with a photo URL the loaded
            // image shows, and with null the CircularImageView shows.
            this.mboundView1.setVisibility(postOwnerPhotoUrlIsNullViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(postOwnerPhotoUrlIsNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView3, postOwnerName);
            TextViewBindingAdapter.setText(this.mboundView4, postPostedDate);
            TextViewBindingAdapter.setText(this.mboundView5, postTitle);
            // A gif post shows mboundView8 together with postImage; a youtube post shows only
            // videoWebView, and an external url post shows only postLink, because each test
            // compares the exact string.
            this.mboundView8.setVisibility(postMediaTypeIsGifViewVISIBLEViewGONE);
            SocialFeedBindingAdaptersKt.loadPFImage(this.postImage, postImageSource);
            this.postImage.setVisibility(postImageIsShownViewVISIBLEViewGONE);
            this.postLink.setVisibility(postMediaTypeIsExternalUrlViewVISIBLEViewGONE);
            this.videoWebView.setVisibility(postMediaTypeIsYoutubeViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): post
        flag 1 (0x2L): null
    flag mapping end*/
}
