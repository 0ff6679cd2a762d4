/*
 * Gives Gson the full generic list type for parsing stored spin entries.
 */
package app.data;

import com.jalnotra.knowledgebox.models.vos.SpinDataVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SpinDataListTypeToken extends TypeToken<List<? extends SpinDataVO>> {
}
