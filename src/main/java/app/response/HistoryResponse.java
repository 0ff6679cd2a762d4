/*
 * Models a history reply with a status, a count and the list of history entries, read from the
 * keys "status", "count" and "history". The no-argument constructor passes mask 7, so status
 * starts empty, count at 0 and history as a new mutable ArrayList. count is stored as received,
 * and nothing here ties it to the list's size.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.HistoryVO;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HistoryResponse {
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "count")
    public int count;
    @SerializedName(value = "history")
    public final List<HistoryVO> history;
    public HistoryResponse() {
        this(null, 0, null, 7, null);
    }

    /**
     * status and history must be non-null; count accepts any int, including negative values.
     */
    public HistoryResponse(String status, int count, List<HistoryVO> history) {
        Objects.requireNonNull(status, "status");
        Objects.requireNonNull(history, "history");
        this.status = status;
        this.count = count;
        this.history = history;
    }

    public HistoryResponse(String status, int count, List history, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : status, (mask & 2) != 0 ? 0 : count, (mask & 4) != 0 ? new ArrayList() : history);
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryResponse)) {
            return false;
        }
        HistoryResponse historyResponse = (HistoryResponse) obj;
        if (!Objects.equals(this.status, historyResponse.status)) {
            return false;
        }
        if (this.count != historyResponse.count) {
            return false;
        }
        if (!Objects.equals(this.history, historyResponse.history)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (status × 31 + count) × 31 + history. For instance, a count of 2 contributes 2
        // × 31 = 62 before the list hash is added.
        return (((this.status.hashCode() * 31) + this.count) * 31) + this.history.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("HistoryResponse(status=").append(this.status).append(", count=").append(this.count).append(", history=").append(this.history).append(')').toString();
    }
}
