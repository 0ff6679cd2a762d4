/*
 * Gives Gson a String type so stored messages parse back into text.
 */
package app.data;

import com.google.gson.reflect.TypeToken;

public final class StringTypeToken extends TypeToken<String> {
}
