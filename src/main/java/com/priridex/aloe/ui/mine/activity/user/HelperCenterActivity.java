/*
 * Lists help questions by title in a refresh layout whose adapter reads the questions list.
 * Requests go through the presenter with a QuestionsReq: the default one on start and reload, or
 * one with page and size on load-more. Results come back to getQuestionsSuccess, which clears the
 * list first when asked and then appends the new entries.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.user.Question;
import com.priridex.aloe.bean.request.user.QuestionsReq;
import com.priridex.aloe.ui.mine.contract.user.HelpCenterContract;
import com.priridex.aloe.ui.mine.model.user.HelpCenterModel;
import com.priridex.aloe.ui.mine.presenter.user.HelpCenterPresenter;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import java.util.ArrayList;
import java.util.List;

public class HelperCenterActivity extends CommonActivity<HelpCenterModel, HelpCenterPresenter> implements HelpCenterContract.View {
    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout mRefreshLayout;

    /**
     * Shared with the adapter, so it is changed in place and never reassigned.
     */
    private List<Question> questions = new ArrayList<>();
    private CommonAdapter<Question> commonAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_helper_center;
    }

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        commonAdapter = new CommonAdapter<Question>(context, R.layout.item_questions, questions) {
            @Override
            public void convert(ViewHolder holder, Question itemData, int position) throws Exception {
                holder.setText(R.id.tv_title, itemData.getTitle());
            }
        };

        mRefreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page, int pageSize) {
                // Page and size come from the layout.
                mPresenter.getQuestions(context, new QuestionsReq(page, pageSize), mRefreshLayout);
            }

            @Override
            public void onRefreshComplete() {
                postDataToServer();
            }

            @Override
            public void onReload() {
                postDataToServer();
            }
        });

        mRefreshLayout.setAdapterWithFooter(commonAdapter, false);
        postDataToServer();
    }

    @Override
    public void postDataToServer() {
        // Uses the no-argument request, unlike the paged one in onLoadMore.
        mPresenter.getQuestions(context, new QuestionsReq(), mRefreshLayout);
    }

    @Override
    public void getQuestionsSuccess(List<Question> entities, boolean needClear) {
        // With needClear false, entities are appended after the current questions, as for a
        // further page; with true they replace them.
        if (needClear) {
            questions.clear();
        }

        questions.addAll(entities);
        // Both list changes only appear on screen after this notification.
        commonAdapter.notifyDataSetChanged();
    }
}
