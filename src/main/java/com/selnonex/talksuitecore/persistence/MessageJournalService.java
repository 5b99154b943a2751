package com.selnonex.talksuitecore.persistence;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.util.IOUtils;
import com.selnonex.pfcore.cryptography.cryptography.CryptoUtil;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.pfcore.util.result.StringResult;
import com.selnonex.talksuitecore.model.attachments.Activity;
import com.selnonex.talksuitecore.parser.ActivitiesParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * This class is used to "record" the messages received from the server. The
 * messages are stored to a file that can roughly represent all of the messages
 * received during the previous 90 days so that it can be played back to the
 * User if they wish to see an old conversation. The messages are encrypted
 * before being written to the file and an attempt to decrypt the messages is
 * made whenever we replay them.
 */

public class MessageJournalService {

    /**
     * Replay always passes shouldReplay as true.
     */
    public interface MessageProcessor {
        void processMessage(String message, boolean shouldReplay);
    }

    private static final String TAG = "MessageJournalService";
    private static final String MESSAGE_DATA_FILE = "PFMessageData";
    private static final String MESSAGE_DATA_FILE_SUFFIX = ".dat";
    private static final int NUMBER_OF_DAYS = 90;
    /**
     * Static, so every instance shares one set of watermarks already seen. It is rebuilt from the
     * journal on replay of index 0 and emptied by clear().
     */
    private static final Set<String> WATERMARKS_SET = Collections.synchronizedSet(new HashSet<>());

    /**
     * Static, so file writes, replays and clears are serialized across all instances.
     */
    private static final Object FILE_MUTEX = new Object();

    private final Context context;
    private ExecutorService taskQueue;

    public MessageJournalService(Context context) {
        this.context = context;
        // A single worker thread keeps queued appends in the order record() submitted them.
        taskQueue = Executors.newFixedThreadPool(1);
    }

    /**
     * Returns true if the message should be filtered out (e.g. it is a duplicate). In most cases this is
     * executed in a background thread so you cannot rely on when the message is persisted.
     *
     * @param messageJson the message
     * @return true or false
     */
    public boolean record(String messageJson) {
        boolean shouldFilter = false;
        String watermark = null;
        try {
            ActivitiesParser parser = new ActivitiesParser(messageJson);
            // Typing indicators are never journaled and never reported as duplicates.
            if (parser.getActivities()[0].getType().equals("typing")) {
                return false;
            } else {
                if (!parser.canRecord()) {
                    return false;
                }
                watermark = parser.getWatermark();
                // A message counts as a duplicate only if it has a non-empty watermark that is
                // already in the set.
                shouldFilter = !TextUtils.isEmpty(watermark) && WATERMARKS_SET.contains(watermark);
                for (Activity activity : parser.getActivities()) {
                    activity.updateTimestamp();
                }
            }
        } catch (JSONException e) {
            // A message that fails to parse is still journaled and is never filtered.
            Logger.debug(TAG, "Failed to parse message: " + e.toString());
        }
        if (!shouldFilter) {

            if (!TextUtils.isEmpty(watermark)) {
                // The watermark is added before the asynchronous write, so a repeat arriving
                // before the write finishes is still filtered.
                WATERMARKS_SET.add(watermark);
            }

            // Queue the write so it can happen on a background thread.
            taskQueue.submit(() -> {
                // If encryption fails, the message is dropped without logging.
                StringResult encrypted = CryptoUtil.encrypt(context, messageJson);
                if (encrypted.isValid()) {
                    appendToCurrentFile(encrypted.getResult());
                }
            });
        }
        return shouldFilter;
    }

    /**
     * Each entry is one writeUTF record: a two-byte length followed by modified UTF-8. Encoded
     * text over 65535 bytes throws UTFDataFormatException, which is logged here, and the entry is
     * dropped.
     */
    private void appendToCurrentFile(String message) {
        synchronized (FILE_MUTEX) {
            DataOutputStream dos = null;
            try {
                // The file name comes from the date at write time, so a new day starts a new file.
                // MODE_APPEND keeps earlier entries from the same day.
                dos = new DataOutputStream(context.openFileOutput(getCurrentMessageDataFile(), Context.MODE_PRIVATE | Context.MODE_APPEND));
                dos.writeUTF(message);
                dos.flush();
            } catch (IOException e) {
                Logger.debug(TAG, "Failed to record message file: " + e.toString());
            } finally {
                IOUtils.closeQuietly(dos);
            }
        }
    }

    /**
     * Replays the entries of a journal file to the processor.
     *
     * @param journalIndex the journal index to equate with latest journal (0)
     * @param processor    the message processor to process the entries
     * @return true if there is no journal at the index or at least one entry was read from it, else false
     */
    public boolean replay(int journalIndex, MessageProcessor processor) {
        // Replaying the first journal resets the duplicate set, which is then refilled from the
        // entries replayed below.
        if (journalIndex == 0) {
            WATERMARKS_SET.clear();
        }

        synchronized (FILE_MUTEX) {
            DataInputStream dis = null;
            List<File> files = getJournalFiles();
            boolean result = true;
            if (journalIndex < files.size()) {
                // Becomes true once any entry has been read, even one that fails to decrypt.
                result = false;
                try {
                    dis = new DataInputStream(new FileInputStream(files.get(journalIndex)));
                    while (true) {
                        String encryptedMessage = dis.readUTF();
                        StringResult decrypted = CryptoUtil.decrypt(context, encryptedMessage);
                        if (!decrypted.isNotValid()) {
                            String message = decrypted.getResult();
                            // The processor sees the entry before its watermark is added to the
                            // set.
                            processor.processMessage(message, true);

                            try {
                                ActivitiesParser aParser = new ActivitiesParser(message);
                                String wMark = aParser.getWatermark();
                                if (!TextUtils.isEmpty(wMark)) {
                                    WATERMARKS_SET.add(wMark);
                                }
                            } catch (JSONException e) {
                                Logger.debug(TAG, "Failed to parse message: " + e.toString());
                            }
                        }
                        result = true;
                    }
                } catch (EOFException e) {
                    // End of the journal file reached.
                } catch (IOException e) {
                    // Any other read error ends this file's replay. Entries already passed to the
                    // processor stay processed.
                    Logger.debug(TAG, "Failed to replay message file: " + e.toString());
                } finally {
                    IOUtils.closeQuietly(dis);
                }
            } else {
                Logger.debug(TAG, "No more journal files to replay.");
            }
            return result;
        }
    }

    /**
     * Clears out all of the journal data.
     */
    public void clear() {
        // Holding the mutex keeps a queued append or a replay from running in the middle of the
        // deletion.
        synchronized (FILE_MUTEX) {
            List<File> files = getJournalFiles();
            for (File file : files) {
                deleteFile(file);
            }
            WATERMARKS_SET.clear();
        }
    }

    /**
     * Clears out messages older than NUMBER_OF_DAYS days old.
     */
    public void removeOldMessages() {
        Logger.debug(TAG, "Initiating old message deletion.");
        Calendar cal = Calendar.getInstance();
        // Start of the day NUMBER_OF_DAYS days ago
        cal.add(Calendar.DAY_OF_YEAR, -NUMBER_OF_DAYS);
        // Sets the cutoff to 00:00:00 on the day NUMBER_OF_DAYS ago. For example, on 10 April in a
        // non-leap year the cutoff is 10 January.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        List<File> files = getJournalFiles();
        // Walks from the end of the newest-first order toward the front, deleting until the
        // first file that is not older than the cutoff.
        for (int i = files.size(); i > 0; ) {
            --i;
            Calendar calFromFile = getDateFromFileName(files.get(i).getName());
            if (calFromFile.before(cal)) {
                Logger.debug(TAG, "Deleted file: " + files.get(i).getName());
                deleteFile(files.get(i));
            } else {
                // As we are ordering the files list, we do not need to continue looping over
                // this var if the previous is not older than NUMBER_OF_DAYS days.
                break;
            }
        }
        Logger.debug(TAG, "Messages older than " + NUMBER_OF_DAYS + " days were deleted");
    }

    /**
     * Gets the date using the year and day coded in the File Name
     *
     * @param filename file name
     * @return the date in Calendar format
     */
    private Calendar getDateFromFileName(String filename) {
        // For example, "PFMessageData2024-45.dat" gives year 2024, day 45, which is 14 February
        // 2024 at 00:00:00. Returns null for any name without the journal prefix and suffix.
        int year;
        int day;
        if (filename.startsWith(MESSAGE_DATA_FILE) && filename.endsWith(MESSAGE_DATA_FILE_SUFFIX)) {
            // Only the prefix is removed here. The suffix is cut off below using indexOf.
            String fileDate = filename.replace(MESSAGE_DATA_FILE, "");
            year = Integer.parseInt(fileDate.substring(0, fileDate.indexOf('-')));
            day = Integer.parseInt(fileDate.substring(fileDate.indexOf('-') + 1, fileDate.indexOf(MESSAGE_DATA_FILE_SUFFIX)));
        } else {
            Logger.debug(TAG, "The file " + filename + " is not a journal file");
            return null;
        }

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DAY_OF_YEAR, day);
        // Clears the hour, minute and second so files compare by day against the cutoff.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        return cal;
    }

    //region PFMessageData file handling

    private void deleteFile(File file) {
        if (!file.delete()) {
            Logger.debug(TAG, "Unable to delete file: " + file.getName());
        }
    }

    /**
     * Lists only files with the journal prefix and suffix, newest day first (the date in the file
     * name). replay() and removeOldMessages() both depend on this order.
     */
    private List<File> getJournalFiles() {
        File[] files = context.getFilesDir().listFiles(
                (dir, filename) -> filename.startsWith(MESSAGE_DATA_FILE) && filename.endsWith(MESSAGE_DATA_FILE_SUFFIX));
        Arrays.sort(files, (o1, o2) -> getDateFromFileName(o2.getName()).compareTo(getDateFromFileName(o1.getName())));
        return Arrays.asList(files);
    }

    /**
     * The day of year is not zero-padded. For example, 14 February 2024 gives
     * "PFMessageData2024-45.dat".
     */
    private String getCurrentMessageDataFile() {
        Calendar cal = Calendar.getInstance();
        return MESSAGE_DATA_FILE + cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.DAY_OF_YEAR) + MESSAGE_DATA_FILE_SUFFIX;
    }

    //endregion
}
