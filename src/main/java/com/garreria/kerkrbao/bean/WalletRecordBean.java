/*
 * A BaseResp carrying a list of records, each with an amount, a time and a title. Only getters
 * exist.
 */
package com.garreria.kerkrbao.bean;

import java.util.List;

/**
 * One page of balance records, newest first.
 */
public class WalletRecordBean extends BaseResp {

    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    public static class Record {
        private double amount;
        /**
         * The time is kept as text, and RecordAdapter shows it exactly as received.
         */
        private String time;
        private String title;

        public double getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
