/*
 * Paged request for questions. All paging state and behavior live in BasePage.
 */
package com.priridex.aloe.bean.request.user;

import com.priridex.aloe.bean.request.BasePage;

public class QuestionsReq extends BasePage {

    public QuestionsReq() {
    }

    public QuestionsReq(int page, int limitDatas) {
        super(page, limitDatas);
    }

}
