package com.priridex.aloe.bean.response.user;

import com.priridex.aloe.bean.po.user.Question;
import java.util.List;

/**
 * A page of help centre questions.
 */
public class QuestionsRes {

    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }
}
