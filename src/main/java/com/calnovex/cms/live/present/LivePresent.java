/*
 * Wraps the live-news HTTP endpoints: each public method builds a GET query or a JSON POST body,
 * enqueues it on one shared OkHttpClient and parses the reply with Gson into a bean. Results go
 * either to the LoadListener given to the constructor or to a listener passed with the call.
 * Because requests use enqueue, every callback runs on an OkHttp background thread, not on the
 * Android main thread, so listeners that touch views must switch threads themselves. Paged methods
 * treat pageNumber 0 as a fresh load and any other page as a load-more.
 */
package com.calnovex.cms.live.present;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.bean.ShareEventBean;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.live.bean.ChatRoomMessagebean;
import com.calnovex.cms.live.bean.ClickCountBean;
import com.calnovex.cms.live.bean.ClickZanReturnBean;
import com.calnovex.cms.live.bean.CodeBean;
import com.calnovex.cms.live.bean.CommentBean;
import com.calnovex.cms.live.bean.CommentReturnBean;
import com.calnovex.cms.live.bean.LiveRoomMessageBean;
import com.calnovex.cms.live.bean.LiveTopicBean;
import com.calnovex.cms.live.bean.Livebean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LivePresent {
    /**
     * One client is reused for every request so all calls share its connection pool and
     * dispatcher; each method only creates a new Call from it.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Set only in the constructor and may be null; every onFailure that reports through it checks
     * it for null first.
     */
    private LoadListener listener;
    /**
     * A single Gson instance handles both directions: parsing response JSON into beans and
     * serializing request beans for the POST methods.
     */
    private final Gson gson;


    /**
     * The listener passed here receives list, topic, push-code and share results plus most errors,
     * so it must outlive the asynchronous calls started from this object.
     */
    public LivePresent(LoadListener listener) {
        this.listener = listener;
        gson = new Gson();
    }

    /**
     * 获取直播列表
     *
     * @param sid 站点id
     */
    public void getLiveList(String sid, final int pageNumber) {
        // The site id and page index go straight into the query string; pageNumber is also
        // captured final so the callback can choose between loadData and loadMore.
        String Url = "http://api.livenews.example/live/getLiveTopics?sid=" + sid + "&pageNumber=" + pageNumber;
        Log.e("123", "getLiveList=====url======" + Url);
        // enqueue returns at once; the result arrives later in onResponse or onFailure on a
        // background thread.
        okHttpClient.newCall(new Request.Builder().url(Url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status or a missing body is handled the same way as a network error.
                if (!response.isSuccessful() || response.body() == null) {
                    // Calling this callback's own onFailure routes HTTP errors through the same
                    // path as I/O errors, so the listener sees one error channel via loadError.
                    onFailure(call, new IOException("加载失败"));
                } else {
                    // string() reads and closes the body, so the JSON is kept in a local and
                    // reused for both parsing and the cache write.
                    final String json = response.body().string();
                    Log.e("123", "getLiveList==请求到的数据========" + json);
                    Livebean livebean = gson.fromJson(json, Livebean.class);
                    // Page 0 is a refresh (loadData); any other page is appended by the caller
                    // (loadMore), e.g. pageNumber 2 goes to loadMore.
                    if (pageNumber == 0) {
                        listener.loadData(livebean);
                        // Only the raw JSON of page 0 is handed to FileUtils.writeJson under the
                        // name livelist_json_cache; later pages are never written there.
                        FileUtils.writeJson(ReaderApplication.context, json, "livelist_json_cache", false);
                    } else {
                        listener.loadMore(livebean);
                    }
                }
            }
        });
    }

    /**
     * 获取直播头部数据
     */
    public void getLiveTopic(int id) {
        String Url = "http://api.livenews.example/live/getLiveTopic?id=" + id;
        Log.e("123", "getLiveTopic=====url======" + Url);
        okHttpClient.newCall(new Request.Builder().url(Url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (listener != null) {
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new IOException("加载失败"));
                } else {
                    String json = response.body().string();
                    Log.e("123", "getLiveTopic==请求到的数据========" + json);
                    // The topic header is delivered through the same loadData method as the live
                    // list, so a listener used for both receives different bean types through one
                    // method.
                    LiveTopicBean liveTopicBean = gson.fromJson(json, LiveTopicBean.class);
                    if (listener != null) {
                        listener.loadData(liveTopicBean);
                    }
                }
            }
        });
    }
    /**
     * 获取直播间内容列表
     *
     * @param id  直播间ID
     * @param pageNumber int   页数
     */
    public void getLiveContentList(int id, final int pageNumber, boolean sort, final LiveContentListListener liveContentListListener) {
        // The boolean becomes the orderby value: true gives "asc", false gives "desc".
        String order;
        if (sort){
            order = "asc";
        }else {
            order = "desc";
        }
        // Example: id 12, pageNumber 0, sort false produces the query
        // id=12&pageNumber=0&orderby=desc.
        String Url = "http://api.livenews.example/live/getLiveContents?id="+id+"&pageNumber="+pageNumber+"&orderby="+order;
        Log.e("123", "getLiveContentList=====url======" + Url);
        okHttpClient.newCall(new Request.Builder().url(Url).build()).enqueue(new Callback() {
            // Errors go to the constructor listener, not to liveContentListListener, which only
            // ever receives parsed results.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (listener != null) {
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new IOException("加载失败"));
                } else {
                    String json = response.body().string();
                    Log.e("123", "getLiveContentList==请求到的数据========" + json);
                    LiveRoomMessageBean liveRoomMessageBean = gson.fromJson(json, LiveRoomMessageBean.class);
                    // Page 0 replaces the content list through refreshContentList; any later page
                    // goes to loadMoreContentList.
                    if (pageNumber == 0){
                        liveContentListListener.refreshContentList(liveRoomMessageBean);
                    }else {
                        liveContentListListener.loadMoreContentList(liveRoomMessageBean);
                    }
                }
            }
        });
    }
    /**
     * 刷新直播间评论列表
     *
     * @param id  直播间ID
     * @param pageNumber int   页数
     */
    public void getLiveCommentList(int id, final int pageNumber, final GetCommentListListener getCommentListListener){
        // Unlike getLiveContentList this request carries no ordering parameter, only the room id
        // and page.
        String Url = "http://api.livenews.example/live/getLiveComments?id="+id+"&pageNumber="+pageNumber;
        Log.e("123", "getLiveCommentList=====url======" + Url);
        okHttpClient.newCall(new Request.Builder().url(Url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (listener != null) {
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new IOException("加载失败"));
                } else {
                    String json = response.body().string();
                    Log.e("123", "getLiveCommentList==请求到的数据========" + json);
                    // The comment page is parsed into ChatRoomMessagebean; pageNumber 0 then means
                    // refresh and any other value means load more, as for the content list.
                    ChatRoomMessagebean chatRoomMessagebean = gson.fromJson(json, ChatRoomMessagebean.class);
                    if (listener != null) {
                        if (pageNumber == 0){
                            getCommentListListener.refreshCommentList(chatRoomMessagebean);
                        }else {
                            getCommentListListener.loadMoreCommentList(chatRoomMessagebean);
                        }
                    }
                }
            }
        });
    }

    /**
     * 执行评论提交操作
     *
     * @param commentBean json格式的评论参数
     * @param commentRuturnListener 提交评论后的回调接口
     */
    public void postLiveCommentData(final CommentBean commentBean, final CommentRuturnListener commentRuturnListener) {
        String Url = "http://api.livenews.example/live/comment?";
        // The request body is JSON text even though FormBody.create is used; create is the static
        // RequestBody factory, so the body carries this JSON media type and is not form-encoded.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The whole CommentBean is serialized by Gson, so its field names become the JSON keys
        // sent to the server.
        String json = gson.toJson(commentBean);
        RequestBody requestBody = FormBody.create(mediaType, json);
        okHttpClient.newCall(new Request.Builder().url(Url).post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (listener != null) {
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Protocol, status code and message are logged before the success check, so failed
                // submissions also leave a log line.
                Log.e("123",response.protocol() +" "+response.code()+" "+response.message());
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new IOException("提交失败"));
                } else {
                    String json = response.body().string();
                    Log.e("123", "postLiveCommentData==请求到的数据========" + json);
                    // A successful HTTP status is not enough: the parsed CommentReturnBean decides
                    // between success and a server-side rejection.
                    CommentReturnBean commentReturnBean = gson.fromJson(json, CommentReturnBean.class);
                    // When commentRuturnListener is null the reply is parsed but no one is told;
                    // transport errors still go to the constructor listener.
                    if (commentRuturnListener != null)
                        if (commentReturnBean.isSuccess()) {
                            // On success the same CommentBean that was posted is handed back
                            // together with getNoAudit(); on rejection only the server's message
                            // is passed on.
                            commentRuturnListener.changeComment(commentBean, commentReturnBean.getNoAudit());
                        }else {
                            commentRuturnListener.postCommmentFail(commentReturnBean.getMsg());
                        }
                }
            }
        });
    }

    /**
     * 执行【顶和参与】操作
     *
     * @param content json格式的点赞或参与参数
     * @param clickZanReturnListener 执行【顶和参与】后的回调接口
     */
    public void takeParkInOrClickZan(final ClickCountBean content, final ClickZanReturnListener clickZanReturnListener) {
        // Posts a ClickCountBean as JSON; unlike the other methods, every failure here is reported
        // to clickZanReturnListener rather than to the constructor listener.
        String Url = "http://api.livenews.example/live/event?";
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String json = gson.toJson(content);
        RequestBody requestBody = FormBody.create(mediaType, json);
        okHttpClient.newCall(new Request.Builder().url(Url).post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // HTTP errors re-enter this method through the onFailure calls below, so
                // clickZanFail is the single failure exit for this request.
                if (clickZanReturnListener != null) {
                    clickZanReturnListener.clickZanFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Log.e("123",response.protocol() +" "+response.code()+" "+response.message());
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new IOException("提交失败"));
                } else {
                    String json = response.body().string();
                    Log.e("123", "takeParkInOrclickZan==请求到的数据========" + json);
                    if (json.contains("false") || json.contains("success")){
                        onFailure(call, new IOException("提交失败"));
                    }else {
                        // Only replies that pass the check above are parsed into
                        // ClickZanReturnBean and given to clickZanSuccess.
                        ClickZanReturnBean bean = gson.fromJson(json, ClickZanReturnBean.class);
                        if (clickZanReturnListener != null) {
                                clickZanReturnListener.clickZanSuccess(bean);
                        }
                    }

                }
            }
        });
    }

    /**
     * 获取推流地址
     *
     * @param code String    直播间代码
     */
    public void getPushUrl(String code) {
        // The room code is appended to the query, and the parsed CodeBean is later delivered
        // through the constructor listener's loadData.
        String Url = "http://api.livenews.example/live/getLiveByCode?code=" + code;
        Log.e("123", "getPushUrl=====url======" + Url);
        okHttpClient.newCall(new Request.Builder().url(Url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (listener != null) {
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new IOException("加载失败"));
                } else {
                    String json = response.body().string();
                    Log.e("123", "getPushUrl==请求到的数据========" + json);
                    // CodeBean shares the loadData channel with the list and topic results, so the
                    // listener must tell them apart by type or by which request it issued.
                    CodeBean bean = gson.fromJson(json, CodeBean.class);
                    if (listener != null) {
                        listener.loadData(bean);
                    }
                }
            }
        });
    }


    /**
     * 分享事件上传
     */
    public void postShareEvent(String sid, String id,int type ,int eventType){
        // Builds the event body from the four arguments rather than taking a prepared bean, then
        // posts it as JSON with the same media type as the other POST methods.
        String Url = "http://api.livenews.example/api/event?";
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        ShareEventBean shareEventBean = new ShareEventBean();
        shareEventBean.setId(id);
        shareEventBean.setSid(sid);
        shareEventBean.setEventType(eventType);
        shareEventBean.setType(type);
        String json = gson.toJson(shareEventBean);
        // Same FormBody.create pattern as the comment and click posts: JSON text with an
        // application/json media type.
        RequestBody requestBody = FormBody.create(mediaType, json);
        okHttpClient.newCall(new Request.Builder().url(Url).post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (listener != null) {
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Log.e("123",response.protocol() +" "+response.code()+" "+response.message());
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new IOException("提交失败"));
                } else {
                    String json = response.body().string();
                    Log.e("123","postShareEvent==请求到的数据========" + json);
                    if (json.contains("false")||json.contains("success")){
                        onFailure(call, new IOException("提交失败"));
                    }else {
                        if (listener != null){
                            // The raw reply string, not a parsed bean, is what reaches loadData
                            // here.
                            listener.loadData(json);
                        }
                    }


                }
            }
        });
    }


    /**
     * Callbacks for getLiveContentList: refresh is called for page 0, loadMore for every other
     * page.
     */
    public interface LiveContentListListener{
        void refreshContentList(LiveRoomMessageBean liveRoomMessageBean);
        void loadMoreContentList(LiveRoomMessageBean liveRoomMessageBean);
    }
    /**
     * Callbacks for getLiveCommentList, split by pageNumber the same way as
     * LiveContentListListener.
     */
    public interface GetCommentListListener{
        void refreshCommentList(ChatRoomMessagebean chatRoomMessagebean);
        void loadMoreCommentList(ChatRoomMessagebean chatRoomMessagebean);
    }
    /**
     * changeComment receives the submitted bean and the server's noAudit value; postCommmentFail
     * receives the server's message text.
     */
    public interface CommentRuturnListener{
        void changeComment(CommentBean commentBean,int noAudit);
        void postCommmentFail(String text);
    }
    /**
     * The only listener that also receives transport and HTTP errors, through clickZanFail.
     */
    public interface ClickZanReturnListener{
        void clickZanSuccess(ClickZanReturnBean bean);
        void clickZanFail(String errorText);
    }

    /**
     * Used as a raw type by LivePresent, so loadData receives a Livebean, LiveTopicBean, CodeBean
     * or String depending on the request; loadMore is called only by getLiveList for pages after
     * 0, and loadError receives an exception message.
     */
    public interface LoadListener<T> {
        void loadData(T t);
        void loadMore(T t);
        void loadError(String errorText);
    }
}
