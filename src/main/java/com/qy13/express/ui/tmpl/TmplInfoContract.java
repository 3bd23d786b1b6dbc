/*
 * Pairs a view told of a successful save with a presenter that saves a template.
 */
package com.qy13.express.ui.tmpl;

import com.qy13.express.base.BaseContract;
import com.qy13.express.bean.Tmpl;

public interface TmplInfoContract {
   interface View extends BaseContract.Baseview {
      void editSuccess();
   }

   interface Presenter extends BaseContract.Basepresenter<View> {
      void editTmpl(Tmpl.DatasBean curTmplInfo);
   }
}
