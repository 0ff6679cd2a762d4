/*
 * Handles a tap on one card of the memory game. Pair state lives in MemoryGameActivity fields, and
 * score, lives and the board live in its view model. A tap while firstFlipped is false flips the
 * card and records its id, and the next tap compares its id with firstCardId. Equal ids count as a
 * pair, which plays a sound, adds to the score and may build the next level once the board is
 * cleared. Unequal ids cost a life, may end the game, and start a MemoryFlipTimer on this card.
 */
package app.ui.listeners;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.data.PaperStorage;
import app.memory.MemoryGameViewModel;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.PictureGameVO;
import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;

import java.util.List;

public final class CardFlipClickListener implements View.OnClickListener {
    /**
     * The card this listener was built for. Its id is what pairs are matched on.
     */
    private final PictureGameVO card;
    /**
     * Root view of this card's item. It is searched for img_front and img_back in each branch.
     */
    private final View cardView;
    private final MemoryGameActivity activity;

    public CardFlipClickListener(MemoryGameActivity memoryGameActivity, PictureGameVO pictureGameVO, View view) {
        activity = memoryGameActivity;
        card = pictureGameVO;
        cardView = view;
    }

    @Override
    public final void onClick(View view) {
        PictureGameVO card = this.card;
        Context context;
        ImageView imgFront;
        ImageView imgBack;
        // First card of a pair: store its id in firstCardId and flip it face up.
        if (!activity.firstFlipped) {
            activity.firstFlipped = true;
            activity.firstCardId = card.getId();
            context = cardView.getContext();
            imgFront = (ImageView) cardView.findViewById(R.id.img_front);
            imgBack = (ImageView) cardView.findViewById(R.id.img_back);
            MemoryGameActivity.flipCards(activity, context, imgFront, imgBack);
            // lastPairId holds the id of the last matched pair. Picking a card from that pair
            // again resets the pair state and shows a short toast.
            if (activity.lastPairId == activity.firstCardId) {
                activity.firstFlipped = false;
                Toast toast = Toast.makeText(activity, "already paired", Toast.LENGTH_SHORT);
                toast.show();
            }
            ((ImageView) cardView.findViewById(R.id.img_back)).setEnabled(false);
            return;
        }
        if (activity.firstCardId == card.getId()) {
            // Clearing firstFlipped makes the next tap start a new pair, and lastPairId keeps this
            // id for the check in the first branch.
            activity.firstFlipped = false;
            activity.lastPairId = activity.firstCardId;
            context = cardView.getContext();
            imgFront = (ImageView) cardView.findViewById(R.id.img_front);
            imgBack = (ImageView) cardView.findViewById(R.id.img_back);
            MemoryGameActivity.flipCards(activity, context, imgFront, imgBack);
            MediaPlayer correctSound = activity.correctSound;
            if (correctSound != null) {
                correctSound.start();
            }
            // score is the running score, and each pair adds a flat 7, so two pairs give
            // 14.
            activity.getViewModel().score = activity.getViewModel().score + 7;
            AppCompatTextView appCompatTextView = (AppCompatTextView) activity.findViewById(R.id.point);
            appCompatTextView.setText(activity.getViewModel().score + " Points");
            // correctCount counts matched cards at two per pair, so it can be compared directly
            // with the board size.
            activity.correctCount = activity.correctCount + 2;
            int index = activity.correctCount;
            // boardLive may hold null, and then no level check runs.
            List<PictureGameVO> list = (List) activity.getViewModel().boardLive.getValue();
            // Move to the next level once every card on the board is matched
            if (list != null && index == list.size()) {
                int size = activity.correctCount;
                String string;
                // The cleared count picks the next board: 4 builds with 2, 6 with 3, 8 with 4, 12
                // with 5 and 16 with 6. Each of these resets correctCount and adds 20 to
                // pointsPerMatch. For example, a board of 6 cards cleared after three pairs gives
                // 6 and the label Level 3. Any other count returns here and leaves correctCount
                // and the label unchanged.
                switch (size) {
                    case 4:
                        activity.correctCount = 0;
                        activity.getViewModel().buildCards(2);
                        activity.pointsPerMatch = activity.pointsPerMatch + 20;
                        string = "Level 2";
                        break;
                    case 5:
                    case 7:
                    case 9:
                    case 10:
                    case 11:
                    case 13:
                    case 14:
                    case 15:
                    default:
                        return;
                    case 6:
                        activity.correctCount = 0;
                        activity.getViewModel().buildCards(3);
                        activity.pointsPerMatch = activity.pointsPerMatch + 20;
                        string = "Level 3";
                        break;
                    case 8:
                        activity.correctCount = 0;
                        activity.getViewModel().buildCards(4);
                        activity.pointsPerMatch = activity.pointsPerMatch + 20;
                        string = "Level 4";
                        break;
                    case 12:
                        activity.correctCount = 0;
                        activity.getViewModel().buildCards(5);
                        activity.pointsPerMatch = activity.pointsPerMatch + 20;
                        string = "Level 5";
                        break;
                    case 16:
                        activity.correctCount = 0;
                        activity.getViewModel().buildCards(6);
                        activity.pointsPerMatch = activity.pointsPerMatch + 20;
                        string = "Final Level";
                        break;
                }
                // levelLabel is the label that tv_level shows.
                activity.levelLabel = string;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) activity.findViewById(R.id.tv_level);
                appCompatTextView2.setText(activity.levelLabel);
            }
        } else {
            // This branch leaves firstFlipped and firstCardId as they were.
            context = cardView.getContext();
            imgFront = (ImageView) cardView.findViewById(R.id.img_front);
            imgBack = (ImageView) cardView.findViewById(R.id.img_back);
            MemoryGameActivity.flipCards(activity, context, imgFront, imgBack);
            MediaPlayer wrongSound = activity.wrongSound;
            if (wrongSound != null) {
                wrongSound.start();
            }
            // maxCards serves as the life count: each mismatch takes one, and tv_life shows what
            // is left.
            activity.getViewModel().maxCards = activity.getViewModel().maxCards - 1;
            // The game ends only when lives drop below zero, so starting from 3 the fourth
            // mismatch ends it. The score moves to finalScore, is sent with the player id through
            // MemoryGameViewModel$updateGamePoints$1, and busy is then set to false.
            if (activity.getViewModel().maxCards < 0) {
                activity.getViewModel().enabled = false;
                activity.getViewModel().finalScore = activity.getViewModel().score;
                // Hiding rvMemoryGame takes the board off screen before the final score is sent.
                RecyclerView rvMemoryGame = (RecyclerView) activity.findViewById(R.id.rvMemoryGame);
                rvMemoryGame.setVisibility(View.GONE);
                MemoryGameViewModel viewModel = activity.getViewModel();
                // The player id comes from the profile saved in PaperStorage.
                int id = PaperStorage.INSTANCE.getUserProfile().getPlayer_id();
                int finalScore = activity.getViewModel().finalScore;
                viewModel.updateGamePoints(id, finalScore);
                // postValue queues the change for the main thread, so observers of busy see it
                // after this call returns.
                activity.getViewModel().busy.postValue(Boolean.FALSE);
            } else {
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) activity.findViewById(R.id.tv_life);
                appCompatTextView3.setText(activity.getViewModel().maxCards + " life");
            }
            // A new MemoryFlipTimer on this card is kept in longTimer. It starts on every
            // mismatch, including the one that ends the game.
            MemoryFlipTimer memoryFlipTimer = new MemoryFlipTimer(activity, cardView);
            activity.longTimer = memoryFlipTimer;
            memoryFlipTimer.start();
        }
    }
}
