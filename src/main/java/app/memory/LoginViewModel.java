package app.memory;

import com.jalnotra.knowledgebox.models.LoginModelImpl;

import app.game.result.FbLoginResult;

import e.q.d0;
import e.q.u;

public final class LoginViewModel extends d0 {
    public final l.d_2 model = q.b.d.a.b(LoginModelImpl.class, null, null, 6);
    public u<FbLoginResult> state = new u<>();
    /**
     * The inputs start empty, never null.
     */
    public String inputOne = "";
    public String inputTwo = "";
    public String inputThree = "";
    public String inputFour = "";
}
