/*
 * Gives Gson the type for parsing one stored user profile.
 */
package app.data;

import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.google.gson.reflect.TypeToken;

public final class UserProfileTypeToken extends TypeToken<UserProfileInfoVO> {
}
