/*
 * Models a lucky-spin reply with one spin description and a list of spin entries, read from the
 * keys "spin" and "spindata". The main constructor requires both to be non-null. The mask
 * constructor, reached with mask 3 from the no-argument one, supplies a new SpinVO and Kotlin's
 * EmptyList. Both fields are public and mutable.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.SpinDataVO;
import com.jalnotra.knowledgebox.models.vos.SpinVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LuckySpinResponse {
    @SerializedName(value = "spin")
    public SpinVO spin;
    @SerializedName(value = "spindata")
    public List<SpinDataVO> spindata;
    public LuckySpinResponse(SpinVO spin, List spindata, int mask, DefaultConstructorMarker marker) {
        // Mask 3 sets bits 1 and 2, so both arguments are replaced; mask 2 would keep the given
        // spin and default only the list.
        this((mask & 1) != 0 ? new SpinVO() : spin, (mask & 2) != 0 ? EmptyList.INSTANCE : spindata);
    }

    public LuckySpinResponse() {
        this(null, null, 3, null);
    }

    public LuckySpinResponse(SpinVO spin, List<SpinDataVO> spindata) {
        Objects.requireNonNull(spin, "spin");
        Objects.requireNonNull(spindata, "spindata");
        this.spin = spin;
        this.spindata = spindata;
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LuckySpinResponse)) {
            return false;
        }
        LuckySpinResponse luckySpinResponse = (LuckySpinResponse) obj;
        if (!Objects.equals(this.spin, luckySpinResponse.spin)) {
            return false;
        }
        if (!Objects.equals(this.spindata, luckySpinResponse.spindata)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is spin × 31 plus the list hash, relying on both fields being non-null as the
        // constructors ensure.
        return (this.spin.hashCode() * 31) + this.spindata.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("LuckySpinResponse(spin=").append(this.spin).append(", spindata=").append(this.spindata).append(')').toString();
    }
}
