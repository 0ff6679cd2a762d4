/*
 * Holds the fixed list of exchange options that the exchange screen shows.
 */
package com.jalnotra.knowledgebox.models.vos;

import com.jalnotra.knowledgebox.R;

import java.util.ArrayList;
import java.util.List;

public final class ExchangeVOKt {
    /**
     * Each call builds a new mutable list of three entries with ids 0, 1 and 2; the entries share
     * "1000" and 500 and differ only in their drawable.
     */
    public static final List<ExchangeVO> getExchangeList() {
        List<ExchangeVO> list = new ArrayList<>();
        list.add(new ExchangeVO(0, "1000", 500, R.drawable.mpt));
        list.add(new ExchangeVO(1, "1000", 500, R.drawable.ooredoo));
        list.add(new ExchangeVO(2, "1000", 500, R.drawable.telenor));
        return list;
    }
}
