/*
 * Fills a RecyclerView with topic discussion posts, each row showing the author's avatar and name,
 * a relative date, collapsible text, up to three pictures, a praise counter and a comment counter.
 * onBindViewHolder reads the ListEntity at the position, picks one of three picture layouts by
 * picture count, and decides whether the row shows as praised by asking
 * TopicDetailDiscussListHelper about that discussion ID. A tap on the praise area swaps the icons,
 * plays an animation, raises the count in the entity, records it through the helper and posts a
 * signed request whose reply goes to the PriaseView. A tap on a picture opens
 * TopicDiscussImageShowActivity with every picture URL of the post and the tapped index.
 */
package com.calnovex.cms.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.PriaseView;
import com.calnovex.cms.common.watchImages.PhotoView;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.provider.TopicDetailDiscussListHelper;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.ui.TopicDiscussImageShowActivity;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.DisplayUtil;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.view.NewUIRoundImageView;
import com.calnovex.cms.widget.MoreTextView;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 话题圈子+  RVlist  话题详情讨论适配器
 */
public class DetailTopicRVListAdapter extends RecyclerView.Adapter<DetailTopicRVListAdapter.ViewHolder> {
    /**
     * Receives the adapter position of a tapped row; ViewHolder.onClick calls it.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    private Context context;
    /**
     * Stays null until setOnItemClickListener is called, and row taps are ignored while it is
     * null.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * The constructor keeps the caller's list object itself, and setDataList refills that same
     * object, so the caller's list changes too.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList;

    /**
     * Screen width in pixels less 42dp; it sizes the three-picture block.
     */
    private int displayWithPx;
    /**
     * Local record of praised discussions; a positive select result makes a row show as already
     * praised.
     */
    private TopicDetailDiscussListHelper topicDetailDiscussListHelper;
    /**
     * Receives the raw reply of a successful praise request.
     */
    private PriaseView priaseView;
    private Activity activity;

    /**
     * The context is cast to Activity to read the display size, so the caller must pass an
     * Activity there as well.
     */
    public DetailTopicRVListAdapter(Activity activity,Context context, PriaseView priaseView, ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList) {
        this.activity = activity;
        this.context = context;
        this.priaseView = priaseView;
        this.listEntityList = listEntityList;
        this.topicDetailDiscussListHelper = new TopicDetailDiscussListHelper(context);

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        displayWithPx = point.x;
        // Example: if dip2px(context, 42) returns 126 on a 1080-pixel-wide screen, displayWithPx
        // becomes 954.
        displayWithPx = displayWithPx - DisplayUtil.dip2px(context,42);
        Loger.i("displayWithPx", "displayWithPx:" + displayWithPx);
    }

    /**
     * A null argument changes nothing and sends no notification. The argument must not be the
     * adapter's own list object, because clear runs first and addAll would then copy an empty
     * list.
     */
    public void setDataList(ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList) {
        if (listEntityList != null) {
            this.listEntityList.clear();
            this.listEntityList.addAll(listEntityList);

            // The row count may change, so the whole list is redrawn.
            notifyDataSetChanged();
        }
    }

    @Override
    public DetailTopicRVListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the holder's
        // constructor binds the views and makes the row clickable.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Collects the URL of every picture in the post, in order, so the viewer gets the full set and
     * opens at currentImagePositon.
     */
    private void gotoTopicDiscussImageShow(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int currentImagePositon, View... view) {
        ArrayList<String> imageShowArrayList = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : attUrlsEntity.getPics()) {
            imageShowArrayList.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
        bundle.putInt("current_image_positon", currentImagePositon);
        intent.putExtras(bundle);

        // Started from context, which the constructor already requires to be an Activity, so the
        // intent needs no new-task flag.
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // If the entry at this position is null, nothing is rebound and the recycled row keeps
        // what it showed before.
        final TopicDetailDiscussListResponse.ListEntity listEntity = listEntityList.get(position);
        if (listEntity != null) {
            Loger.i("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:onBindViewHolder:" + GsonUtils.object2String(listEntity));
            // Created anew on every bind, so this map carries no toggle state from one bind to the
            // next.
            SparseBooleanArray mTogglePositions = new SparseBooleanArray();

            // Reset on every bind because rows are recycled.
            viewHolder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
            viewHolder.tvTopicDicussName.setText(listEntity.getNickName());
            // Stays zero when the attachments, the picture list or both are missing, or when the
            // list is empty.
            int picCount = 0;
            if (listEntity.getAttUrls()!=null&&listEntity.getAttUrls().getPics()!=null&&listEntity.getAttUrls().getPics().size()>0) {
                picCount = listEntity.getAttUrls().getPics().size();
            }

            // More than three pictures selects the short form: last argument 1, at most 2
            // collapsed lines, and the "more" label shown. Example: 4 pictures give 1, 2 lines and
            // a visible label; 3 pictures give 0, 4 lines and a hidden label.
            viewHolder.tvTopicDiscussContent.setText(listEntity.getContent(),mTogglePositions,position,picCount>3?1:0);
            viewHolder.tvTopicDiscussContent.setMaxCollapsedLines(picCount>3?2:4);
            Loger.i("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + picCount);
            viewHolder.tvTopicContentMore.setVisibility(picCount>3?View.VISIBLE:View.GONE);

            // A blank or null avatar URL sets the default head icon directly, so a recycled row
            // never keeps the previous author's face.
            if (! StringUtils.isBlank(listEntity.getFaceUrl())) {
            Glide.with(context).load("" + listEntity.getFaceUrl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.me_icon_head).into(viewHolder.imgTopicDiscussFace);
            } else {
                viewHolder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }
            if (! StringUtils.isBlank(listEntity.getCreateTime())) {
                viewHolder.tvTopicDiscussDate.setText(DateUtils.transRelativeTime(listEntity.getCreateTime()));
            }

            if (listEntity.getAttUrls()!=null&&listEntity.getAttUrls().getPics()!=null&&listEntity.getAttUrls().getPics().size()>0) {
                int imageSize = listEntity.getAttUrls().getPics().size();
                // Exactly one picture shows only the single-image view inside the image area.
                if (imageSize == 1) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);

                    // The BitmapImageViewTarget subclass lets the default handling put the bitmap
                    // in the view and then logs the bitmap's size.
                    Glide.with(context).load(""+listEntity.getAttUrls().getPics().get(0).getUrl()).asBitmap().centerCrop().placeholder(R.drawable.ic_topic_discuss_image21).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(viewHolder.imgTopicDiscussOnePic){
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            Loger.i("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:"+resource.getHeight()+",Width:"+resource.getWidth());
                        }
                    });

                    viewHolder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each picture passes its own index in the pics list, so the viewer
                            // opens at the picture that was tapped.
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0, viewHolder.imgTopicDiscussOnePic);
                        }
                    });
                } else if (imageSize == 2) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);

                    Glide.with(context).load(""+listEntity.getAttUrls().getPics().get(0).getUrl()).asBitmap().centerCrop().placeholder(R.drawable.ic_topic_discuss_image11).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussTow1Pic);
                    Glide.with(context).load(""+listEntity.getAttUrls().getPics().get(1).getUrl()).asBitmap().centerCrop().placeholder(R.drawable.ic_topic_discuss_image11).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussTow2Pic);
                    viewHolder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0, viewHolder.imgTopicDiscussTow1Pic);
                        }
                    });
                    viewHolder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 1, viewHolder.imgTopicDiscussTow2Pic);
                        }
                    });
                } else if (imageSize >= 3) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.VISIBLE);

                    // The block is displayWithPx wide and half as tall, and the width less 16 px
                    // is cut into eighths. The large picture is 5 eighths wide and 4 eighths plus
                    // 16 tall; each small one is 3 eighths by 2 eighths. Example: 954 gives
                    // (954-16)/8 = 117 by integer division, hence 585x484 and 351x234 inside a
                    // 954x477 block.
                    LinearLayout.LayoutParams layoutParamsThree = new LinearLayout.LayoutParams(displayWithPx, displayWithPx / 2);
                    viewHolder.llTopicDiscussThree.setLayoutParams(layoutParamsThree);
                    LinearLayout.LayoutParams layoutParamsOneImage = new LinearLayout.LayoutParams((displayWithPx - 16) / 8 * 5, (((displayWithPx - 16) / 8) * 4) + 16);
                    viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(layoutParamsOneImage);
                    LinearLayout.LayoutParams layoutParamsTwoImage = new LinearLayout.LayoutParams((displayWithPx - 16) / 8 * 3, ((displayWithPx - 16) / 8) * 2);
                    viewHolder.imgTopicDiscussThree2Pic.setLayoutParams(layoutParamsTwoImage);
                    LinearLayout.LayoutParams layoutParamsThreeImage = new LinearLayout.LayoutParams((displayWithPx - 16) / 8 * 3, ((displayWithPx - 16) / 8) * 2);
                    viewHolder.imgTopicDiscussThree3Pic.setLayoutParams(layoutParamsThreeImage);

                    Glide.with(context).load(""+listEntity.getAttUrls().getPics().get(0).getUrl()).crossFade().centerCrop().placeholder(R.drawable.ic_topic_discuss_image54).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussThree1Pic);
                    Glide.with(context).load(""+listEntity.getAttUrls().getPics().get(1).getUrl()).crossFade().centerCrop().placeholder(R.drawable.ic_topic_discuss_image32).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussThree2Pic);
                    Glide.with(context).load(""+listEntity.getAttUrls().getPics().get(2).getUrl()).crossFade().centerCrop().placeholder(R.drawable.ic_topic_discuss_image32).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussThree3Pic);
                    viewHolder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0, viewHolder.imgTopicDiscussThree1Pic);
                        }
                    });
                    viewHolder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 1, viewHolder.imgTopicDiscussThree2Pic);
                        }
                    });
                    viewHolder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 2, viewHolder.imgTopicDiscussThree3Pic);
                        }
                    });

                } else {
                    viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            } else {
                // No pictures hides the whole image area and each group, so a recycled row shows
                // none of the previous post's pictures.
                viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
            }

            // A positive result marks the discussion as already praised, which is the same state
            // the praise tap writes with create: blue count and the cancel icon instead of the
            // praise icon.
            int listEntityPriase = topicDetailDiscussListHelper.select(listEntity.getDiscussID());
            if (listEntityPriase > 0) {
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // Shows the entity's own count, which the praise tap raises in place, so a rebind
            // after praising keeps the raised number.
            viewHolder.tvTopicDiscussGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));

            // The comment count and icon take the theme colour only when there is at least one
            // comment.
            if (listEntity.getCommentCount() > 0) {
                viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
            } else {
                viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            viewHolder.tvTopicDiscussCommentCount.setText(String.valueOf(listEntity.getCommentCount()));
            // The animated praise label is hidden except while its animation runs.
            viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            // A new listener is set on every bind, replacing the one from the row's previous
            // content, and it captures this bind's listEntity and holder.
            viewHolder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only while the view is in the pressed state, so a click fired without a
                    // touch, such as a performClick call, does nothing.
                    if (v.isPressed()) {

                        // A visible cancel icon means the row is already praised, so a further tap
                        // only shows a toast and sends no request.
                        if (viewHolder.imgTopicDiscussCancelImage.getVisibility()==View.VISIBLE) {
                            Toast.makeText(context, context.getString(R.string.comment_dianzan_des),Toast.LENGTH_SHORT).show();
                        }else {

                            if (viewHolder.tvTopicDiscussGreatCount!=null) {

                                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);

                                animation.setAnimationListener(new Animation.AnimationListener() {

                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        // The count text is set here rather than right after the
                                        // increment. The animation starts on the next drawn frame,
                                        // after setPraiseCount below has run, so the raised value
                                        // appears as the label animates.
                                        viewHolder.tvTopicDiscussGreatCount.setText("" + listEntity.getPraiseCount());
                                        viewHolder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                    }

                                    public void onAnimationRepeat(Animation animation) {
                                    }

                                    public void onAnimationEnd(Animation animation) {
                                        viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                        viewHolder.tvTopicDiscussDianzan1.clearAnimation();
                                    }
                                });
                                // The animation runs on the small label, not on the praise icon.
                                viewHolder.tvTopicDiscussDianzan1.startAnimation(animation);
                            }

                            viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));

                            // The count and the local record are raised before the server answers.
                            // A failed request only shows a toast and leaves both raised.
                            listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
                            topicDetailDiscussListHelper.create(listEntity.getDiscussID(), listEntity.getPraiseCount());

                            // Posts the sid, discussID and sign from getPriseMap. If signing
                            // threw, getPriseMap returns null and that null is what gets passed
                            // here.
                            BaseService.getInstance().simplePostRequestRefer(getPriseUrl(), getPriseMap("" + listEntity.getDiscussID()), new CallBackListener<String>() {
                                @Override
                                public void onStart() {
                                }
                                @Override
                                public void onSuccess(String result) {
                                    Loger.i("AAA","prise-onSuccess:"+result);
                                    if (! StringUtils.isBlank(result)) {
                                        // Blank replies are dropped; any other reply goes to the
                                        // PriaseView as raw text.
                                        priaseView.priaseResult(result);
                                    }
                                }
                                @Override
                                public void onFail(String result) {
                                    Loger.i("AAA","prise-onFail-0:"+result);
                                    Toast.makeText(context,context.getString(R.string.base_operator_fail),Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero when no list was given.
        return (listEntityList != null) ? listEntityList.size() : 0;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    //获取对应的url值
    private String getPriseUrl() {
        // replace removes every "api/" in the base string; here that is only the trailing path
        // segment, so the praise path is appended to the host root.
        String url = "http://api.news.example/api/".replace("api/", "") + "topicApi/discussPraise";
        return url;
    }

    //包装网络请求所需数据
    private HashMap getPriseMap(String discussID) {
        // If signing or a resource read throws, the whole map is dropped and null is returned,
        // never a partial map.
        HashMap map = null;
        try {
            map = new HashMap();
            String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
            // sign = AES(sid + discussID)
            String sign = AESCrypt.encrypt("YOUR_AES_KEY", sid+discussID);

            // sid is read again through the adapter's context from the same resource used in the
            // signature, and discussID is sent as exactly the string that was signed.
            map.put("sid", context.getResources().getString(R.string.post_sid));
            map.put("discussID", discussID);
            map.put("sign", sign);

        } catch (Exception e) {
            map = null;
        }
        return map;
    }

    /**
     * ButterKnife fills the fields through the binder in this package. The whole row is its own
     * click target and reports its position to mOnItemClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.img_topic_discuss_face)
        NewUIRoundImageView imgTopicDiscussFace;
        @Bind(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        @Bind(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;
        @Bind(R.id.tv_topic_discuss_content)
        MoreTextView tvTopicDiscussContent;
        @Bind(R.id.view_topic_discuss_bottom_line)
        View viewTopicDiscussBottomLine;
        @Bind(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        @Bind(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;
        @Bind(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
        @Bind(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;
        @Bind(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;
        @Bind(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;
        @Bind(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;
        @Bind(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        @Bind(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;
        @Bind(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;
        @Bind(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @Bind(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;
        @Bind(R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;
        @Bind(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @Bind(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @Bind(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;
        @Bind(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition is read at click time, so it reflects changes since the bind;
                // RecyclerView reports NO_POSITION (-1) while the row has no valid position.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
