/*
 * Gives Gson the full generic type for parsing a list of ads.
 */
package app.data;

import com.jalnotra.knowledgebox.models.vos.AdsVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AdsListTypeToken extends TypeToken<List<? extends AdsVO>> {
}
