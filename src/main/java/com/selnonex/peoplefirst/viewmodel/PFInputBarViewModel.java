/*
 * Controls the chat input bar's sticker and people keyboards and the icons beside them, holding
 * each visibility as an ObservableInt that layouts can bind to. The clocked-in, focus-mode and
 * manager setters store a local flag, pass it to the sticker service, then fire
 * refreshStickerKeyboard so observers can redraw. setupStickerKeyboard turns application feature
 * flags into per-sticker visibility once per instance, reading the role flags as they stand at
 * that call, so later setter calls do not rerun those choices. The click handlers keep the sticker
 * and contacts keyboards from being open together. Sticker taps pass through a throttle that also
 * checks whether messaging is currently allowed.
 */
package com.selnonex.peoplefirst.viewmodel;

import android.app.Application;
import android.databinding.ObservableInt;
import android.view.View;

import com.selnonex.peoplefirst.util.LiveButtonClick;
import com.selnonex.pfcore.model.analytics.AnalyticValue;
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc;
import com.selnonex.talksuitecore.model.ApplicationFeaturesData;
import com.selnonex.talksuitecore.model.attachments.Contact;
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;
import com.selnonex.talksuiteui.viewmodel.InputBarViewModel;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.standalone.KoinJavaComponent;

public class PFInputBarViewModel extends InputBarViewModel {

    private List<Contact> contacts;
    /**
     * Each of these visibility fields holds View.VISIBLE or View.GONE and starts as GONE in the
     * constructor.
     */
    private final ObservableInt stickerKeyboardVisibility;
    private final ObservableInt contactsKeyboardVisibility;
    private final ObservableInt showPeople;
    private final ObservableInt showDiary;
    private final ObservableInt showStickers;
    /**
     * Fired by every role setter so observers know the sticker set may have changed.
     */
    private final LiveButtonClick refreshStickerKeyboard;
    private final LiveButtonClick diaryButtonClick;

    private AnalyticsSecureServiceIfc analyticsService;

    /**
     * These Lazy dependencies are resolved on the first getValue() call, while the analytics
     * service is fetched at construction with get.
     */
    private Lazy<TalkSuiteLiveRepositoryIfc> talkSuiteLiveRepo;
    private Lazy<BotLiveRepositoryIfc> repository;
    private Lazy<StickersServiceIfc> stickerservice;

    /**
     * Makes setupStickerKeyboard run only once per instance; it is set only after every sticker
     * has been configured.
     */
    private boolean stickerKeyboardSetup = false;
    private Boolean isClockedIn = false;
    private boolean focusMode = false;
    private boolean isManager = false;
    /**
     * Time in milliseconds of the last accepted sticker tap, compared against
     * STICKER_CLICK_ATIMEOUT (milliseconds) in isMessageBlocked.
     */
    private long lastStickerClickTimestamp;
    private static final int STICKER_CLICK_ATIMEOUT = 1000;

    public PFInputBarViewModel(Application application) {
        super(application);

        this.stickerKeyboardVisibility = new ObservableInt();
        this.contactsKeyboardVisibility = new ObservableInt();
        this.showPeople = new ObservableInt();
        this.showDiary = new ObservableInt();
        this.showStickers = new ObservableInt();
        this.refreshStickerKeyboard = new LiveButtonClick();
        this.diaryButtonClick = new LiveButtonClick();

        this.analyticsService = KoinJavaComponent.get(AnalyticsSecureServiceIfc.class);
        this.talkSuiteLiveRepo = KoinJavaComponent.inject(TalkSuiteLiveRepositoryIfc.class);
        this.repository = KoinJavaComponent.inject(BotLiveRepositoryIfc.class);
        this.stickerservice = KoinJavaComponent.inject(StickersServiceIfc.class);
        // Seeding with the construction time means a tap in the first second is blocked: built at
        // 0 ms and tapped at 800 ms gives 800, which is not above 1000.
        this.lastStickerClickTimestamp = Calendar.getInstance().getTimeInMillis();

        this.stickerKeyboardVisibility.set(View.GONE);
        this.contactsKeyboardVisibility.set(View.GONE);
        this.showPeople.set(View.GONE);
        this.showDiary.set(View.GONE);
        this.showStickers.set(View.GONE);
    }

    public LiveButtonClick getDiaryButtonClick() {
        return diaryButtonClick;
    }

    public LiveButtonClick getRefreshStickerKeyboard() {
        return refreshStickerKeyboard;
    }

    public void setClockedIn(Boolean clockedIn) {
        isClockedIn = clockedIn;
        stickerservice.getValue().setClockedInStickers(clockedIn);
        refreshStickerKeyboard.notifyClicked();
    }

    public void setFocusMode(boolean focusMode) {
        this.focusMode = focusMode;
        stickerservice.getValue().setFocusModeStickers(focusMode);
        refreshStickerKeyboard.notifyClicked();
    }

    public void setManager(boolean manager) {
        isManager = manager;
        stickerservice.getValue().setManagerStickers(manager);
        refreshStickerKeyboard.notifyClicked();
    }

    /**
     * Does nothing on a second call, so feature or role changes after the first call leave these
     * visibilities as they were first set.
     */
    public void setupStickerKeyboard(ApplicationFeaturesData features) {
        if (stickerKeyboardSetup) { return; }

        stickerservice.getValue().setStickerVisibility("arggh", features.getArggh() ? View.VISIBLE : View.GONE);

        // Clock stickers appear only when both clock-in and clock-out are enabled, and then
        // exactly one of the pair shows: when clocked in, only clockOut is visible.
        boolean hasClockInOut = (features.getClockIn() && features.getClockOut());
        if (hasClockInOut) {
            stickerservice.getValue().setStickerVisibility("clockIn", isClockedIn ? View.GONE : View.VISIBLE);
            stickerservice.getValue().setStickerVisibility("clockOut", isClockedIn ? View.VISIBLE : View.GONE);
        } else {
            stickerservice.getValue().setStickerVisibility("clockIn", View.GONE);
            stickerservice.getValue().setStickerVisibility("clockOut", View.GONE);
        }

        // With focus mode on, the sticker offered is "focusModeOff"; with it off, "focusModeOn" is
        // shown instead.
        if (features.getFocusMode()) {
            stickerservice.getValue().setStickerVisibility("focusModeOff", focusMode ? View.VISIBLE : View.GONE);
            stickerservice.getValue().setStickerVisibility("focusModeOn", focusMode? View.GONE : View.VISIBLE);
        } else {
            stickerservice.getValue().setStickerVisibility("focusModeOff", View.GONE);
            stickerservice.getValue().setStickerVisibility("focusModeOn", View.GONE);
        }

        stickerservice.getValue().setStickerVisibility("reminders", features.getReminders() ? View.VISIBLE : View.GONE);
        stickerservice.getValue().setStickerVisibility("absence", features.getAbsence() ? View.VISIBLE : View.GONE);
        stickerservice.getValue().setStickerVisibility("overtime", features.getOvertime() ? View.VISIBLE : View.GONE);
        stickerservice.getValue().setStickerVisibility("receipt", features.getReceipt() ? View.VISIBLE : View.GONE);
        stickerservice.getValue().setStickerVisibility("mileage", features.getMileage() ? View.VISIBLE : View.GONE);
        stickerservice.getValue().setStickerVisibility("checkIn", features.getCheckIn() ? View.VISIBLE : View.GONE);
        stickerservice.getValue().setStickerVisibility("vipList", features.getVipList() ? View.VISIBLE : View.GONE);
        stickerservice.getValue().setStickerVisibility("clockins", features.getClockIns() ? View.VISIBLE : View.GONE);
        // Approvals also needs the manager flag as it was when this method ran.
        stickerservice.getValue().setStickerVisibility("approvals", (features.getApprovals() && this.isManager) ? View.VISIBLE : View.GONE);
        // The "help" sticker follows the general stickers feature flag, not a flag of its own.
        stickerservice.getValue().setStickerVisibility("help", features.getStickers() ? View.VISIBLE : View.GONE);
        stickerKeyboardSetup = true;
    }

    /**
     * Toggles the sticker keyboard; opening it always closes contacts, and analytics is sent only
     * when it opens.
     */
    public void onStickerButtonClick(View view) {
        hideSoftKeyboard(view);
        if(stickerKeyboardVisibility.get() == View.VISIBLE) {
            stickerKeyboardVisibility.set(View.GONE);
            contactsKeyboardVisibility.set(View.GONE);
        } else {
            stickerKeyboardVisibility.set(View.VISIBLE);
            contactsKeyboardVisibility.set(View.GONE);
            analyticsService.sendAnalytics(AnalyticValue.STICKER_KEYBOARD_VIEW());
        }
    }

    public void onContactsButtonClick(View view){
        hideSoftKeyboard(view);
        if(contactsKeyboardVisibility.get() == View.VISIBLE) {
            contactsKeyboardVisibility.set(View.GONE);
            stickerKeyboardVisibility.set(View.GONE);
        } else {
            // Contacts opens only when feature data is loaded and people is enabled, yet the
            // analytics event below is sent whenever the open branch is taken, even if nothing
            // opened.
            ApplicationFeaturesData applicationFeatures = talkSuiteLiveRepo.getValue().getApplicationFeaturesData().getValue();
            if (applicationFeatures != null && applicationFeatures.getPeople()) {
                contactsKeyboardVisibility.set(View.VISIBLE);
                stickerKeyboardVisibility.set(View.GONE);
            }
            analyticsService.sendAnalytics(AnalyticValue.PEOPLE_KEYBOARD_VIEW());
        }
    }

    public void hideAppKeyboards(){
        stickerKeyboardVisibility.set(View.GONE);
        contactsKeyboardVisibility.set(View.GONE);
    }

    public void onStickerClick(View view) {
        if (isMessageBlocked()) return;
        stickerservice.getValue().onStickerClick(view);
    }

    // Blocks sticker sends while messaging is disabled or clicks come faster than the timeout.
    private boolean isMessageBlocked() {
        long newTimeStamp = Calendar.getInstance().getTimeInMillis();
        // Example: last accepted at 10,000 ms, tap at 10,600 gives 600 and is blocked without
        // moving the timestamp, so a tap at 11,100 gives 1,100 and is accepted. Math.abs also lets
        // a clock set backwards by more than a second count as elapsed time.
        if ((repository.getValue().getCanSendMessage().getValue()) &&
                (Math.abs(newTimeStamp - lastStickerClickTimestamp) > STICKER_CLICK_ATIMEOUT)) {
            lastStickerClickTimestamp = newTimeStamp;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds {"value":{"timeZone":<default zone ID>}}, for example "Europe/London" as the inner
     * value.
     */
    private JSONObject getTimeZoneObject() throws JSONException {
        return new JSONObject()
                .put("value", new JSONObject()
                        .put("timeZone", TimeZone.getDefault().getID())
                );
    }

    public ObservableInt getStickerKeyboardVisibility() {
        return stickerKeyboardVisibility;
    }

    public ObservableInt getContactsKeyboardVisibility() {
        return contactsKeyboardVisibility;
    }

    /**
     * The view argument is ignored; observers of diaryButtonClick handle the action.
     */
    public void onDiaryButtonClick(View view) {
        diaryButtonClick.notifyClicked();
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public ObservableInt getShowPeopleVisibility() {
        return showPeople;
    }

    public ObservableInt getShowDiaryVisibility() {
        return showDiary;
    }

    /**
     * Reads the current feature data and sets the people, diary and sticker icons; the diary icon
     * follows the flow flag.
     */
    public void updateShowIcons() {
        ApplicationFeaturesData applicationFeatures = talkSuiteLiveRepo.getValue().getApplicationFeaturesData().getValue();
        showPeople.set(applicationFeatures.getPeople() ? View.VISIBLE : View.GONE);
        showDiary.set(applicationFeatures.getFlow() ? View.VISIBLE : View.GONE);
        showStickers.set(applicationFeatures.getStickers()? View.VISIBLE : View.GONE);
    }

    public boolean hasKeyboardOpen(){
        return this.contactsKeyboardVisibility.get() == View.VISIBLE || this.stickerKeyboardVisibility.get() == View.VISIBLE;
    }

    public ObservableInt getStickersVisibility() {
        return showStickers;
    }
}
