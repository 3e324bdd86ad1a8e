/*
 * Implements the help-center model contract for the question list. It takes a Context and a
 * QuestionsReq.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.bean.request.user.QuestionsReq;
import com.priridex.aloe.bean.response.user.QuestionsRes;
import com.priridex.aloe.ui.mine.contract.user.HelpCenterContract;
import com.priridex.common.basebean.BaseResponse;

import io.reactivex.Observable;

public class HelpCenterModel implements HelpCenterContract.Model {
    @Override
    public Observable<BaseResponse<QuestionsRes>> getQuestions(Context context, QuestionsReq questionsReq) {
        return null;
    }
}
