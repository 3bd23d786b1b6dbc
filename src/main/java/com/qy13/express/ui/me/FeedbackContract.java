/*
 * Defines the feedback screen's single post call and its success callback; failures arrive through
 * the base view's showFaild.
 */
package com.qy13.express.ui.me;

import com.qy13.express.base.BaseContract;

import java.util.List;

public interface FeedbackContract {
    interface View extends BaseContract.Baseview {
        void postSuccess();
    }

    interface Presenter extends BaseContract.Basepresenter<View> {
        void postFeedback(String content, List<String> imgPaths);
    }
}
