/*
 * View and presenter contract for the template list: refresh loads the templates, del removes one,
 * and the presenter answers through loadSuccess or delSuccess.
 */
package com.qy13.express.ui.tmpl;

import com.qy13.express.base.BaseContract;
import com.qy13.express.bean.Tmpl;

public interface TmplContract {
    interface View extends BaseContract.Baseview{
        void loadSuccess(Tmpl tmpl);
        void delSuccess();
    }
    interface Presenter extends BaseContract.Basepresenter<TmplContract.View>{
        void refresh();
        void del(Tmpl.DatasBean obj);
    }
}
