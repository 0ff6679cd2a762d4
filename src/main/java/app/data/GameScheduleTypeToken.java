package app.data;

import com.jalnotra.knowledgebox.models.vos.GameSchedule;
import com.google.gson.reflect.TypeToken;

/**
 * Wrapper TypeToken classes so we can access the generic at runtime.
 * They let Gson keep the full type information when parsing.
 */
public final class GameScheduleTypeToken extends TypeToken<GameSchedule> {
}
