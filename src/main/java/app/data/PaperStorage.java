/*
 * Saves app data in the default Paper book under string keys and reads it back with fallbacks.
 * Most object values are written as JSON, turned into UTF-8 bytes, then into Base64 text. Each
 * reader reverses those steps with Gson and a TypeToken subclass for the target type, and falls
 * back to a fresh or empty value when parsing fails. Integer settings, the max list and the memory
 * game list go to Paper without encoding. Paper must be initialized before any method here runs.
 */
package app.data;

import android.util.Base64;

import com.jalnotra.knowledgebox.models.vos.AdsVO;
import com.jalnotra.knowledgebox.models.vos.GameSchedule;
import com.jalnotra.knowledgebox.models.vos.PictureGameVO;
import com.jalnotra.knowledgebox.models.vos.SpinDataVO;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.google.gson.Gson;

import androidx.lifecycle.MutableLiveData;

import io.paperdb.Paper;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.text.Charsets;

public final class PaperStorage {
    /**
     * Shared instance that holds no state, so every call goes straight to Paper.book().
     */
    public static final PaperStorage INSTANCE = new PaperStorage();

    // ---------------- READ PROPERTIES ----------------

    public final GameSchedule getGameSchedule() {
        // Starts as a new schedule, so a missing or unreadable entry still returns an object
        // rather than null.
        GameSchedule schedule = new GameSchedule();
        // A key that was never written reads as the default and fails the parse below, so the
        // schedule above is returned.
        String encoded = Paper.book().read("game-schedule", "");
        byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);

        try {
            Gson gson = new Gson();
            // requireNonNull turns a null Gson result into an exception, so the catch keeps the
            // default instead of returning null.
            schedule = Objects.requireNonNull(gson.fromJson(
                    new String(decoded, Charsets.UTF_8),
                    new GameScheduleTypeToken().getType()) // Type from Gson TypeToken
            );
        } catch (Exception ex) {
            // keep the default value when the stored data can't be parsed
        }

        return schedule;
    }

    public final String getMessage() {
        // Uses the same decode-and-parse steps as getGameSchedule under the message key, with an
        // empty string as the fallback.
        String result = "";
        String encoded = Paper.book().read("message", "");
        byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);

        try {
            Gson gson = new Gson();
            result = Objects.requireNonNull(gson.fromJson(
                    new String(decoded, Charsets.UTF_8),
                    new StringTypeToken().getType()) // Type from Gson TypeToken
            );
        } catch (Exception ex) {
            // keep the default value when the stored data can't be parsed
        }

        return result;
    }

    public final List<PictureGameVO> getMemoryGame() {
        // Read as a stored object with no Base64 or JSON step, unlike the other lists. The raw
        // List is returned unchecked, and Kotlin's read-only empty list is used when the key is
        // absent.
        List result = Paper.book().read("memory-game", EmptyList.INSTANCE);
        return result;
    }

    public final List<SpinDataVO> getSpinData() {
        // The fallback is Kotlin's read-only empty list, so callers must copy the result before
        // adding items.
        List result = EmptyList.INSTANCE;
        String encoded = Paper.book().read("spin-data", "");
        byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);

        try {
            Gson gson = new Gson();
            result = Objects.requireNonNull(gson.fromJson(
                    new String(decoded, Charsets.UTF_8),
                    new SpinDataListTypeToken().getType()) // Type from Gson TypeToken
            );
        } catch (Exception ex) {
            // keep the default value when the stored data can't be parsed
        }

        return result;
    }

    public final List<UserProfileInfoVO> getTopPlayers() {
        // Parsed with the wildcard list token, so Gson builds each element as a UserProfileInfoVO.
        List result = EmptyList.INSTANCE;
        String encoded = Paper.book().read("top-player", "");
        byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);

        try {
            Gson gson = new Gson();
            result = Objects.requireNonNull(gson.fromJson(
                    new String(decoded, Charsets.UTF_8),
                    new UserProfileListTypeToken().getType()) // Type from Gson TypeToken
            );
        } catch (Exception ex) {
            // keep the default value when the stored data can't be parsed
        }

        return result;
    }

    public final UserProfileInfoVO getUserProfile() {
        UserProfileInfoVO result = new UserProfileInfoVO();
        String encoded = Paper.book().read("user-profile", "");
        byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);

        try {
            Gson gson = new Gson();
            result = Objects.requireNonNull(gson.fromJson(
                    new String(decoded, Charsets.UTF_8),
                    new UserProfileTypeToken().getType()) // Type from Gson TypeToken
            );
        } catch (Exception ex) {
            // keep the default value when the stored data can't be parsed
        }

        return result;
    }

    public final List<AdsVO> getAdsList() {
        // Follows the same steps as the other encoded lists under the ads-list key, with the
        // read-only empty list as the fallback.
        List result = EmptyList.INSTANCE;
        String encoded = Paper.book().read("ads-list", "");
        byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);

        try {
            Gson gson = new Gson();
            result = Objects.requireNonNull(gson.fromJson(
                    new String(decoded, Charsets.UTF_8),
                    new AdsListTypeToken().getType()) // Type from Gson TypeToken
            );
        } catch (Exception ex) {
            // keep the default value when the stored data can't be parsed
        }

        return result;
    }

    public final int getAdsCount() {
        // Paper returns the stored boxed value, read here through Number; with nothing stored the
        // result is 2.
        Object result = Paper.book().read("ads-count", 2);
        return ((Number) result).intValue();
    }

    public final int getFreePresentCount() {
        // Falls back to 12 when the key was never written.
        Object result = Paper.book().read("free-present", 12);
        return ((Number) result).intValue();
    }

    public final int getSpinCount() {
        Object result = Paper.book().read("spin-count", 3);
        return ((Number) result).intValue();
    }

    public final int getTopAdsCount() {
        // This key uses an underscore, matching setTopAds, while most other keys use hyphens;
        // renaming one side loses the stored value.
        Object result = Paper.book().read("top_ads", 2);
        return ((Number) result).intValue();
    }

    public final int getWinnerAds() {
        Object result = Paper.book().read("winner_ads", 1);
        return ((Number) result).intValue();
    }

    // ---------------- WRITE PROPERTIES ----------------

    public final void setAdsCount(int value) {
        // Written as a plain integer, so getAdsCount reads it back without any decoding.
        Paper.book().write("ads-count", value);
    }

    public final void setMax(List<Integer> value) {
        // Stored directly as a list object under the max key, with no Base64 step.
        Paper.book().write("max", value);
    }

    public final void setTopAds(int value) {
        Paper.book().write("top_ads", value);
    }

    public final void setTopPlayers(List<UserProfileInfoVO> value) {
        Gson gson = new Gson();
        // Mirrors getTopPlayers: text to bytes with Charsets.UTF_8, then Base64 under the same key.
        // Changing only one side breaks reading.
        String aa = gson.toJson(value);
        byte[] ab = aa.getBytes(Charsets.UTF_8);
        String encoded = Base64.encodeToString(ab, Base64.DEFAULT);

        Paper.book().write("top-player", encoded);
    }

    public final void setUserProfile(UserProfileInfoVO value) {
        Gson gson = new Gson();
        // Uses the same encoding chain as setTopPlayers and must stay in step with getUserProfile
        // for the user-profile key.
        String aa = gson.toJson(value);
        byte[] ab = aa.getBytes(Charsets.UTF_8);
        String encoded = Base64.encodeToString(ab, Base64.DEFAULT);

        Paper.book().write("user-profile", encoded);
    }

    public final void setWinnerAds(int value) {
        Paper.book().write("winner_ads", value);
    }

    static {
        new MutableLiveData<>();
    }
}
