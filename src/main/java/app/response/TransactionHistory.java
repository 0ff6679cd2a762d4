/*
 * Gson model for one history page. items starts empty, so a reply without the transaction key
 * leaves an empty list instead of null.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.TransactionHistoryVO;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of api/exchange/transaction/private: one page of the player's exchange requests, and how
 * many the player has in all (paging stops when that many are held).
 */
public final class TransactionHistory {
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "transaction")
    public List<TransactionHistoryVO> items = new ArrayList<>();
    /**
     * Read from the JSON key count. It defaults to 0 when the key is absent.
     */
    @SerializedName(value = "count")
    public int pageStart;

    public TransactionHistory() {
    }
}
