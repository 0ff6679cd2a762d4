/*
 * Holds a quiz game screen's state and loads its data through an injected model.
 * updateMemoryGameCount starts the memory game count update and the quiz fetch together. It then
 * publishes a combined result to state and a shuffled copy of the quizzes to quizState.
 * updateGamePoints reports a points update to the same state from the IO dispatcher. The timer,
 * position and selection fields are plain mutable values that callers read and write.
 */
package app.memory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.game.result.QuizGameCountResult
import app.response.FacebookLoginResponse
import app.response.QuizGameResponse
import com.jalnotra.knowledgebox.models.QuizGameModelImpl
import com.jalnotra.knowledgebox.models.vos.QuizVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class QuizGameViewModel : ViewModel() {
    /**
     * Resolved lazily through Koin on first access.
     */
    private val model: QuizGameModelImpl by inject(QuizGameModelImpl::class.java)
    @JvmField
    val quizzes = mutableListOf<QuizVO>()
    lateinit var currentQuiz: QuizVO
    @JvmField
    val quizState = MutableLiveData<List<QuizVO>>()
    var answer = ""
    @JvmField var secondsLeftFive = 0

    @JvmField
    var state = MutableLiveData<QuizGameCountResult>()
    @JvmField var secondsLeftFour = 0
    @JvmField var secondsLeftThree = 0
    @JvmField var questionPosition = 0
    @JvmField var secondsLeftOne = 0
    @JvmField var secondsLeftTwo = 0
    @JvmField var elapsed = 0L
    @JvmField var started = false

    @JvmField var timeLimit = 100
    @JvmField var selectedIndex = -1
    @JvmField var startTime = 0L
    @JvmField var soundEnabled = true


    /**
     * Observers of state see Cleared first, then either one PointsUpdateSuccess per emitted
     * response or one PointsUpdateFailure.
     */
    fun updateGamePoints(player_id : Int, points : Int){
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    model.gamePointsUpdate(player_id, points, null)
                        .onStart {
                            // postValue is needed here because this block runs on an IO thread.
                            state.postValue(QuizGameCountResult.Cleared.INSTANCE)
                        }
                        .catch { e ->
                            state.postValue(
                                QuizGameCountResult.PointsUpdateFailure(
                                    e.localizedMessage ?: "Error"
                                )
                            )
                        }
                        .collect { res ->
                            state.postValue(QuizGameCountResult.PointsUpdateSuccess(res))
                        }
                }
            }
    }

    fun updateMemoryGameCount(){
        viewModelScope.launch{
            try {
                var gameCountResponse = FacebookLoginResponse()
                var questionResponse = QuizGameResponse()
                coroutineScope {
                    // Setting value directly works because viewModelScope runs on the main
                    // dispatcher.
                    state.value = QuizGameCountResult.Idle.INSTANCE
                    // Both requests run concurrently before their flows are collected
                    val gameCountApi = async {
                        model.updateMemoryGameCount(PaperStorage.userProfile.player_id)
                    }

                    val questionApi = async {
                        model.quizGame()
                    }

                    // Both flows are collected one after the other, so the count flow finishes
                    // before any quiz response is published.
                    val gameCountResult = gameCountApi.await()
                    val dataResult = questionApi.await()

                    gameCountResult.collect {
                        gameCountResponse = it
                    }

                    dataResult.collect {
                        questionResponse = it
                        // Pairs each quiz response with the last count response. A default
                        // FacebookLoginResponse is used if the count flow emitted nothing.
                        state.value = QuizGameCountResult.Success(gameCountResponse, questionResponse)
                        val shuffledQuizzes = it.quiz.toMutableList()
                        // Clearing on each emission makes a second response replace the list
                        // rather than append to it.
                        quizzes.clear()
                        shuffledQuizzes.shuffle()
                        for(quiz in shuffledQuizzes) {
                                // Question order and each quiz's answer order are shuffled
                                // independently. Three quizzes of four answers come out in a new
                                // order, each with its own answer permutation.
                                val copiedQuiz = quiz.copy(
                                    quiz_id = quiz.quiz_id,
                                    question = quiz.question,
                                    song = quiz.song,
                                    answer_list = quiz.answer_list.shuffled()
                                )
                                // After the loop, this ends up as the last shuffled quiz. If the
                                // quiz list is empty it is never set, and reading it throws.
                                currentQuiz = copiedQuiz
                                quizzes.add(copiedQuiz)
                            }
                    quizState.value = quizzes
                }
            }
        } catch (e: Exception) {
                // Any failure from either request or from collection ends up as this generic
                // Failure.
                state.value = QuizGameCountResult.Failure("Error")
            }
        }
    }
}
