package com.seldenix.base.listener;

import java.util.List;

public interface QueryNoticesListener {
    void onSuccess(List<Notice> notices, String raw);

    void onFailed(String code, String description);

    class Notice {
        public int id;
        public int category;
        public String title;
        public String content;
        public int is_top;
        public long start_date;
        public long end_date;
    }
}
