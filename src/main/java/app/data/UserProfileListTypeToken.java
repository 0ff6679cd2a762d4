/*
 * Gives Gson the generic list type for parsing stored user profile entries.
 */
package app.data;

import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class UserProfileListTypeToken extends TypeToken<List<? extends UserProfileInfoVO>> {
}
