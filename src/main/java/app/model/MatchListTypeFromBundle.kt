/*
 * Gson type token for reading a JSON array into ArrayList<MatchesNotificationEvent>.
 */
package app.model

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class MatchListTypeFromBundle : TypeToken<ArrayList<MatchesNotificationEvent>?>()
