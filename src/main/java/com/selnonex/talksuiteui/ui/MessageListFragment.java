/*
 * Shows the conversation messages in a RecyclerView that is fed by MessageListViewModel's LiveData
 * through a MessageAdapter created when the fragment attaches. Each non-null emission replaces the
 * adapter's list, with layout optionally frozen during the swap. The list jumps to the newest
 * message on the first load or when exactly one message was added. Upward scrolls are reported to
 * the parent fragment if it implements OnScrollListener, and a global layout listener scrolls to
 * the end whenever the root view shrinks. That layout listener is added in subscribeUi and removed
 * in onDestroyView.
 */
package com.selnonex.talksuiteui.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.selnonex.pfcore.services.DiscoveryRepositoryIfc;
import com.selnonex.talksuitecore.model.EventRequestIfc;
import com.selnonex.talksuitecore.model.MessageService;
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.binding.MessageAdapter;
import com.selnonex.talksuiteui.databinding.FragmentMessageListBinding;
import com.selnonex.talksuiteui.viewmodel.MessageListViewModel;

import kotlin.Lazy;

import org.koin.java.standalone.KoinJavaComponent;

public class MessageListFragment extends Fragment {
    public static final String TAG = "MessageListFragment";
    private static final int ONE_WEEK_AGO = -7;
    private static final String PEOPLEFIRST = "peoplefirst";
    private static final String DAILY_QUESTION = "dailyquestion";
    private final MessageRepositoryIfc messageRepository = KoinJavaComponent.get(MessageRepositoryIfc.class);
    private final Lazy<MessageService> messageService = KoinJavaComponent.inject(MessageService.class);
    private Lazy<EventRequestIfc> eventService = KoinJavaComponent.inject(EventRequestIfc.class);
    private Lazy<DiscoveryRepositoryIfc> discoveryRepository = KoinJavaComponent.inject(DiscoveryRepositoryIfc.class);
    private FragmentMessageListBinding binding;
    /**
     * The adapter is created in onAttach, before onCreateView hands it to the RecyclerView, so one
     * adapter serves every view created while the fragment stays attached.
     */
    private MessageAdapter messageAdapter;
    /**
     * Holds the parent fragment, or stays null when the parent does not implement
     * OnScrollListener.
     */
    private OnScrollListener callback;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_list, container, false);
        binding.messageList.setAdapter(messageAdapter);
        // A maximum of 0 for view types 6 and 10 means holders of those types are never kept in
        // the pool and are always created anew.
        binding.messageList.getRecycledViewPool().setMaxRecycledViews(6, 0);
        binding.messageList.getRecycledViewPool().setMaxRecycledViews(10, 0);
        // With no item animator, list replacements show at once without change animations.
        binding.messageList.setItemAnimator(null);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (layoutListener != null) {
            // The null check covers a view that is destroyed before subscribeUi has added the
            // listener.
            binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDestroyView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MessageListViewModel viewModel = ViewModelProviders.of(this).get(MessageListViewModel.class);
        subscribeUi(viewModel);
    }

    private void subscribeUi(MessageListViewModel viewModel) {
        // Clearing earlier observers owned by this fragment prevents duplicate callbacks if
        // subscribeUi runs again on the same view model.
        viewModel.getMessages().removeObservers(this);
        viewModel.getMessages().observe(this, messages -> {
                    if (messages != null) {
                        // When the view model's freeze flag is set, layout is frozen while the new
                        // list is set and unfrozen right after.
                        if (viewModel.getFreezeMessageFlag()) {
                            binding.messageList.setLayoutFrozen(true);
                        }
                        int oldCount = messageAdapter.getItemCount();
                        messageAdapter.setList(messages);
                        if (viewModel.getFreezeMessageFlag()) {
                            binding.messageList.setLayoutFrozen(false);
                        }
                        // Scrolls to the last item on the first load (old count 0) or when exactly
                        // one item was added: going from 20 to 21 items scrolls, while going from
                        // 20 to 23, or shrinking, does not.
                        if (oldCount == 0 || messageAdapter.getItemCount() - oldCount == 1) {
                            binding.messageList.scrollToPosition(messages.size() - 1);
                        }
                    }
                    // This runs even for a null list, flushing any pending bindings right away.
                    binding.executePendingBindings();
                }
        );
        binding.messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // Only upward scrolls (negative dy) are reported, and isAtTop is true when the
                // first item is fully visible.
                if (dy < 0 && callback != null) {
                    callback.onScrollUpwards(position == 0);
                }
            }
        });

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout pass never counts as a shrink.
            private int previousHeight;

            @Override
            public void onGlobalLayout() {
                int newHeight = binding.getRoot().getHeight();
                // A root height smaller than at the previous layout pass scrolls to the last item,
                // while an equal or larger height is only recorded.
                if (newHeight < previousHeight) {
                    int count = binding.messageList.getAdapter().getItemCount();
                    if (count > 0) {
                        binding.messageList.scrollToPosition(count - 1);
                    }
                }
                previousHeight = newHeight;
            }
        };
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // LiveData delivers to a lifecycle owner only once it is started, which comes after
        // onActivityCreated, so the first delivery sees the flag already reset.
        viewModel.resetFreezeMessageFlag();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        messageAdapter = createMessageAdapter();
        if (getParentFragment() instanceof OnScrollListener) {
            callback = (OnScrollListener) getParentFragment();
        }
    }

    /**
     * The default adapter routes button clicks to a ButtonCallbackImpl built with this fragment.
     */
    protected MessageAdapter createMessageAdapter() {
        return new MessageAdapter(getButtonCallback());
    }

    private ButtonCallback getButtonCallback() {
        return new ButtonCallbackImpl(this);
    }

    public interface OnScrollListener {
        void onScrollUpwards(boolean isAtTop);
    }

}
