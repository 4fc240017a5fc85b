/*
 * Fills one list row for each topic discussion entry. getView inflates or recycles the row, binds
 * the author, time, collapsible text, up to three picture slots and the praise and comment counts,
 * and attaches click handlers. Tapping a picture opens TopicDiscussImageShowActivity with every
 * picture URL and the tapped index, and tapping the row opens TopicDiscussDetailActivity with the
 * topic and discussion ids. Tapping praise raises the count and writes a local record through
 * TopicDetailDiscussListHelper. It then posts a signed request built by getPriseUrl and
 * getPriseMap and hands any non-blank reply to the PriaseView.
 */
package com.calnovex.cms.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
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
import com.calnovex.cms.topicPlus.bean.TopicDetailMainInfoResponse;
import com.calnovex.cms.topicPlus.ui.TopicDiscussDetailActivity;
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

public class TopicColumnDetailAdapter extends BaseAdapter {

    /**
     * getCount, getItem and getView read this list directly, and it is public so the owner can
     * change it. The list view only picks up such changes after notifyDataSetChanged.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList;
    /**
     * Holds the praise record for each discussion id: getView reads it with select, and the praise
     * click writes it with create.
     */
    private TopicDetailDiscussListHelper topicDetailDiscussListHelper;
    private Context context;
    /**
     * Receives the non-blank server reply of a successful praise request.
     */
    private PriaseView priaseView;
    /**
     * Read only when a row is clicked, so a response passed in later through
     * setTopicDetailMainInfoResponse also applies to rows already on screen.
     */
    private TopicDetailMainInfoResponse topicDetailMainInfoResponse;
    private String columnFullName;
    /**
     * Width in pixels available to the three-picture layout, computed once in the constructor.
     */
    private int displayWithPx;
    private Activity activity;

    /**
     * cxt is cast to Activity to read the display size, so it must be an Activity even though a
     * separate activity argument is also passed.
     */
    public TopicColumnDetailAdapter(Activity activity,Context cxt, PriaseView priaseView, TopicDetailMainInfoResponse topicDetailMainInfoResponse, ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList, String columnFullName) {

        this.activity = activity;
        this.context = cxt;
        this.priaseView = priaseView;
        this.topicDetailMainInfoResponse = topicDetailMainInfoResponse;
        this.columnFullName = columnFullName;
        this.listEntityList = listEntityList;
        topicDetailDiscussListHelper = new TopicDetailDiscussListHelper(cxt);

        //屏幕宽度
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        displayWithPx = outSize.x;
        //减去左右margin各图片的总宽度
        displayWithPx = displayWithPx - DisplayUtil.dip2px(context, 42);
        Loger.i("displayWithPx", "displayWithPx:" + displayWithPx);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int pos);
    }

    public void setTopicDetailMainInfoResponse(TopicDetailMainInfoResponse topicDetailMainInfoResponse) {
        this.topicDetailMainInfoResponse = topicDetailMainInfoResponse;
    }

    @Override
    public int getCount() {
        return listEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return listEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes whenever entries are inserted or
        // removed ahead of it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A recycled view is reused only if it carries a holder tag; otherwise a fresh row is
        // inflated and tagged. As a result, every tagged view has a bound ViewHolder.
        if (convertView == null || (convertView != null && convertView.getTag() == null)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final TopicDetailDiscussListResponse.ListEntity listEntity = listEntityList.get(position);

        // For a null entry the row is returned unchanged, so a recycled view keeps whatever the
        // previous entry showed.
        if (listEntity != null) {
            Loger.i("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:onBindViewHolder:" + GsonUtils.object2String(listEntity));

            // The toggle map handed to MoreTextView is new and empty on every bind.
            SparseBooleanArray mTogglePositions = new SparseBooleanArray();

            viewHolder.tvTopicDiscussContent.setVisibility(View.VISIBLE);

            viewHolder.tvTopicDicussName.setText(listEntity.getNickName());

            // picCount stays 0 when the entry has no attachments or no picture list.
            int picCount = 0;
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0) {
                picCount = listEntity.getAttUrls().getPics().size();
            }
            // With more than three pictures the content gets flag 1, two collapsed lines and a
            // visible more marker. For example, 5 pictures give flag 1, 2 lines and the marker
            // shown, while 3 pictures give flag 0, 4 lines and the marker hidden.
            viewHolder.tvTopicDiscussContent.setText(listEntity.getContent(), mTogglePositions, position, picCount > 3 ? 1 : 0);
            viewHolder.tvTopicDiscussContent.setMaxCollapsedLines(picCount > 3 ? 2 : 4);
            Loger.i("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + picCount);
            viewHolder.tvTopicContentMore.setVisibility(picCount > 3 ? View.VISIBLE : View.GONE);

            // A blank face URL sets the default head icon directly, which also replaces any avatar
            // left over from a recycled row.
            if (!StringUtils.isBlank(listEntity.getFaceUrl())) {

                Glide.with(context).load("" + listEntity
                        .getFaceUrl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.me_icon_head).into(viewHolder.imgTopicDiscussFace);
            } else {
                viewHolder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }

            // With a blank create time the date text is not touched, so a recycled row keeps the
            // date it already shows.
            if (!StringUtils.isBlank(listEntity.getCreateTime())) {
                viewHolder.tvTopicDiscussDate.setText(DateUtils.transRelativeTime(listEntity.getCreateTime()));
            }


            //图片 - 分类数量
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0) {
                int imageSize = listEntity.getAttUrls().getPics().size();

                // Each branch sets all four picture containers, leaving exactly one group visible,
                // because a recycled row still carries the visibility of the entry it showed
                // before.
                if (imageSize == 1) {//*************加载图片数：1
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);

                    //imgTopicDiscussOnePic 加载图片

                    Glide.with(context).load("" + listEntity.getAttUrls().getPics().get(0).getUrl()).asBitmap().centerCrop().placeholder(R.drawable.ic_topic_discuss_image21).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(viewHolder.imgTopicDiscussOnePic) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            Loger.i("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:" + resource.getHeight() + ",Width:" + resource.getWidth());
                        }
                    });//加载图片

                    // Listeners are set anew on every bind so each one captures the current entry.
                    // Index 0 opens the viewer at the first picture.
                    viewHolder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0);

                        }
                    });

                } else if (imageSize == 2) {//***************加载图片数：2
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);

                    Glide.with(context).load("" + listEntity.getAttUrls().getPics().get(0).getUrl()).asBitmap().centerCrop().placeholder(R.drawable.ic_topic_discuss_image11).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussTow1Pic);
                    Glide.with(context).load("" + listEntity.getAttUrls().getPics().get(1).getUrl()).asBitmap().centerCrop().placeholder(R.drawable.ic_topic_discuss_image11).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussTow2Pic);

                    viewHolder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0);
                        }
                    });
                    viewHolder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 1);
                        }
                    });

                } else if (imageSize >= 3) {//****************加载图片数：>=3
                    // Only the first three pictures get slots here, but the viewer opened from any
                    // of them receives the full list.
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.VISIBLE);


                    // The container is displayWithPx wide and half as high; with 954 px that is
                    // 954 by 477.
                    LinearLayout.LayoutParams layoutParamsThree = new LinearLayout.LayoutParams(displayWithPx, (displayWithPx / 2));

                    viewHolder.llTopicDiscussThree.setLayoutParams(layoutParamsThree);

                    // Sizes are built from (displayWithPx - 16) / 8 with integer division. With
                    // 954 px that is 938 / 8 = 117, so the large picture is 585 by 484 (117*4 +
                    // 16) and each small one is 351 by 234. The large picture's height thus equals
                    // both small heights plus 16.
                    LinearLayout.LayoutParams layoutParamsOneImage = new LinearLayout.LayoutParams((displayWithPx - 16) / 8 * 5, (displayWithPx - 16) / 8 * 4 + 16);
                    viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(layoutParamsOneImage);

                    LinearLayout.LayoutParams layoutParamsTwoImage = new LinearLayout.LayoutParams((displayWithPx - 16) / 8 * 3, (displayWithPx - 16) / 8 * 2);
                    viewHolder.imgTopicDiscussThree2Pic.setLayoutParams(layoutParamsTwoImage);

                    LinearLayout.LayoutParams layoutParamsThreeImage = new LinearLayout.LayoutParams((displayWithPx - 16) / 8 * 3, (displayWithPx - 16) / 8 * 2);
                    viewHolder.imgTopicDiscussThree3Pic.setLayoutParams(layoutParamsThreeImage);

                    // These three loads use crossFade with a placeholder per slot and do not
                    // request a bitmap as the one- and two-picture loads do.
                    Glide.with(context).load("" + listEntity.getAttUrls().getPics().get(0).getUrl()).crossFade().centerCrop().placeholder(R.drawable.ic_topic_discuss_image54).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussThree1Pic);
                    Glide.with(context).load("" + listEntity.getAttUrls().getPics().get(1).getUrl()).crossFade().centerCrop().placeholder(R.drawable.ic_topic_discuss_image32).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussThree2Pic);
                    Glide.with(context).load("" + listEntity.getAttUrls().getPics().get(2).getUrl()).crossFade().centerCrop().placeholder(R.drawable.ic_topic_discuss_image32).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussThree3Pic);

                    viewHolder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0);
                        }
                    });
                    viewHolder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 1);
                        }
                    });
                    viewHolder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 2);

                        }
                    });
                } else {
                    viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            } else {

                viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
            }


            // A positive select result marks the discussion as praised before: the cancel image
            // replaces the praise image and the count turns blue. Otherwise the praise image shows
            // and the count is grey. Both branches set all three views because rows are recycled.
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

            // The shown count comes from the entry itself, which the praise click raises in place,
            // so a raised count survives re-binding.
            viewHolder.tvTopicDiscussGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));

            // A non-zero comment count switches both the comment text colour and the comment icon
            // to their pressed look.
            if (listEntity.getCommentCount() > 0) {
                viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
            } else {
                viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }


            viewHolder.tvTopicDiscussCommentCount.setText(String.valueOf(listEntity.getCommentCount()));
            // The overlay text is meant to show only during the praise animation, so every bind
            // starts with it hidden.
            viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);

            // Final copy for the click handler below. It holds this bind's holder, and the handler
            // also captures listEntity.
            final ViewHolder holder = viewHolder;

            viewHolder.
                    llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler acts only while the view reports itself pressed. A visible
                    // cancel image means the entry is already praised, and that case only shows a
                    // message.
                    if (view.isPressed()) {

                        if (holder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                            Toast.makeText(context, context.getString(R.string.comment_dianzan_des), Toast.LENGTH_SHORT).show();
                        } else {
                            if (null != holder.tvTopicDiscussGreatCount) {

                                // Swapping the images first makes any further tap take the
                                // already-praised branch above.
                                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);

                                Animation anim = AnimationUtils.loadAnimation(context, R.anim.dianzan);

                                anim.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        // startAnimation only schedules the animation, so this
                                        // callback runs after the click handler has already raised
                                        // the count further down. The text therefore shows the new
                                        // value, for example 6 after 5.
                                        holder.tvTopicDiscussGreatCount.setText(""+listEntity.getPraiseCount());
                                        holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // Hiding and clearing the overlay when the animation ends
                                        // leaves the view as a fresh bind expects it.
                                        holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                        holder.tvTopicDiscussDianzan1.clearAnimation();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                holder.tvTopicDiscussDianzan1.startAnimation(anim);
                            }

                            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));

                            // The count and the local record are updated before the request is
                            // sent. onFail does not roll them back; it only shows a message.
                            listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
                            topicDetailDiscussListHelper.create(listEntity.getDiscussID(), listEntity.getPraiseCount());

                            // getPriseMap returns null if signing throws, and that null is passed
                            // to simplePostRequestRefer as it is.
                            BaseService.getInstance().simplePostRequestRefer(getPriseUrl(), getPriseMap(listEntity.getDiscussID() + ""), new CallBackListener<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(final String result) {
                                    Loger.i("AAA", "prise-onSuccess:" + result);

                                    // Blank replies are dropped, so only a non-blank body reaches
                                    // priaseView.
                                    if (!StringUtils.isBlank(result)) {
                                        priaseView.priaseResult(result);
                                    }

                                }

                                @Override
                                public void onFail(final String result) {
                                    Loger.i("AAA", "prise-onFail-0:" + result);

                                    Toast.makeText(context, context.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();


                                }
                            });

                        }
                    }

                }
            });

            // Clicking the whole row opens the discussion detail. The entry is fetched again by
            // position at click time, so it reflects the list's contents at that moment.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    TopicDetailDiscussListResponse.ListEntity listEntity = listEntityList.get(position);

                    Intent intent = new Intent(context , TopicDiscussDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The topic title is sent under both topicTitle and newsTitle. The topic id
                    // goes as a string, while discussID goes as an int.
                    bundle.putString("topicTitle" , topicDetailMainInfoResponse.getTitle());
                    bundle.putString("topicID" , topicDetailMainInfoResponse.getTopicID()+"");
                    bundle.putInt("discussID" , listEntity.getDiscussID());
                    bundle.putString("newsTitle" , topicDetailMainInfoResponse.getTitle());
                    bundle.putString("columnFullName" , columnFullName);
                    bundle.putBoolean("isFromTopicDetail" , true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
            });

        }
        return convertView;
    }


    /**
     * Holder whose annotated fields are filled by ButterKnife.bind from the inflated row in the
     * constructor. getView keeps one holder per row through the view tag.
     */
    public class ViewHolder {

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
        /**
         * The three-picture slots are PhotoView, while the one- and two-picture slots are plain
         * ImageView.
         */
        @Bind(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @Bind(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @Bind(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;

        @Bind(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Copies every picture URL of the entry in order, not only the shown ones, then starts the
     * viewer with that list and the start index. For example, tapping the second of five pictures
     * passes all five URLs and index 1.
     */
    private void gotoTopicDiscussImageShow(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int currentImagePositon) {

        //  加载图片  inageshoeactivity  参数：currentImagePositon ,ArrayList<String> imageShowArrayList
        ArrayList<String> imageShowArrayList = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : attUrlsEntity.getPics()) {
            imageShowArrayList.add(picsEntity.getUrl());
        }

        Intent intent = new Intent(context , TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list" , imageShowArrayList);
        bundle.putInt("current_image_positon" , currentImagePositon);
        intent.putExtras(bundle);

        context.startActivity(intent);


    }
    /**
     * Builds the praise endpoint. replace removes every "api/" in the base string, which here is
     * only its trailing path segment, and topicApi/discussPraise is then appended to what remains.
     */
    private String getPriseUrl() {

        String domain = "http://api.news.example/api/".replace("api/" , "");

        String url = domain + "topicApi/discussPraise";
        return url;
    }

    /**
     * Returns the form fields sid, discussID and sign, where sign is AESCrypt.encrypt of the
     * post_sid string followed by discussID. The sid read for signing and the one put in the map
     * come from the same string resource, reached through two different resource holders. Any
     * exception yields null instead of a map.
     */
    private HashMap getPriseMap(String discussID) {
        try {
            HashMap hashMap = new HashMap();
            String sign = AESCrypt.encrypt("YOUR_AES_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + discussID);
            hashMap.put("sid", context.getResources().getString(R.string.post_sid));
            hashMap.put("discussID", discussID);
            hashMap.put("sign", sign);
            return hashMap;
        } catch (Exception e) {
            return null;
        }
    }


}
