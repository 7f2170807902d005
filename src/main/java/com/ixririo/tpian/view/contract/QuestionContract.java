/*
 * Declares the model, presenter and view roles for fetching a question list and a single question
 * by id, with results delivered as QuestionBean objects.
 */
package com.ixririo.tpian.view.contract;

import com.ixririo.tpian.domain.QuestionBean;
import com.common.mvpbase.BaseView;
import com.common.net.listener.HttpOnNextListener;

import java.util.List;

public class QuestionContract {

   public interface QuestionMdl{
       void getList(HttpOnNextListener listener);
       void getDetail(String id,HttpOnNextListener listener);
   }
   public interface QuestionPtr{
       void getList();
       void getDetail(String id);
   }
   public interface QuestionView extends BaseView {
       void showList(List<QuestionBean> list);
       void showDetail(QuestionBean bean);
       /**
        * errorMsg is redeclared from BaseView; it receives both request failures and parse errors.
        */
       @Override
       void errorMsg(String msg);
   }
}
