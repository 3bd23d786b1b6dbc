/*
 * Links SignActivity and SignPresenter: refresh loads the data, then the presenter calls
 * showSignTags and showSigns on success, or the inherited showFaild on error.
 */
package com.qy13.express.ui.tmpl;

import com.qy13.express.base.BaseContract;
import com.qy13.express.bean.Sign;

import java.util.List;

public interface SignContract {
    interface View extends BaseContract.Baseview{
        void   loadSuccess();
        void   showSignTags(List<String> signTags);
        void   showSigns(List<Sign> signList);
    }
    interface Presenter extends BaseContract.Basepresenter<View>{
        void    refresh();
    }
}
