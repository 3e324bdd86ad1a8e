/*
 * Declares a contract for fetching questions: the Model returns a QuestionsRes wrapped in a
 * BaseResponse, and the View receives a list of Question together with an isLoadMore flag.
 */
package com.priridex.aloe.ui.mine.contract.user;

import android.content.Context;

import com.priridex.aloe.bean.po.user.Question;
import com.priridex.aloe.bean.request.user.QuestionsReq;
import com.priridex.aloe.bean.response.user.QuestionsRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

import java.util.List;

public interface HelpCenterContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<QuestionsRes>> getQuestions(Context context, QuestionsReq req);
    }

    interface View extends BaseView {
        /**
         * Neither the list nor isLoadMore appears in the Model's signature as such, so both must
         * be derived from the QuestionsReq or the QuestionsRes before this is called.
         */
        void getQuestionsSuccess(List<Question> questions, boolean isLoadMore);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getQuestions(Context context, QuestionsReq req, LoadStateView stateView);
    }
}
