package com.selnonex.peoplefirst.ui

import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.net.Uri
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.persistence.PFLiveRepositoryIfc
import com.selnonex.peoplefirst.util.CharacteristicsTableHelper
import com.selnonex.peoplefirst.util.ScoreTableHelper
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc
import com.selnonex.pfcore.util.ClockUtils
import com.selnonex.pfcore.util.Logger
import com.selnonex.talksuitecore.model.EventRequestIfc
import com.selnonex.talksuitecore.model.TextEntity
import com.selnonex.talksuitecore.model.attachments.Button
import com.selnonex.talksuitecore.networking.responsehandler.EventResponseHandler
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc
import com.selnonex.talksuiteui.ui.ButtonCallbackImpl
import java.text.ParseException
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

private const val TAG = "ButtonCallback"
/**
 * Day offset for ClockUtils.getDate, so the range covers the last seven days up to today.
 */
private const val ONE_WEEK_AGO = -7
private const val DAILY_QUESTION = "dailyquestion"
private const val PEOPLEFIRST = "peoplefirst"

class PFButtonCallbackImpl(private val fragment: Fragment, private val webViewTransition: (String) -> Unit) : ButtonCallbackImpl(fragment), KoinComponent {

    // Injected repositories and services
    private val discoveryRepository: DiscoveryRepositoryIfc by inject()
    private val messageRepository: MessageRepositoryIfc by inject()
    private val eventService: EventRequestIfc by inject()
    private val pfLiveRepository: PFLiveRepositoryIfc by inject()

    override fun onClick(button: Button?) {
        // Clicks that arrive before the fragment is started or after it stops are dropped,
        // including those super would handle.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            when (button?.type) {
                Button.Type.flowDataBack -> {
                    // Send the flow data together with a message
                    val activity = fragment.activity
                    val flowDataObject = getFlowDataObject()
                    // Nothing is sent when the fragment is detached or no flow data could be
                    // built.
                    if (flowDataObject != null && activity != null) {
                        val messages = messageRepository.messages
                        val message = TextEntity(fragment.getString(R.string.flow_data_message_text))
                        eventService.execute("updateFlowData", flowDataObject, message, EventResponseHandler(messages))
                    }
                }
                else -> {
                    super.onClick(button)
                }
            }
        }
    }

    /**
     * Builds the flow data of the past week: the total scores divided by the
     * number of characteristics records.
     */
    private fun getFlowDataObject() : JSONObject? {
        val flowDataObject = try {
            val fromDate = ClockUtils.getDate("yyyy-MM-dd", ONE_WEEK_AGO)
            val toDate = ClockUtils.getToday("yyyy-MM-dd")

            // Get the score data
            val scoresTable = ScoreTableHelper(fragment.context)
            val scores = scoresTable.getTotalScore(fromDate, toDate)
            scoresTable.close()

            // Get number of days with characteristics
            val characteristicsTable = CharacteristicsTableHelper(fragment.context)
            val numberDays = characteristicsTable.getTotalCharacteristics(fromDate, toDate)
            characteristicsTable.close()
            // Zero characteristics records means no flow data, which also avoids dividing by zero
            // below.
            if (numberDays > 0) {
                val data = JSONObject()
                try {
                    data.put("fromDate", fromDate)
                    data.put("toDate", toDate)
                    val attributes = JSONObject()
                    for ((key, value) in scores) {
                        // Integer division truncates, e.g. a total score of 25 over 4 records
                        // gives 6.
                        attributes.put(key , value.toInt() / numberDays)
                    }
                    data.put("attributes", attributes)
                } catch (newE: JSONException) {
                    // Don't need to handle error
                }
                // If a put fails part way, the partly filled object is still returned.
                data
            } else {
                null
            }
        } catch (e: JSONException) {
            null
        }

        // The result is wrapped under "value"; no flow data gives null, so nothing is sent.
        return try {
            JSONObject()
                    .put("value",  flowDataObject ?: return null)
        } catch (e: JSONException) {
            Logger.debug(TAG, "Flow data results not sent.")
            null
        }
    }

    private fun startDailyQuestion(url: Uri) {
        try {
            // Have to check date to see if question has expired
            val questionDateTime = ClockUtils.parse(url.path, "/yyyy-MM-dd", TimeZone.getDefault())
            // Only a question dated today can be opened; any other date shows the too-late
            // message.
            if (ClockUtils.isToday(questionDateTime)) {
                // Check to ensure the question hasn't been answered already
                val characteristicsTable = CharacteristicsTableHelper(fragment.context)
                val questionAlreadyAnswered = characteristicsTable.hasTodaysRecords()
                characteristicsTable.close()

                if (questionAlreadyAnswered) {
                    fragment.view?.run {
                        Snackbar.make(this, R.string.daily_question_already_answered, Snackbar.LENGTH_LONG)
                                .show()
                    }
                } else {
                    // Bring up the daily question view
                    Intent(fragment.context, DailyQuestionActivity::class.java).run {
                        // Only the query string is handed to the activity; scheme, host and path
                        // are not.
                        putExtra("url", url.query)
                        fragment.startActivity(this)
                    }
                }
            } else {
                fragment.view?.run {
                    Snackbar.make(this, R.string.daily_question_too_late, Snackbar.LENGTH_LONG)
                            .show()
                }
            }
        } catch (e: ParseException) {
            Logger.debug(TAG, e.toString())
        }
    }

    /**
     * Handle daily question here.  If this isn't a daily question, pass this up to
     * super to handle.
     */
    override fun openUrl(url: String) {
        // Before checking to see if it's the daily question make sure it is not
        // an open sticker keyboard request.
        if (url == "peoplefirst://stickers") {

            pfLiveRepository.stickerKeyboardOpenRequest.value = true

        } else {

            val uri = Uri.parse(url)

            // If the URL is on the web host, open it in the embedded web view
            discoveryRepository.readDiscoveryData()?.webUrl?.let { webUrl ->
                val webUri = Uri.parse(webUrl)
                if (uri.host == webUri.host) {
                    webViewTransition.invoke(uri.toString())
                    return
                }
            }

            // Any other peoplefirst URL, or any other scheme, falls through to super.
            if (uri.scheme == PEOPLEFIRST &&
                    uri.authority == DAILY_QUESTION) {

                startDailyQuestion(uri)

            } else {
                super.openUrl(url)
            }
        }
    }

}
