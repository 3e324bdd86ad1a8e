/*
 * Shows a site's comments in a refreshable list under a header row of comment tags, and lets the
 * user like or unlike each comment. initView builds the comment adapter and the tag header, wires
 * the refresh callbacks, and requests the first page. postDataToServer and onLoadMore send a
 * CommentListReq through the presenter, and getComAndTagSuccess fills the shared comments and
 * comTags lists. Picking a tag stores its id in mTagId, which later requests carry. The like and
 * unlike success callbacks change the Comment in place and redraw its row.
 */
package com.priridex.aloe.ui.site.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonFragment;
import com.priridex.aloe.bean.po.site.ComTag;
import com.priridex.aloe.bean.po.site.Comment;
import com.priridex.aloe.bean.request.site.CommentListReq;
import com.priridex.aloe.bean.request.site.LikeComReq;
import com.priridex.aloe.bean.response.site.ComAndTagRes;
import com.priridex.aloe.ui.mine.activity.user.LoginActivity;
import com.priridex.aloe.ui.site.activity.SiteDetailActivity;
import com.priridex.aloe.ui.site.contract.DetailFragCContract;
import com.priridex.aloe.ui.site.model.DetailFragCModel;
import com.priridex.aloe.ui.site.presenter.DetailFragCPresenter;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.base.BaseFragment;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.RatingBar;
import com.priridex.common.widget.flowlayout.FlowLayout;
import com.priridex.common.widget.flowlayout.TagAdapter;
import com.priridex.common.widget.flowlayout.TagFlowLayout;
import com.priridex.common.widget.refresh.BaseItem;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SiteDetailFragmentC extends CommonFragment<DetailFragCModel, DetailFragCPresenter> implements
        DetailFragCContract.View {

    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout mRefreshLayout;

    /**
     * The comment adapter wraps the comments list, and the header item wraps comTags. Both lists
     * stay the same instances for the fragment's life and are only cleared and refilled, so the
     * adapter and header read current contents.
     */
    private CommonAdapter<Comment> commonAdapter;
    private List<Comment> comments = new ArrayList<>();
    private List<ComTag> comTags = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_site_detail_c;
    }

    /**
     * Stays null until a header tag is selected; onSelected then overwrites it with that tag's id.
     */
    private Integer mTagId; // 默认不传

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // convert fills one comment row each time the list binds it. Rows are reused, so each
        // branch below sets both states of a view (avatar, like icon, reply visibility) rather
        // than only the non-default one.
        commonAdapter = new CommonAdapter<Comment>(getContext(), R.layout.item_comment, comments) {
            @Override
            public void convert(ViewHolder holder, Comment s, int position) {
                holder.setText(R.id.tv_user_name, s.getNickName());
                holder.setText(R.id.tv_content, s.getContent());
                // Formats the comment time as year, month and day separated by dots.
                // SimpleDateFormat.format throws if getCommentDtme is neither a Date nor a Number.
                holder.setText(R.id.tv_time, new SimpleDateFormat("yyyy.MM.dd").format(s.getCommentDtme()));

                // With no avatar URL, the default portrait is set directly, which also replaces
                // any image a reused row still shows. With a URL, Glide loads it with full disk
                // caching and the same portrait as placeholder.
                if (!TextUtils.isEmpty(s.getAvatar())) {
                    Glide.with(getContext()).load(s.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade()
                            .placeholder(R.mipmap.freeride_default_user_header_portrait).dontAnimate().into((ImageView) holder.getView(R.id.cv_avatar));
                } else {
                    ((ImageView) holder.getView(R.id.cv_avatar)).setImageResource(R.mipmap.freeride_default_user_header_portrait);
                }
                ((RatingBar) holder.getView(R.id.star)).setStar(s.getRate());
                // Concatenating with an empty string turns the number into its text form; for
                // example, a rate of 4 shows as "4".
                holder.setText(R.id.tv_star, "" + s.getRate());
                holder.setText(R.id.tv_like_count, "" + s.getLikeCount());

                // Only 1 counts as liked; any other value shows the plain icon.
                if (s.getIsLike() == 1) {
                    holder.setImageResource(R.id.iv_like, R.drawable.ic_img_like_true);
                } else {
                    holder.setImageResource(R.id.iv_like, R.drawable.ic_img_like_nor);
                }


                // The reply line is hidden both when the reply is empty and when it is the literal
                // placeholder "- -".
                if (TextUtils.isEmpty(s.getReplyContent()) || s.getReplyContent().equals("- -")) {
                    holder.setVisible(R.id.tv_reply, false);
                } else {
                    holder.setVisible(R.id.tv_reply, true);
                    holder.setText(R.id.tv_reply, s.getReplyContent());
                }

                // A new listener replaces the old one on each bind, so the captured comment,
                // holder and position match the row's current data.
                holder.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When userInfo is null, the tap opens LoginActivity and sends no request.
                        if (userInfo == null) {
                            BaseFragment.startUI(getContext(), LoginActivity.class);
                        } else {
                            // Only 0 sends a like; any other value, including 1, sends a cancel.
                            // The holder, comment and position go with the request so that the
                            // success callbacks can update this exact row.
                            if (s.getIsLike() == 0) {
                                mPresenter.likeCom(getContext(), new LikeComReq("" + s.getCommentId()), holder, s, position);
                            } else {
                                mPresenter.cancelLikeCom(getContext(), new LikeComReq("" + s.getCommentId()), holder, s, position);
                            }
                        }
                    }
                });

                ((RatingBar) holder.getView(R.id.star)).setStar(s.getRate());
            }
        };
        mRefreshLayout.setChangeDuration(0);
        mRefreshLayout.setAdapterWithHeader(commonAdapter, new BaseItem<List<ComTag>>(comTags) {

            @Override
            public void bindData(ViewHolder holder, final List<ComTag> s) {

                TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.tl_com_tag);
                // An adapter is attached only when tags exist and none is set yet, so later binds,
                // such as those after notifyDataSetChanged, leave the existing tag adapter in
                // place.
                if (s != null && s.size() > 0 && tagFlowLayout.getAdapter() == null) {
                    tagFlowLayout.setAdapter(new TagAdapter<ComTag>(s) {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        public View getView(FlowLayout parent, int position, ComTag tag) {
                            TextView text = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag, parent, false);
                            // Appends the select count in parentheses only when it is above zero;
                            // for example, a tag "X" with count 3 reads "X(3)", and with count 0
                            // it reads "X".
                            text.setText(tag.getTagName() + (tag.getTagSelectCount() <= 0 ? "" : ("(" + tag.getTagSelectCount() + ")")));
                            // Only isGoodTag 1 gets bg_com_tag; any other value gets
                            // bg_com_bad_tag.
                            if (tag.getIsGoodTag() == 1) {
                                text.setBackground(getResources().getDrawable(R.drawable.bg_com_tag));
                            } else {
                                text.setBackground(getResources().getDrawable(R.drawable.bg_com_bad_tag));
                            }
                            return text;
                        }

                        @Override
                        public void onSelected(int position, View view) {
                            // Selecting a tag stores its id and reloads through postDataToServer,
                            // so the list is refetched with that tag. onUnselected does nothing,
                            // so mTagId keeps the last chosen id.
                            mTagId = s.get(position).getTagId();
                            postDataToServer();
                        }

                        @Override
                        public void onUnselected(int position, View view) {

                        }
                    });
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_tag_header;
            }
        }, true);
        // Only onReload and onLoadMore act; the refresh and completion hooks are empty.
        mRefreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefreshComplete() {

            }

            @Override
            public void onReload() {
                postDataToServer();
            }

            @Override
            public void onLoadMore(int page, int size) {
                // Paged requests take page and size from the refresh layout, plus the same site
                // id, mTagId, null and 1 that postDataToServer passes.
                mPresenter.getCommentList(getContext(), new CommentListReq(page, size,
                        ((SiteDetailActivity) getActivity()).getSiteId(), mTagId, null, 1), mRefreshLayout);
            }
        });
        // Requests the initial comments only after the adapter, header and listeners are in place.
        postDataToServer();
    }

    @Override
    public void postDataToServer() {
        // getActivity() is cast to SiteDetailActivity, so the fragment must be attached to that
        // activity. Another host fails the cast, and a detached fragment makes getSiteId throw on
        // null.
        mPresenter.getCommentList(getContext(), new CommentListReq(((SiteDetailActivity) getActivity()).getSiteId(), mTagId, null, 1), mRefreshLayout);
    }

    @Override
    public void getComAndTagSuccess(ComAndTagRes res, boolean first) {
        // When first is true, both lists are emptied, so the result replaces what is shown.
        // Otherwise, new comments are appended after the existing ones.
        if (first) {
            comments.clear();
            comTags.clear();
        }

        // Relies on getComments() being non-null, which DetailFragCModel ensures whenever the
        // comment data is present.
        comments.addAll(res.getCommentListRes().getComments());
        if (res.hasComTags()) {
            // A local "all" tag is placed before the server tags; for example, two server tags
            // give a header of three entries with "all" first.
            comTags.add(new ComTag(null, getContext().getResources().getString(R.string.tag_all), -1));
            comTags.addAll(res.getComTagRes().getTags());
        }

        // A full refresh is used because both the rows and the header's tag list may have changed.
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelLikeComSuccess(String message, ViewHolder holder, Comment s, int position) throws Exception {
        SnackbarUtils.showLongGray(getActivity(), message);
        s.setIsLike(0);
        // The count goes down by one but never below zero: 3 becomes 2, and 0 stays 0.
        s.setLikeCount(s.getLikeCount() - 1 >= 0 ? s.getLikeCount() - 1 : 0);
        holder.setImageResource(R.id.iv_like, R.drawable.ic_img_like_nor);
        // The row is refreshed at the holder's current adapter position rather than the bound
        // position, so the right row updates even if rows shifted while the request was running.
        commonAdapter.notifyItemChanged(holder.getAdapterPosition());
    }

    @Override
    public void likeComSuccess(String message, ViewHolder holder, Comment s, int position) throws Exception {
        SnackbarUtils.showLongGray(getActivity(), message);
        s.setIsLike(1);
        // The count has no upper cap, and the icon is set on the holder before the row is rebound.
        s.setLikeCount(s.getLikeCount() + 1);
        holder.setImageResource(R.id.iv_like, R.drawable.ic_img_like_true);
        commonAdapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
