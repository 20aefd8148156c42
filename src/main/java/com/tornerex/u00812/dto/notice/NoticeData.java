/*
 * Holds one notice object of a JSON answer, with its date, title, content and image read as
 * strings with optString, so missing keys give ""; it is Serializable so it can travel in a
 * Bundle.
 */
package com.tornerex.u00812.dto.notice;

import java.io.Serializable;

import org.json.JSONObject;

public class NoticeData implements Serializable {
    private String regdate;
    private String title;
    private String content;
    private String image;

    public NoticeData(JSONObject json) {
        regdate = json.optString("regdate");
        title = json.optString("title");
        content = json.optString("content");
        image = json.optString("image");
    }

    public String getRegdate() {
        return regdate;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
