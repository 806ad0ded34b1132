/*
 * Builds and sends Douyin open-SDK requests for login, sharing to a contact and sharing to
 * publish, each through a fresh DouYinOpenApi created from the given activity. The caller passes a
 * fastjson options object, and getExtraInfoData turns its extraInfoData entry into the Bundle that
 * every request carries as extras. share also reads startpage and the sticker keys from options.
 * Each request names a response activity in callerLocalEntry and is logged through
 * VniDouyinModule.printObjectLogger, and the SDK call's boolean result is returned unchanged. No
 * state is kept between calls.
 */
package com.quanotra.uniplugin.dyusersdk;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.ImageAlbumObject;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.quanotra.uniplugin.dyusersdk.activity.AppHelper;
import com.quanotra.uniplugin.dyusersdk.util.Dict2DouyinObj;
import com.quanotra.uniplugin.dyusersdk.util.Files;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DyHelper {
    /**
     * share parses this from options by exact, case-sensitive name; only publish changes the
     * request, by keeping one picked video and allowing shareToPublish.
     */
    public enum LandPage {
        clip, edit, publish;
    }

    /**
     * Chooses which media branch share builds; a null value leaves the request without media
     * content.
     */
    public enum MediaType {
        DouyinOpenSDKShareMediaTypeImage, DouyinOpenSDKShareMediaTypeVideo;
    }

    /**
     * Chooses what share2user attaches: a converted video path, a converted image path, or an HTML
     * card built from linkInfo.
     */
    public enum ShareType {
        video, image, link
    }

    /**
     * Each call creates a new API instance and returns the SDK's answer on whether the installed
     * app supports sharing.
     */
    public static boolean hasShare(Activity activity) {
        return DouYinOpenApiFactory.create(activity).isAppSupportShare();
    }

    public static boolean hasInstall(Activity activity) {
        return DouYinOpenApiFactory.create(activity).isAppInstalled();
    }

    public static boolean login(Activity activity, JSONObject options, String scopes, String state, List<String> optionalScope0, List<String> optionalScope1) {
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        Authorization.Request request = new Authorization.Request();
        // A null or empty scope list falls back to user_info alone.
        if (scopes == null || scopes.length() == 0) {
            scopes = "user_info";
        }
        // contains is a substring test, so e.g. "mobile" becomes "user_info,mobile", while any
        // string already containing user_info is left as it is.
        if (!scopes.contains("user_info")) {
            scopes = String.format("user_info,%s", scopes);
        }
        request.scope = scopes;
        // A null or empty state leaves the request's default state untouched.
        if (state != null && state.length() > 0) {
            request.state = state;
        }

        // The SDK delivers the authorization response to the activity named here, so this string
        // must match that class's fully qualified name.
        request.callerLocalEntry = "com.quanotra.uniplugin.dyusersdk.activity.DouYinLoginRespActivity";
        request.optionalScope0 = AppHelper.join(optionalScope0);
        request.optionalScope1 = AppHelper.join(optionalScope1);
        // options must be non-null here, since getExtraInfoData calls containsKey on it directly.
        request.extras = getExtraInfoData(options);
        VniDouyinModule.printObjectLogger("用户授权登录", request);
        return douYinOpenApi.authorize(request);
    }


    // =========================================== 分享给好友 ================================================//
    public static boolean share2user(Activity activity, JSONObject options, ShareType shareType, String mState, String uri, JSONObject linkInfo) {
        // The single uri is wrapped in a one-element list because Files.convertAsContent takes a
        // list; for the link type the list is built but not read.
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        ShareToContact.Request request = new ShareToContact.Request();
        ArrayList<String> mediaList = new ArrayList<>();
        mediaList.add(uri);

        if (mState != null && mState.length() > 0) {
            request.mState = mState;
        }


        // shareType holds one value, so at most one of the three branches below sets content.
        if (shareType == ShareType.video) {
            VideoObject videoObject = new VideoObject();
            videoObject.mVideoPaths = Files.convertAsContent(mediaList);
            MediaContent mediaContent = new MediaContent();
            mediaContent.mMediaObject = videoObject;
            request.mMediaContent = mediaContent;
        }

        if (shareType == ShareType.image) {
            ImageObject imageObject = new ImageObject();
            imageObject.mImagePaths = Files.convertAsContent(mediaList);
            MediaContent mediaContent = new MediaContent();
            mediaContent.mMediaObject = imageObject;
            request.mMediaContent = mediaContent;
        }

        // A link share with null linkInfo sends a request with neither media nor HTML content. The
        // JSON keys url, desc, title and cover feed the card's html, description, title and
        // thumbnail, and a missing key gives null from getString.
        if (shareType == ShareType.link && linkInfo != null) {
            ContactHtmlObject contactHtmlObject = new ContactHtmlObject();
            contactHtmlObject.setHtml(linkInfo.getString("url"));
            contactHtmlObject.setDiscription(linkInfo.getString("desc"));
            contactHtmlObject.setTitle(linkInfo.getString("title"));
            contactHtmlObject.setThumbUrl(linkInfo.getString("cover"));
            request.htmlObject = contactHtmlObject;
        }

        request.extras = getExtraInfoData(options);
        // Contact-share responses are delivered to the activity named here.
        request.callerLocalEntry = "com.quanotra.uniplugin.dyusersdk.activity.DouYinShareUserRespActivity";
        VniDouyinModule.printObjectLogger("分享给用户", request);
        return douYinOpenApi.shareToContacts(request);
    }


    // =========================================== 分享主函数 ================================================//
    static public boolean share(Activity activity, MediaType mediaType, JSONObject options, ArrayList<String> hashTags,
                                String mState,
                                MicroAppInfo microAppInfo,
                                ArrayList<Photo> resultPhotos, List<String> fileUris) {
        // options must be non-null. resultPhotos is iterated only when fileUris is null, so in
        // that case it must be non-null.
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);


        // The default passed is clip; the string getValue yields must be exactly clip, edit or
        // publish, otherwise valueOf throws IllegalArgumentException (NullPointerException for
        // null) before any request is sent.
        LandPage landPage = LandPage.valueOf(AppHelper.getValue(options, "startpage", "clip"));

        Share.Request request = new Share.Request();
        // Hashtags and state are copied only when non-empty, otherwise the request keeps its own
        // defaults.
        if (hashTags != null && !hashTags.isEmpty()) {
            request.mHashTagList = hashTags;
        }

        if (mState != null && mState.length() > 0) {
            request.mState = mState;
        }

        if (microAppInfo != null) {
            request.mMicroAppInfo = microAppInfo;
        }

        request.extras = getExtraInfoData(options);


        // shareParam stays null until some sticker data is added, so a plain share never switches
        // on newShare.
        ShareParam shareParam = null;

        // Each sticker block checks only that the enable_sticker key exists, not its value, and
        // also needs its own data key; empty arrays add nothing.
        if (options.containsKey("enable_sticker") && options.containsKey("stickers")) {
            JSONArray stickers = options.getJSONArray("stickers");
            if (stickers != null && stickers.size() > 0) {
                shareParam = new ShareParam();
                for (int i = 0; i < stickers.size(); i++) {
                    Dict2DouyinObj.addSticker(shareParam, stickers.getJSONObject(i));
                }
            }
        }

        // Unlike the array blocks, this one creates shareParam whenever the title key exists, so
        // options {enable_sticker: false, title: ""} still yields a ShareParam and sets newShare
        // to true.
        if (options.containsKey("enable_sticker") && options.containsKey("title")) {
            if (shareParam == null) {
                shareParam = new ShareParam();
            }
            Dict2DouyinObj.addDouyinShareTitle(shareParam, options);
        }
        if (options.containsKey("enable_sticker") && options.containsKey("mentionStickers")) {
            JSONArray mentionStickers = options.getJSONArray("mentionStickers");
            if (mentionStickers != null && mentionStickers.size() > 0) {
                if (shareParam == null) {
                    shareParam = new ShareParam();
                }
                for (int i = 0; i < mentionStickers.size(); i++) {
                    Dict2DouyinObj.addShareMentionSticker(shareParam, mentionStickers.getString(i));
                }
            }
        }

        if (options.containsKey("enable_sticker") && options.containsKey("hashtagStickers")) {
            JSONArray hashTagStickers = options.getJSONArray("hashtagStickers");
            if (hashTagStickers != null && hashTagStickers.size() > 0) {
                if (shareParam == null) {
                    shareParam = new ShareParam();
                }
                for (int i = 0; i < hashTagStickers.size(); i++) {
                    Dict2DouyinObj.addShareHashtagSticker(shareParam, hashTagStickers.getJSONObject(i));
                }
            }
        }


        // 设置贴纸
        if (shareParam != null) {
            // newShare and shareParam are set together, and only after a sticker or title was
            // added.
            request.newShare = true;
            request.shareParam = shareParam;
        }

        // Share responses are delivered to the activity named here.
        request.callerLocalEntry = "com.quanotra.uniplugin.dyusersdk.activity.DouYinShareRespActivity";

        // The image branch passes all fileUris, or else every picked photo's path, to
        // ImageAlbumObject as given.
        if (mediaType == MediaType.DouyinOpenSDKShareMediaTypeImage) {
            ArrayList<String> mediaList = new ArrayList<>();
            if (fileUris != null) {
                mediaList.addAll(fileUris);
            } else {
                for (Photo item : resultPhotos) {
                    mediaList.add(item.path);
                }
            }
            ImageAlbumObject imageObject = new ImageAlbumObject(mediaList, true);
            MediaContent mediaContent = new MediaContent();
            mediaContent.mMediaObject = imageObject;
            request.mMediaContent = mediaContent;
        } else if (mediaType == MediaType.DouyinOpenSDKShareMediaTypeVideo) {
            VideoObject videoObject = new VideoObject();
            ArrayList<String> mediaList = new ArrayList<>();
            // With three picked videos and landPage publish, only the first path is kept; with
            // clip or edit all three go in. Supplied fileUris are added in full, whatever the
            // start page.
            if (fileUris == null) {
                for (Photo item : resultPhotos) {
                    mediaList.add(item.path);
                    // the publish page takes only the first video
                    if (landPage == LandPage.publish) {
                        break;
                    }
                }
            } else {
                mediaList.addAll(fileUris);
            }

            // Paths from either source pass through Files.convertAsContent before being set as the
            // video paths.
            videoObject.mVideoPaths = Files.convertAsContent(mediaList);
            MediaContent mediaContent = new MediaContent();
            mediaContent.mMediaObject = videoObject;
            request.mMediaContent = mediaContent;
        }

        // Starting from false makes shareToPublish true only for the publish page, and only when
        // the installed app supports sharing to publish.
        request.shareToPublish = false;
        if (landPage == LandPage.publish && douYinOpenApi.isAppSupportShareToPublish()) {
            request.shareToPublish = true;
        }

        VniDouyinModule.printObjectLogger("分享视频", request);
        return douYinOpenApi.share(request);
    }

    /**
     * 额外参数对象
     */
    static public Bundle getExtraInfoData(JSONObject options) {
        // Returns a Bundle in every case, empty when options has no extraInfoData. Each key is
        // copied on its own, and the value's runtime type picks the Bundle setter.
        Bundle bundle = new Bundle();
        if (options.containsKey("extraInfoData")) {
            JSONObject itemOptions = options.getJSONObject("extraInfoData");
            for (String key : itemOptions.keySet()) {
                Object itemValue = itemOptions.get(key);
                // Long values and "(long)" strings are tested first, so e.g. "(long)42" is stored
                // as the long 42 and not as a string. replace strips every "(long)" occurrence,
                // and a non-numeric remainder makes parseLong throw NumberFormatException.
                if (itemValue instanceof Long || (itemValue instanceof String && ((String) itemValue).startsWith("(long)"))) {
                    if (itemValue instanceof Long) {
                        bundle.putLong(key, (Long) itemValue);
                    } else {
                        bundle.putLong(key, Long.parseLong(((String) itemValue).replace("(long)", "")));
                    }
                } else if ((itemValue instanceof Integer) || (itemValue instanceof String && ((String) itemValue).startsWith("(int)"))) {
                    if (itemValue instanceof Integer) {
                        bundle.putInt(key, (Integer) itemValue);
                    } else {
                        bundle.putInt(key, Integer.parseInt(((String) itemValue).replace("(int)", "")));
                    }
                } else if (itemValue instanceof String) {
                    bundle.putString(key, (String) itemValue);
                } else if (itemValue instanceof Boolean) {
                    bundle.putBoolean(key, (boolean) itemValue);
                } else if (itemValue instanceof Double || itemValue instanceof BigDecimal) {
                    bundle.putDouble(key, ((Number) itemValue).doubleValue());
                } else if (itemValue instanceof Byte) {
                    bundle.putByte(key, (byte) itemValue);
                } else if (itemValue instanceof long[]) {
                    bundle.putLongArray(key, (long[]) itemValue);
                } else if (itemValue instanceof int[]) {
                    bundle.putIntArray(key, (int[]) itemValue);
                } else if (itemValue instanceof String[]) {
                    bundle.putStringArray(key, (String[]) itemValue);
                } else if (itemValue instanceof boolean[]) {
                    bundle.putBooleanArray(key, (boolean[]) itemValue);
                } else if (itemValue instanceof double[]) {
                    bundle.putDoubleArray(key, (double[]) itemValue);
                } else if (itemValue instanceof byte[]) {
                    bundle.putByteArray(key, (byte[]) itemValue);
                }
            }
        }
        return bundle;
    }
}
