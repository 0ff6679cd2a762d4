package app.memory;

import com.jalnotra.knowledgebox.models.GameZoneModelImpl;
import com.jalnotra.knowledgebox.models.vos.PictureGameVO;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;

import app.game.result.LocationAndDataResult;

import e.q.d0;
import e.q.u;

public final class GameZoneViewModel extends d0 {
    public final l.d_2 model = q.b.d.a.b(GameZoneModelImpl.class, null, null, 6);
    public u<LocationAndDataResult> state = new u<>();
    /**
     * Starts as a placeholder object, not null, so reads before any load see default values.
     */
    public PictureGameVO pictureGame = new PictureGameVO(0, null, 3, null);
    /**
     * Same arguments as the PaperStorage.getUserProfile fallback.
     */
    public UserProfileInfoVO userProfile = new UserProfileInfoVO(null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, null, 0, 32767, null);

    public static final GameZoneModelImpl getModel(GameZoneViewModel viewModel) {
        return (GameZoneModelImpl) viewModel.model.getValue();
    }
}
