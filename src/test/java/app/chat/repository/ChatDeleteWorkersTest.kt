/*
 * Tests that the chat repository's delete calls remove only the rows they are given. It inserts
 * two messages into conversation c1 and two matches, then deletes one message by its local id and
 * one match through a list request. After each step it reads the store back and checks that the
 * rest remains.
 */
package app.chat.repository

import app.social.MatchPictures
import app.social.UserModelMatch
import com.galleren.android.application.DuaApplication
import com.galleren.android.chat.model.MessageModel
import com.galleren.android.chat.model.UserMatchesModel
import com.galleren.android.testing.RunningBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/**
 * The chat store's delete workers, as the chat repository runs them: the stored copy of a sent message under
 * its local id goes once the server's copy is in (ChatRepository.deleteMessageByLocalId), and matches that left
 * the list go from the store (DeleteMatchByListRequest); the rest stays.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDeleteWorkersTest {
    @get:Rule
    val running = RunningBackend()

    /**
     * The id sets the model's numeric id, its time (1_700_000_000_000 + id) and its picture URL,
     * so matches 1 and 2 differ in each of these; userId is the value matches() reads back.
     */
    private fun match(id: Int, userId: String, name: String) =
        UserMatchesModel(id, 1_700_000_000_000L + id, UserModelMatch(id, userId, name, 30, MatchPictures("https://pictures.example/$id.jpg", null)), 0, null, 0, 0)

    @Test
    fun theDeleteWorkersRemoveOnlyWhatTheyAreGiven() {
        val repository = (RuntimeEnvironment.getApplication() as DuaApplication).appComponent.chatRepository.get()
        // Store reads run on this one background thread and block on get(), so each assertion sees
        // the store after the preceding runBlocking has returned.
        val io = Executors.newSingleThreadExecutor()
        // The expected order puts local-1 (time 1) before server-0 (time 0).
        fun messages() = io.submit<List<String>> { repository.messagesDao.getRecentMessages(Long.MAX_VALUE, "c1").map { it.id } }.get()
        fun matches() = io.submit<List<String>> { repository.matchesDao.getMatches().map { it.user.cognitoUserId } }.get()

        runBlocking {
            // This message's id and localId are both "local-1", which deleteMessageByLocalId
            // targets below; the second message has no localId.
            repository.insertMessage(MessageModel("local-1", 1L, "Hi", "me", "c1", "text", localId = "local-1"))
            repository.insertMessage(MessageModel("server-0", 0L, "Earlier", "ana", "c1", "text"))
            repository.insertMatch(match(1, "ana", "Ana"))
            repository.insertMatch(match(2, "bea", "Bea"))
        }
        assertEquals(listOf("local-1", "server-0"), messages())

        runBlocking { repository.deleteMessageByLocalId("local-1") }
        assertEquals(listOf("server-0"), messages())

        // The request is built and then invoked. Its list holds a new object made with the same
        // arguments as the inserted match 1, so removal goes by the match's values rather than by
        // the inserted instance; bea stays.
        runBlocking { DeleteMatchByListRequest(repository, listOf(match(1, "ana", "Ana")))() }
        assertEquals(listOf("bea"), matches())
        io.shutdown()
    }
}
