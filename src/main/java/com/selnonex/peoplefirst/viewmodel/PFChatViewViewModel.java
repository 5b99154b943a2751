/*
 * Chat view model that adds a web-view button and its own focus-mode visibility field on top of
 * ChatViewViewModel. Button clicks go to observers through LiveButtonClick. Focus mode maps a
 * boolean onto VISIBLE or GONE, starting hidden.
 */
package com.selnonex.peoplefirst.viewmodel;

import android.app.Application;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.selnonex.peoplefirst.services.PeopleFirstWebAppServiceIfc;
import com.selnonex.peoplefirst.util.LiveButtonClick;
import com.selnonex.talksuiteui.viewmodel.ChatViewViewModel;

import org.koin.java.standalone.KoinJavaComponent;

public class PFChatViewViewModel extends ChatViewViewModel {
    private final ObservableInt focusModeVisibility = new ObservableInt();
    private final PeopleFirstWebAppServiceIfc pfWebAppService;
    private final LiveButtonClick webViewButtonClick = new LiveButtonClick();

    public PFChatViewViewModel(@NonNull Application application) {
        super(application);
        pfWebAppService = KoinJavaComponent.get(PeopleFirstWebAppServiceIfc.class);
        focusModeVisibility.set(View.GONE);
    }

    public LiveButtonClick getWebViewAction() {
        return webViewButtonClick;
    }

    public void onWebViewButtonClick(final View view) {
        webViewButtonClick.notifyClicked();
    }

    /**
     * Checked again on each call, so the button's visibility follows the web app service's current
     * state.
     */
    public int getWebViewVisibility() {
        return pfWebAppService.hasPeopleFirstWebApp() ? View.VISIBLE : View.GONE;
    }

    public void setFocusMode(final boolean focusMode) {
        if (focusMode) {
            focusModeVisibility.set(View.VISIBLE);
        } else {
            focusModeVisibility.set(View.GONE);
        }
    }

    /**
     * Overrides the base getter so bindings read this class's field, which setFocusMode updates.
     */
    @Override
    public ObservableInt getFocusModeVisibility() {
        return focusModeVisibility;
    }
}
