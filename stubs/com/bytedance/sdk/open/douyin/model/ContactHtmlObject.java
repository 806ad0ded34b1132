// Stand-in for the Douyin open SDK (not served): a link shared to a contact.
package com.bytedance.sdk.open.douyin.model;

import android.os.Bundle;

public class ContactHtmlObject {
    private String html;
    private String discription;
    private String title;
    private String thumbUrl;

    public void setHtml(String html) {
        this.html = html;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void toBundle(Bundle bundle) {
        Bundle link = new Bundle();
        link.putString("html", html);
        link.putString("description", discription);
        link.putString("title", title);
        link.putString("thumb_url", thumbUrl);
        bundle.putBundle("html_object", link);
    }
}
