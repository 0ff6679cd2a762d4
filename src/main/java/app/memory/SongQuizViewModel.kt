/*
 * Drives the song quiz. It loads the remaining game count and the questions together, then
 * shuffles the questions and their answers into quizzes. Request outcomes go to state and the
 * prepared list goes to quizState. updateGamePoints reports through the same state LiveData, so
 * observers must tell the result types apart. The public counters and flags are screen state that
 * the activity reads and writes.
 */
package app.memory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PaperStorage.INSTANCE as PaperStorage
import com.jalnotra.knowledgebox.models.SongQuizGameModelImpl
import com.jalnotra.knowledgebox.models.vos.QuizVO
import app.response.FacebookLoginResponse
import app.response.GamePointsUpdateResponse
import app.response.QuizGameResponse
import app.game.result.SongQuizGameCountResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class SongQuizViewModel : ViewModel() {
    /**
     * Created directly instead of injected, so each view model owns its own model instance.
     */
    private val model = SongQuizGameModelImpl()

    @JvmField
    val state = MutableLiveData<SongQuizGameCountResult>()
    /**
     * These counters and flags are set here and never changed within this class.
     */
    @JvmField var secondsLeftFour = 0
    @JvmField var secondsLeftThree = 0
    @JvmField var questionPosition = 0
    @JvmField var secondsLeftOne = 0
    @JvmField var secondsLeftTwo = 0
    @JvmField var elapsed = 0L
    @JvmField var started = false
    @JvmField var secondsLeftFive = 0
    @JvmField
    val quizzes = mutableListOf<QuizVO>()
    /**
     * lateinit: reading it before a non-empty question list has been processed throws.
     */
    lateinit var currentQuiz: QuizVO
    @JvmField
    val quizState = MutableLiveData<List<QuizVO>>()
    var answer = ""
    @JvmField var timeLimit = 100
    @JvmField var selectedIndex = -1
    @JvmField var startTime = 0L
    @JvmField var readyCount = 0
    @JvmField var bufferingCount = 0
    @JvmField var soundEnabled = true

    /**
     * Sends the points with a null status; the job runs on viewModelScope, so it is cancelled when
     * the view model is cleared.
     */
    fun updateGamePoints(player_id: Int, points: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                model.gamePointsUpdate(player_id, points, null)
                    .onStart {
                        // Posted before the update result, so observers drop the previous result
                        // first.
                        state.postValue(SongQuizGameCountResult.Cleared.INSTANCE)
                    }
                    .catch { throwable: Throwable ->
                        state.postValue(
                            SongQuizGameCountResult.PointsUpdateFailure(
                                throwable.localizedMessage ?: "Error"
                            )
                        )
                    }.collect { gamePointsResponse: GamePointsUpdateResponse ->
                        state.postValue(SongQuizGameCountResult.PointsUpdateSuccess(gamePointsResponse))
                    }
            }
        }
    }

    fun updateMemoryGameCount() {
        viewModelScope.launch {
            try {
                // Empty defaults, kept if a flow completes without emitting.
                var gameCountResponse = FacebookLoginResponse()
                var questionResponse = QuizGameResponse()
                // coroutineScope rethrows a failure from either async child here, so the
                // surrounding try catches it.
                coroutineScope {
                    state.postValue(SongQuizGameCountResult.Idle.INSTANCE)
                    // Both requests start before either is awaited, so they run at the same time.
                    val gameCount = async { model.updateGameCount(PaperStorage.getUserProfile().player_id) }
                    val question = async { model.songQuizGame() }
                    val gameCountFlow = gameCount.await()
                    val questionFlow = question.await()
                    // The count flow is collected to completion first, so every Success below
                    // carries its last value, or the empty default if it emitted nothing.
                    gameCountFlow.collect {
                        gameCountResponse = it
                    }
                    // Each question emission posts Success before the list is rebuilt, though
                    // postValue may merge posts that arrive close together.
                    questionFlow.collect {
                        questionResponse = it
                        // it is the same value just stored in questionResponse.
                        state.postValue(SongQuizGameCountResult.Success(gameCountResponse, it))
                        // A mutable copy, so shuffling does not reorder the response's own list.
                        val originalQuizzes = it.quiz.toMutableList()
                        // Each question emission replaces the list rather than appending to it.
                        quizzes.clear()
                        // For example, questions A, B, C may come out as C, A, B, and quizzes
                        // follows that order.
                        originalQuizzes.shuffle()
                        originalQuizzes.forEach { quiz: QuizVO ->
                            // Each quiz is stored as a copy with its answers in random order
                            val copiedQuiz = quiz.copy(
                                quiz_id = quiz.quiz_id,
                                question = quiz.question,
                                song = quiz.song,
                                answer_list = quiz.answer_list.shuffled()
                            )
                            // After the loop this holds the last quiz added. An empty quiz list
                            // leaves it unassigned here.
                            currentQuiz = copiedQuiz
                            // quizzes holds only copies, never the response's own quiz objects.
                            quizzes.add(copiedQuiz)
                        }
                        // Observers receive the same list object that quizzes refers to.
                        quizState.postValue(quizzes)
                    }
                }
            } catch (e: Exception) {
                // Any failure of either request or its collection, including cancellation of
                // viewModelScope, posts a plain Failure; the cause is not kept.
                state.postValue(SongQuizGameCountResult.Failure("Error"))
            }
        }
    }
}
